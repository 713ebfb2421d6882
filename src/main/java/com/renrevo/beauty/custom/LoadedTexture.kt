/*
 * Records a loaded two-dimensional texture: its integer id, width and height.
 */
package com.renrevo.beauty.custom

data class LoadedTexture(
    val id: Int,
    val width: Int,
    val height: Int
) : LoadedResource()
