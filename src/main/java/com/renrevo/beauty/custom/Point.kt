/*
 * A two-dimensional coordinate whose type says how x and y are measured.
 */
package com.renrevo.beauty.custom

data class Point(
    val type: PointType,
    val x: Float,
    val y: Float
)
