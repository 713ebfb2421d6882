package com.renrevo.beauty.custom

/**
 * Represents a point for scaling an object, defining its type and scaling factors.
 *
 * @property type Type of scaling operation as defined by [ScaleType].
 * @property x Horizontal scaling factor.
 * @property y Vertical scaling factor.
 */
data class ScalePoint(val type: ScaleType, val x: Float, val y: Float)
