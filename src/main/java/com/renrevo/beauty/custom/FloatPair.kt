/*
 * Immutable pair of floats that compares by value.
 */
package com.renrevo.beauty.custom

data class FloatPair(val x: Float, val y: Float)
