/*
 * Builds a RuntimeResourceNode from the required "id" attribute, and unlike ResourceFactory it
 * reports no resources.
 */
package com.renrevo.beauty.custom

import java.io.IOException

class RuntimeResourceFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): NodeFactory.Result {
        if (!attrs.containsKey("id")) {
            throw IOException("Runtime resource node $id requires resource id field")
        }
        val resource = attrs.getV("id", "")
        // The empty list means no Texture entry is reported for this id.
        return NodeFactory.Result(RuntimeResourceNode(id, resource), emptyList())
    }
}
