/*
 * Source node of type input, whose inputs list is always empty.
 */
package com.renrevo.beauty.custom

internal data class InputNode(override val id: String) : Node {
    override val inputs = emptyList<String>()
    override val type: String
        get() = "input"
}
