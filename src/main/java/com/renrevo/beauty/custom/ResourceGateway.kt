/*
 * Looks up an already loaded resource by its string id.
 */
package com.renrevo.beauty.custom

interface ResourceGateway {
    fun getById(id: String): LoadedResource
}
