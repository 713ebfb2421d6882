/*
 * Node with no inputs that stands for one resource, with type "resource".
 */
package com.renrevo.beauty.custom

data class ResourceNode(override val id: String, val resourceId: String): Node {
    override val inputs: List<String> = emptyList()

    override val type: String
        get() = "resource"
}
