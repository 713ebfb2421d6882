/*
 * Common contract for nodes: an id, a list of input names and a type string.
 */
package com.renrevo.beauty.custom

interface Node {
    val id: String
    val inputs: List<String>
    val type: String
}
