/*
 * Builds the editor's analytics events as a name, string parameters and a destination list, and
 * sends each one at once through ObjectHolder.sendAnalyticsEvent. The object keeps no state
 * between calls.
 */
package analytics

import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder
import com.seltatia.background.PrismaImage
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.face.Face
import com.seltatia.library.model.LibraryStyle

/** The editor's analytics events, sent through ObjectHolder (kind 8). */
object AnalyticsSender {

    fun onPhotoSaved(
        photoId: String,
        style: LibraryStyle?,
        isDailyStyle: Boolean,
        styleLocation: String,
        stylesApplied: Int,
        quality: EditorFeature.State.Quality,
        styleSource: String,
        faces: List<Face>,
        background: PrismaImage?,
        mode: Enum<*>,
        frame: String?,
        intensityPercent: Int?
    ) {
        // Every value is turned into a string. For example, a null style gives style "" and
        // is_premium "false". A null intensityPercent gives style_intensity "100" with
        // style_intensity_slider_changed "false", while 40 gives "40" and "true". Any quality
        // other than NORMAL is reported as "hd".
        val params = mutableMapOf<String, Any>(
            "photo_id" to photoId,
            "style" to (style?.artwork ?: ""),
            "frame" to (frame ?: "original"),
            "quality" to if (quality == EditorFeature.State.Quality.NORMAL) "sd" else "hd",
            "style_source" to styleSource,
            "face" to faces.isNotEmpty().toString(),
            "is_premium" to (style?.paid ?: false).toString(),
            "segm_type" to mode.name.lowercase(),
            "style_intensity" to (intensityPercent ?: 100).toString(),
            "style_intensity_slider_changed" to (intensityPercent != null).toString(),
            "style_loc" to styleLocation,
            "styles_applied" to stylesApplied.toString(),
            "background" to (background != null).toString()
        )
        // The promotion key is present only for a daily style and is never sent as false.
        if (isDailyStyle) params["promotion"] = "editor_daily"
        ObjectHolder("editor_save_tap", params, DestinationNames.firebaseFacebookAppsFlyerAmplitudeList).sendAnalyticsEvent()
    }

    fun onOpeningSource(photoId: String, source: String) {
        ObjectHolder("editor_open", mapOf("photo_id" to photoId, "source" to source), DestinationNames.DEFAULT).sendAnalyticsEvent()
    }

    fun onEditorClosed() {
        // Uses the one-argument ObjectHolder, so no parameters or destination list are passed.
        ObjectHolder("editor_cancel_tap").sendAnalyticsEvent()
    }

    fun onLibraryOpened(tooltip: Boolean) {
        // tooltip true reports source "first_icon"; false reports "last_icon".
        ObjectHolder(
            "editor_library_tap",
            mapOf("source" to if (tooltip) "first_icon" else "last_icon"),
            DestinationNames.firebaseFacebookAmplitudeList
        ).sendAnalyticsEvent()
    }
}
