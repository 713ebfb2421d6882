/*
 * Builds a Slider whose default comes from the selected node's field and whose title and range
 * come from the control's own attributes.
 */
package com.renrevo.beauty.custom

class SliderFactory : ControlFactory {

    override fun create(
        strings: StringsProvider,
        jsonNodes: Sequence<JsonNode>,
        selector: Selector,
        attrs: Map<String, Any>
    ): Control {
        // Throws NoSuchElementException if no node has the selector's id.
        val node = jsonNodes.first { it.id == selector.nodeId }
        val default: Float = getV(node.attrs, selector.fieldId, 0f)
        // The title attribute is a key resolved through StringsProvider; if it is absent, the cast
        // throws.
        val title = strings.getString(attrs["title"] as String)
        val min: Float = getV(attrs, "min", 0f)
        val max: Float = getV(attrs, "max", 1f)
        return Slider(selector, title, default, min, max)
    }

}
