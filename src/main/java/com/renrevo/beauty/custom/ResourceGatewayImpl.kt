/*
 * Serves resources from a fixed map; an unknown id throws NoSuchElementException.
 */
package com.renrevo.beauty.custom

class ResourceGatewayImpl(val resources: Map<String, LoadedResource>) : ResourceGateway {
    override fun getById(id: String): LoadedResource {
        return resources.getValue(id)
    }
}
