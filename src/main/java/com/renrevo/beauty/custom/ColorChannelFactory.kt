/*
 * Builds a color channel node directly from one attribute, with no resources.
 */
package com.renrevo.beauty.custom

import com.renrevo.beauty.custom.NodeFactory.Result

class ColorChannelFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result {
        // The "intensities" list fills the node's channels field; a missing key makes the cast
        // throw.
        return Result(node = ColorChannelsNode(id, inputs, attrs["intensities"] as List<Float>), resources = emptyList())
    }
}
