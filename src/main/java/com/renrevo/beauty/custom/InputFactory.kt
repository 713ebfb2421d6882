/*
 * Creates an InputNode from the id, ignoring the given inputs and attributes.
 */
package com.renrevo.beauty.custom

internal class InputFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: AttrsMap) =
        NodeFactory.Result(InputNode(id), emptyList())
}
