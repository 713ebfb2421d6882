/*
 * Loaded LUT resource pairing a 3D texture with a grayscale flag.
 */
package com.renrevo.beauty.custom

internal data class LoadedLut(
    val grayscale: Boolean,
    val texture: LoadedTexture3d
) : LoadedResource()
