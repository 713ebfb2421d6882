/*
 * Builds a Control from strings, the parsed JSON nodes, a selector and attributes.
 */
package com.renrevo.beauty.custom

interface ControlFactory {
    fun create(strings: StringsProvider,
               jsonNodes: Sequence<JsonNode>,
               selector: Selector,
               attrs: Map<String, Any>): Control
}
