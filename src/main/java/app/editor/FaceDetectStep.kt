/*
 * Handles a preprocessed-image action by detecting faces, checking the beauty manager for a
 * foreground and emitting a segmentation result. One result is cached per image quality, so later
 * actions at the same quality skip detection. Every path recycles the incoming image.
 */
package app.editor

import app.beauty.BeautyManager
import com.seltatia.editor.domain.EditorFeature.Effect as EditorEffect
import com.seltatia.editor.domain.EditorFeature.State.Quality as ImageQuality
import com.seltatia.editor.domain.EditorFeature.Action.Segment as PreProcessedImageEvent
import com.seltatia.editor.domain.EditorFeature.Effect.Event.Trigger.AutoPaywall as ResetEffect2
import com.seltatia.editor.domain.EditorFeature.Effect.Segmented
import app.face.FaceDetectorSession
import lifecycle.Releasable
import mvi.Actor
import com.seltatia.editor.domain.EditorFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

class FaceDetectStep(
    private val faceDetector: FaceDetectorSession,
    private val beauty: BeautyManager
) : Actor<EditorFeature.State, PreProcessedImageEvent, EditorEffect>, Releasable {
    private val resultCache = mutableMapOf<ImageQuality, Segmented>()

    override suspend fun handle(
        state: EditorFeature.State,
        event: PreProcessedImageEvent
    ): Flow<EditorEffect> {
        return detectFaces(state, event)
    }

    override fun release() {
        faceDetector.cachedFaces = null
    }

    private suspend fun detectFaces(
        state: EditorFeature.State,
        event: PreProcessedImageEvent
    ): Flow<EditorEffect> {
        // On a cache hit, only the stored segmentation is emitted, without the trigger effect that
        // follows a fresh computation.
        return resultCache[state.quality]?.let {
            event.image.recycle()
            flowOf(it)
        } ?: run {
            val bitmap = event.image
            val imageQuality = state.quality
            val inFaces = faceDetector.detect(bitmap)
            bitmap.recycle()

            // A failing foreground check is logged and becomes null, so the flow still completes
            // instead of throwing.
            val hasForeground = runCatching {
                beauty.beautyMaster.execute { hasForeground() }
            }.getOrElse {
                Timber.e(it)
                null
            }
            // Faces count only when foreground is exactly true; false or null yields false even if
            // faces were found.
            val hasFaceInIntersection = if (hasForeground == true) {
                inFaces.isNotEmpty()
            } else {
                false
            }

            val segm = Segmented(inFaces, hasFaceInIntersection)
            resultCache[imageQuality] = segm
            // A fresh result emits the segmentation first, then the trigger effect.
            arrayOf<EditorEffect>(segm, ResetEffect2()).asFlow()
        }
    }
}
