/*
 * Callback interface handed to the native init; upload may throw IOException.
 */
package com.renrevo.beauty

import java.io.IOException

interface StyleDelegate {

    fun applyStyle(inputHandle: String, id: String): Int

    @Throws(IOException::class)
    fun upload(textureID: Int): String
}
