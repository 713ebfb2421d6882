package app.beauty

import app.editor.actions.ImageQuality

/** Size of the image loaded into the editor for one quality. */
data class EditorImageInfo(val width: Int, val height: Int, val quality: ImageQuality)
