/*
 * Contract for building a node from its id, inputs and attributes, returning the node together
 * with the resources it reports.
 */
package com.renrevo.beauty.custom

interface NodeFactory {
    fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result

    data class Result(
        val node: Node,
        val resources: List<Resource>
    )
}
