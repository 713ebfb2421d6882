/*
 * Builds an input-less ResourceNode from the "id" attribute and reports that same id as a Texture
 * resource.
 */
package com.renrevo.beauty.custom

import java.io.IOException

class ResourceFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): NodeFactory.Result {
        // A missing id throws here rather than falling back to the default.
        if (!attrs.containsKey("id")) {
            throw IOException("Resource node $id requires resource id field")
        }
        val resource = attrs.getV("id", "")
        return NodeFactory.Result(ResourceNode(id, resource), listOf(Resource.Texture(resource)))
    }
}
