/*
 * Declares a type that exposes a read-only name string.
 */
package com.seltatia.common

interface Named {
    val name: String
}
