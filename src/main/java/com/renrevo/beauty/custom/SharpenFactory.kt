/*
 * Builds a SharpenNode from its attributes and returns it with an empty list beside it.
 */
package com.renrevo.beauty.custom

import com.renrevo.beauty.custom.NodeFactory.Result

class SharpenFactory : NodeFactory {

    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result {
        // Intensity is required: a missing key or a non-numeric value throws at the cast, while
        // any Number, such as 2 or 0.5, becomes a Float.
        val node = SharpenNode(
            id = id,
            inputs = inputs,
            intensity = (attrs["intensity"] as Number).toFloat()
        )
        return Result(node, emptyList())
    }

}
