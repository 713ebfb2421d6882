package app.coroutine

import app.editor.actions.StyleIntensity
import com.seltatia.background.AssetImage
import com.seltatia.background.PrismaImage

/** Analytics values for the mask mode and the replacement background of an edited photo. */
object SegmentationFormatter {

    fun segmentType(mode: StyleIntensity): String = mode.name.lowercase()

    /** "original" without a replacement, the preset's file name for a bundled one, else "gallery". */
    fun imageParams(image: PrismaImage?): Map<String, String> = when (image) {
        null -> mapOf("background" to "original")
        is AssetImage -> mapOf("background" to image.assetPath.substringAfterLast('/'))
        else -> mapOf("background" to "gallery")
    }
}
