/*
 * Closed set of resource kinds a factory can report, each keyed by id.
 */
package com.renrevo.beauty.custom

sealed class Resource {
    abstract val id: String

    data class Texture(override val id: String) : Resource()
    data class Lut(override val id: String) : Resource()
}
