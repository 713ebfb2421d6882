/*
 * Wraps another NodeFactory and passes creation through unchanged only when the input count
 * exactly equals inputsCount, which defaults to 1.
 */
package com.renrevo.beauty.custom

import java.io.IOException

internal class HasInputsFactory(
    private val factory: NodeFactory,
    private val inputsCount: Int = 1
) : NodeFactory {
    private fun checkInputs(inputs: List<String>) = inputs.size == inputsCount

    override fun create(id: String, inputs: List<String>, attrs: AttrsMap): NodeFactory.Result {
        // For example, with inputsCount 1, two inputs throw an IOException naming the node id, and
        // the wrapped factory never runs.
        if (!checkInputs(inputs)) {
            throw IOException("Incorrect inputs amount supplied to node $id. Required $inputsCount had ${inputs.size}.")
        }

        return factory.create(id, inputs, attrs)
    }
}
