/*
 * Describes one style to apply: its id, an optional spec, intensity, an optional split angle,
 * sharpness and target plane.
 */
package com.renrevo.beauty.config

class StyleConfig(
    var id: String = "",
    var spec: StyleSpec? = null,
    var intensity: Float = 1f,
    var splitAngle: Float? = null,
    var sharpness: Float = 1f,
    var planeSelection: PlaneSelection = PlaneSelection.None,
) {
    /**
     * Each entry carries an explicit code apart from its ordinal, so reordering entries leaves
     * codes unchanged.
     */
    enum class PlaneSelection(val code: Int) {
        None(0),
        Foreground(1),
        Background(2),
    }

    enum class Quality(val code: Int) {
        SD(0),
        SD2(1),
        HD(2),
    }
}
