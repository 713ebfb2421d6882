/*
 * Holds the settings grouped together for one pass: adjustment values, background replacement,
 * face rectangles, a frame texture handle, style and selective color, each with its own default.
 */
package com.renrevo.beauty.config

import android.graphics.Rect

class BeautyConfig {
    var adjustments: AdjustmentsConfig.AdjustmentValues = AdjustmentsConfig.AdjustmentValues()
    var backgroundReplacement: BackgroundReplacementConfig = BackgroundReplacementConfig()
    /**
     * Empty by default, and arrays are fixed in size, so callers assign a new array instead of
     * adding faces.
     */
    var faces: Array<Rect> = emptyArray()
    var frameTexture: Int = 0
    var style: StyleConfig = StyleConfig()
    var selectiveColor: SelectiveColorConfig.SelectiveColorValues = SelectiveColorConfig.SelectiveColorValues()
}
