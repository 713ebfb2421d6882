/*
 * Scaling modes for ScalePoint, picked by upper-cased name in TextureMixFactory.
 */
package com.renrevo.beauty.custom

/**
 * [ScalePoint.type] type.
 */
enum class ScaleType {
    ARBITRARY,

    ASPECT_FIT,

    ASPECT_FILL,

    FILL
}
