/*
 * Creates a compression node from a required numeric intensity, with no resources.
 */
package com.renrevo.beauty.custom

import com.renrevo.beauty.custom.NodeFactory.Result

class CompressionFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result {
        // Casting to Number before toFloat accepts integer or double values; a missing key makes
        // the cast throw.
        val node = CompressionNode(id, inputs, (attrs["intensity"] as Number).toFloat())
        return Result(node, emptyList())
    }
}
