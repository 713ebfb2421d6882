/*
 * Handles a tap on a style's intensity control. When inactive, it sends an IntensityChangeAction
 * for the stored selection. When active, it sends a cancel result and may log an analytics event
 * tagged with the session and the style's artwork.
 */
package editor.style

import app.analytics.ObjectHolder
import app.editor.actions.CancelResult
import app.editor.actions.IntensityChangeAction
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.domain.StyleSelection
import com.seltatia.library.model.LibraryStyle
import analytics.destinations.DestinationNames
import kotlin.jvm.internal.Lambda

class StyleIntensityHandler(
    private val isActive: Boolean,
    private val editor: StylesLibraryStateMapper,
    private val selection: StyleSelection,
    private val state: EditorFeature.State,
    private val style: LibraryStyle?
) : Lambda<Unit>(1), Function1<LibraryStyle, Unit> {

    override fun invoke(selected: LibraryStyle) {
        if (!isActive) {
            StylesLibraryStateMapper.collectInto(editor, IntensityChangeAction(selection))
        } else {
            StylesLibraryStateMapper.collectInto(editor, CancelResult())
            // The intensity tap is reported only once per editor
            if (!editor.active) {
                val photoId = state.sessionId
                // A null style is reported with an empty string as its style value.
                val artwork = style?.artwork ?: ""
                val styleHolder = ObjectHolder(
                    "editor_style_intensity_tap",
                    mapOf(Pair("photo_id", photoId), Pair("style", artwork)),
                    DestinationNames.firebaseAmplitudeList
                )
                styleHolder.sendAnalyticsEvent()
                // The flag is set only after sending, so later active taps skip the event but
                // still send their cancel results.
                editor.active = true
            }
        }
    }
}
