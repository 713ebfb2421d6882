/*
 * Wraps the id and inputs in a StarsNode, ignoring attributes.
 */
package com.renrevo.beauty.custom

import com.renrevo.beauty.custom.NodeFactory.Result

class StarsFactory : NodeFactory {

    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result {
        return Result(StarsNode(id, inputs), emptyList())
    }

}
