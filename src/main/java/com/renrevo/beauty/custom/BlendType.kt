/*
 * Enumerates blend modes by name only, with no attached codes, ending with the MASK and
 * INVERTED_MASK entries.
 */
package com.renrevo.beauty.custom

enum class BlendType {
    NORMAL,
    DARKEN,
    MULTIPLY,
    COLOR_BURN,
    LINEAR_BURN,
    DARKER_COLOR,
    LIGHTEN,
    SCREEN,
    COLOR_DODGE,
    LINEAR_DODGE_ADD,
    LIGHTER_COLOR,
    OVERLAY,
    SOFT_LIGHT,
    HARD_LIGHT,
    VIVID_LIGHT,
    LINEAR_LIGHT,
    PIN_LIGHT,
    HARD_MIX,
    MASK,
    INVERTED_MASK,
}
