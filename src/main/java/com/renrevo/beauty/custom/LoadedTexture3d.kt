/*
 * Records a loaded texture with depth: integer id, width, height and depth.
 */
package com.renrevo.beauty.custom

data class LoadedTexture3d(
    val id: Int,
    val width: Int,
    val height: Int,
    val depth: Int
) : LoadedResource()
