/*
 * Tells how a Point's coordinates are meant: normalized, or in pixels.
 */
package com.renrevo.beauty.custom

enum class PointType {
    NORMALIZED,
    PIXEL
}
