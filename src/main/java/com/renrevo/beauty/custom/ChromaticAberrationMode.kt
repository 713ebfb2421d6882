/*
 * Chromatic aberration modes, looked up by name from the factory's mode attribute.
 */
package com.renrevo.beauty.custom

enum class ChromaticAberrationMode {
    RGB,
    CMYK,
}
