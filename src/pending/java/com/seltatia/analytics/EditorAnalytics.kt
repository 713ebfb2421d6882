/*
 * Reports editor user actions and photo-processing outcomes as named analytics events. Each method
 * builds an AnalyticsEvent from an event name, an optional map of string parameters and usually a
 * blacklist preset from EventBlackLists, then calls send right away. No state is kept between
 * calls, so the methods can be called in any order. Enums and nullable inputs are turned into
 * fixed strings first, so every parameter value is a non-null String.
 */
package com.seltatia.analytics

import com.seltatia.analytics.events.AnalyticsEvent
import com.seltatia.analytics.events.EventBlackLists
import com.seltatia.background.LensaImage
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.library.model.LibraryStyle
import com.seltatia.save.quality.SaveQuality
import java.util.Locale

object EditorAnalytics {
    /**
     * Values are sent as their lowercased names, so SERVER_ERROR is reported as "server_error".
     */
    enum class ProcessStatus { SUCCESS, SERVER_ERROR, NETWORK_ERROR, UNKNOWN_ERROR }

    enum class NetworkType { ONLINE, OFFLINE }

    enum class Resolution { LOW, HI }

    fun trackPhotoSwipe() {
        AnalyticsEvent("editor_photo_hswipe", extraBlackList = EventBlackLists.Presets.forPhoto()).send()
    }

    fun trackAdjustmentsTap() {
        AnalyticsEvent("editor_adjustments_tap", extraBlackList = EventBlackLists.Presets.forEditor()).send()
    }

    /**
     * A null style is sent as an empty string rather than leaving the key out.
     */
    fun trackShare(style: String?) {
        AnalyticsEvent(
            "editor_share_tap",
            mapOf("style" to (style ?: "")),
            EventBlackLists.Presets.forEditor()
        ).send()
    }

    fun trackPhotoProcess(
        style: String?,
        resolution: Resolution,
        type: NetworkType,
        status: ProcessStatus,
        duration: Float
    ) {
        // Lowercasing with Locale.US keeps enum names the same on every device locale, where a
        // Turkish locale would otherwise turn "I" into a dotless i. A null style becomes
        // "unknown", and duration uses Float.toString, so 1.5f is sent as "1.5".
        AnalyticsEvent(
            "photo_process",
            mapOf(
                "style" to (style ?: "unknown"),
                "resolution" to resolution.name.lowercase(Locale.US),
                "type" to type.name.lowercase(Locale.US),
                "status" to status.name.lowercase(Locale.US),
                "duration" to duration.toString()
            ),
            EventBlackLists.Presets.forPhoto()
        ).send()
    }

    /**
     * A null style name becomes "". Both booleans are sent as "true" or "false".
     */
    fun trackStyleTap(photoId: String, style: LibraryStyle, isSuccess: Boolean) {
        AnalyticsEvent(
            "editor_style_tap",
            mapOf(
                "style_name" to (style.styleName() ?: ""),
                "photo_id" to photoId,
                "processing_success" to isSuccess.toString(),
                "is_daily" to style.isDaily().toString()
            ),
            EventBlackLists.Presets.forStyleTap()
        ).send()
    }

    fun trackSave(
        photoId: String,
        style: String?,
        mode: SaveQuality.Mode,
        source: String,
        isFace: Boolean,
        backgroundImage: LensaImage?,
        maskMode: EditorFeature.Segmentation.MaskMode,
        frame: String?,
        paletteLevel: Int?
    ) {
        // The base map is joined with the background image parameters using Kotlin's map plus, so
        // if both use the same key, the value from imageParams wins.
        AnalyticsEvent(
            "editor_save_tap", mapOf(
                "photo_id" to photoId,
                "style" to (style ?: ""),
                "frame" to (frame ?: "original"),
                "quality" to when (mode) {
                    // Only NORMAL and HIGH_RES map to a quality label, as "sd" and "hd". Any other
                    // mode is sent as "".
                    SaveQuality.Mode.NORMAL -> "sd"
                    SaveQuality.Mode.HIGH_RES -> "hd"
                    else -> ""
                },
                "style_source" to source,
                "face" to isFace.toString(),
                "segm_type" to EventParams.Mapping.segmentationType(maskMode),
                "style_intensity" to (paletteLevel ?: 100).toString(),
                "style_intensity_slider_changed" to (paletteLevel != null).toString()
            ) + EventParams.Mapping.imageParams(backgroundImage, true),
            extraBlackList = EventBlackLists.Presets.forSave()
        ).send()
    }

    fun trackPhotoShared(
        channel: String,
        style: String?,
        isFace: Boolean,
        backgroundImage: LensaImage?,
        maskMode: EditorFeature.Segmentation.MaskMode
    ) {
        // Takes the same face, segmentation and image parameters as trackSave, but uses the editor
        // blacklist preset.
        AnalyticsEvent(
            "photo_shared",
            mapOf(
                "channel" to channel,
                "style" to (style ?: ""),
                "face" to isFace.toString(),
                "segm_type" to EventParams.Mapping.segmentationType(maskMode)
            ) + EventParams.Mapping.imageParams(backgroundImage, true),
            EventBlackLists.Presets.forEditor()
        ).send()
    }

    /**
     * True is reported as "first_icon" and false as "last_icon".
     */
    fun trackLibraryTap(sdStyle: Boolean) {
        AnalyticsEvent(
            "editor_library_tap", mapOf(
                "source" to if (sdStyle) "first_icon" else "last_icon"
            ),
            EventBlackLists.Presets.forEditor()
        ).send()
    }

    fun trackCancel() {
        // This is the only event here sent without a blacklist argument.
        AnalyticsEvent("editor_cancel_tap").send()
    }

    // Same event as trackPhotoProcess, reported with a different blacklist
    fun trackPhotoProcessAlt(
        style: String?,
        resolution: Resolution,
        type: NetworkType,
        status: ProcessStatus,
        duration: Float
    ) {
        // Repeats trackPhotoProcess's parameter mapping word for word, so a change to either
        // mapping must be copied to the other to keep both "photo_process" reports the same.
        AnalyticsEvent(
            "photo_process",
            mapOf(
                "style" to (style ?: "unknown"),
                "resolution" to resolution.name.lowercase(Locale.US),
                "type" to type.name.lowercase(Locale.US),
                "status" to status.name.lowercase(Locale.US),
                "duration" to duration.toString()
            ),
            EventBlackLists.Presets.forProcessing()
        ).send()
    }

    fun trackSdTap() {
        AnalyticsEvent("editor_sd_tap", extraBlackList = EventBlackLists.Presets.forEditor()).send()
    }

    fun trackFramesTap() {
        AnalyticsEvent("editor_frames_tap", extraBlackList = EventBlackLists.Presets.forEditor()).send()
    }

    fun trackHdTap() {
        AnalyticsEvent("editor_hd_tap", extraBlackList = EventBlackLists.Presets.forEditor()).send()
    }

    fun trackStyleDelete() {
        AnalyticsEvent("editor_style_delete", extraBlackList = EventBlackLists.Presets.forEditor()).send()
    }

    fun trackEditorOpen() {
        AnalyticsEvent("editor_open", extraBlackList = EventBlackLists.Presets.forEditor()).send()
    }
}
