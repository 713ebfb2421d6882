/*
 * Handles style actions in the editor by turning each one into a Flow of editor effects, changing
 * the shared favorites state held by the library repository and sending analytics events along the
 * way. Favorites are edited through stateFlow.update and then pushed with syncFavorites. A
 * suppressed flag is set when the library opens and cleared when it closes. While set, it drops
 * style-list updates and shifts the offset that maps UI positions to favorite indices. release()
 * writes the gateway state into its cache.
 */
package app.editor

import android.content.Context
import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder
import app.coroutine.asFlow
import com.seltatia.editor.domain.EditorFeature.Action.Style as AbstractUiEvent
import com.seltatia.editor.domain.EditorFeature.Action.Style.Delete as ChangeOpacity
import com.seltatia.editor.domain.EditorFeature.Action.Style.Move as ChangeSize
import com.seltatia.editor.domain.EditorFeature.Action.Style.Tap as ChangeStyle
import com.seltatia.editor.domain.EditorFeature.Action.Style.Select as ChangeStyleSelection
import com.seltatia.editor.domain.EditorFeature.Action.Style.LibraryClosed as ClosePanel
import com.seltatia.editor.domain.EditorFeature.Effect.NoEffect as Discard
import com.seltatia.editor.domain.EditorFeature.Effect as EditorEffect
import com.seltatia.editor.domain.EditorFeature.Effect.StylesUpdated as LibraryStyleSelected
import com.seltatia.editor.domain.EditorFeature.Action.Style.LibraryOpened as OpenCamera
import com.seltatia.editor.domain.EditorFeature.Action.Style.StylesUpdate as OpenGallery
import com.seltatia.editor.domain.EditorFeature.Effect.Event.Trigger.StylesUpdate as ShowEditorEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Event.Trigger.StyleSelect as StyleSelectedEffect
import lifecycle.Releasable
import mvi.Actor
import app.library.sync.LibraryRepository
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.styles.storage.StylesGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import java.util.Collections

class StyleActionReducer(
    context: Context,
    private val stylesGateway: LibraryRepository
) : Actor<EditorFeature.State, AbstractUiEvent, EditorEffect>, Releasable {

    /**
     * The first check is always true and the second reads suppressed at call time, so
     * countEnabledChecks returns 1 or 2.
     */
    private val enabledChecks: List<() -> Boolean> = listOf({ true }, { suppressed })
    private var suppressed = false

    override suspend fun handle(
        model: EditorFeature.State,
        action: AbstractUiEvent
    ): Flow<EditorEffect> = dispatch(model, action)

    fun dispatch(
        model: EditorFeature.State,
        action: AbstractUiEvent
    ): Flow<EditorEffect> {
        // Side effects in each branch run when dispatch is called, before the returned flow is
        // collected.
        return when (action) {
            is ChangeStyle -> {
                val photoId = model.sessionId
                val faces = model.analytics.faces
                val styleLocation = action.selection.location
                val style = action.selection.style
                val params = mapOf(
                    "style_name" to style.artwork,
                    "photo_id" to photoId,
                    "face" to faces.isNotEmpty().toString(),
                    "is_premium" to style.paid.toString(),
                    "style_loc" to styleLocation
                )
                val extra =
                    if (action.selection.isDailyStyle) mapOf("promotion" to "editor_daily")
                    else emptyMap()
                ObjectHolder(
                    "editor_style_tap",
                    params + extra,
                    DestinationNames.firebaseList
                ).sendAnalyticsEvent()
                StyleSelectedEffect(action.selection).asFlow()
            }

            is ChangeStyleSelection -> {
                val current = model.pipelineState.style?.style?.id
                val newStyle = action.selection.style
                val styleChanged = newStyle.id != current
                val source = action.selection.source
                val state = stylesGateway.stateFlow
                // A style already in favorites is left as is; otherwise it is appended at the end
                // with its source recorded under its id, and the change is synced.
                if (state.value.favorite.none { it.id == newStyle.id }) {
                    state.update { s ->
                        val favorite = s.favorite.toMutableList()
                        val sources = s.sources.toMutableMap()
                        favorite += newStyle
                        sources[newStyle.id] = source
                        s.copy(
                            favorite = favorite,
                            sources = sources
                        )
                    }
                    stylesGateway.syncFavorites()
                }
                flow {
                    // Nothing is emitted when the selected id matches the current pipeline style;
                    // if the pipeline has no style, current is null and any selection emits.
                    if (styleChanged) emit(StyleSelectedEffect(action.selection))
                }
            }

            is ChangeSize -> {
                // Both UI positions are shifted by the same offset into favorite indices. For
                // example, with suppressed set the offset is 2, so position 5 becomes index 3.
                val from = action.from - countEnabledChecks()
                val to = action.to - countEnabledChecks()
                stylesGateway.stateFlow.update { s ->
                    val favorite = s.favorite.toMutableList()
                    // Moves one item by adjacent swaps. For example, from 0 to 2 swaps 0 and 1,
                    // then 1 and 2, so the item ends at index 2; from 3 to 1 swaps 3 and 2, then 2
                    // and 1. Equal positions leave the list unchanged.
                    when {
                        from < to -> for (i in from until to) {
                            Collections.swap(favorite, i, i + 1)
                        }

                        to + 1 <= from -> for (i in from downTo to + 1) {
                            Collections.swap(favorite, i, i - 1)
                        }
                    }
                    s.copy(favorite = favorite)
                }
                stylesGateway.syncFavorites()
                Discard.asFlow()
            }

            is ChangeOpacity -> {
                ObjectHolder(
                    "editor_style_delete",
                    destinations = DestinationNames.firebaseFacebookAppsFlyerAmplitudeList
                ).sendAnalyticsEvent()
                val position = action.position - countEnabledChecks()
                val state = stylesGateway.stateFlow
                val favorites = state.value.favorite
                // Positions outside the list, including those that fall below zero after the
                // offset, skip the update and sync but still return Discard.
                if (favorites.isNotEmpty() && position >= 0 && position <= favorites.lastIndex) {
                    state.update { s ->
                        val favorite = s.favorite.toMutableList()
                        val styleId = favorite[position].id
                        // Removes every entry with that id, not only the one at the position.
                        favorite.removeAll { it.id == styleId }
                        s.copy(favorite = favorite)
                    }
                    stylesGateway.syncFavorites()
                }
                Discard.asFlow()
            }

            is OpenCamera -> {
                suppressed = true
                Discard.asFlow()
            }

            is ClosePanel -> {
                // Clearing the flag re-enables OpenGallery, and ShowEditorEffect is returned.
                suppressed = false
                ShowEditorEffect().asFlow()
            }

            is OpenGallery -> if (suppressed) Discard.asFlow() else {
                val state = stylesGateway.stateFlow.value
                val daily = state.daily
                val styles = state.favorite
                    .map { state.offline[it.tfliteModel] ?: it }
                    .distinctBy { it.id }
                LibraryStyleSelected(daily, styles).asFlow()
            }
        }
    }

    override fun release() {
        val cache = stylesGateway.cache
        // Saves the gateway's current state value in its cache under a fixed key, typed as
        // StylesGateway.State.
        cache.put("styles_state_v2", stylesGateway.state.value, StylesGateway.State::class.java)
    }

    // UI positions include the enabled leading items; this is the offset to favorite indices
    fun countEnabledChecks(): Int {
        var sum = 0
        enabledChecks.forEach {
            // addExact throws ArithmeticException on overflow instead of wrapping, though with two
            // checks the sum is at most 2.
            if (it()) sum = Math.addExact(sum, 1)
        }
        return sum
    }
}
