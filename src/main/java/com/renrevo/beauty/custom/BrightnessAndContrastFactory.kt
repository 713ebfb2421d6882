/*
 * Builds a brightness-and-contrast node from two numeric attributes and returns it with an empty
 * resource list.
 */
package com.renrevo.beauty.custom

import com.renrevo.beauty.custom.NodeFactory.Result

class BrightnessAndContrastFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result {
        // Reading as Number and then converting lets integer or double attribute values both
        // become Float; 0f is the fallback passed to getV.
        val brightness = getV<Number>(attrs, "brightness", 0f).toFloat()
        val contrast = getV<Number>(attrs, "contrast", 0f).toFloat()
        return Result(
            node = BrightnessAndContrastNode(id = id, inputs = inputs, brightness = brightness, contrast = contrast),
            resources = emptyList()
        )
    }

}
