/*
 * Routes share actions to one of three outcomes: exporting the processed texture as a JPEG file,
 * sending a share-status analytics event, or deciding whether to prompt about saving the photo.
 * Export takes the style's artwork name from state, renders the texture through the beauty manager
 * and writes it to the file supplied for that name. A beauty failure becomes a generic error
 * effect. Each branch returns a flow of exactly one effect.
 */
package app.editor

import android.graphics.Bitmap
import analytics.destinations.DestinationNames
import app.beauty.BeautyException
import app.beauty.BeautyManager
import com.seltatia.editor.domain.EditorFeature.Effect.NoEffect as Discard
import com.seltatia.editor.domain.EditorFeature.Effect as EditorEffect
import app.editor.actions.ExportCacheCleaner
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.ExportedImage as ExportedImageEvent
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Error as GenericErrorEvent
import com.seltatia.editor.domain.EditorFeature.Action.Share as RequestBuilder
import com.seltatia.editor.domain.EditorFeature.Action.Share.Export as ShareStyleAction
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.AskSavePhoto as ShowSettings
import com.seltatia.editor.domain.EditorFeature.Action.Share.StatusChanged as StatusEvent
import app.editor.actions.StyleIntensity
import com.seltatia.editor.domain.EditorFeature.Action.Share.AskSavePhoto as ConsentRequest
import app.styles.sharing.ShareStatus as SharingStatus
import consent.ConsentService as SaveUploadPhotoGateway
import mvi.Actor
import app.analytics.ObjectHolder
import app.coroutine.SegmentationFormatter
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.pipeline.GlTexture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import java.io.File

class ShareActionHandler(
    private val editorFiles: ExportCacheCleaner,
    private val beautyWrapper: BeautyManager,
    private val saveUploadPhotoGateway: SaveUploadPhotoGateway
) : Actor<EditorFeature.State, RequestBuilder, EditorEffect> {
    override suspend fun handle(
        state: EditorFeature.State,
        event: RequestBuilder
    ): Flow<EditorEffect> {
        return dispatch(state, event)
    }

    /**
     * Gets a rendered image for the texture id, writes it as JPEG at quality 90 into the per-style
     * file, closes the stream, then recycles the image before returning the file.
     */
    private suspend fun exportJpeg(texture: GlTexture, styleName: String): File {
        val file = editorFiles.getImageFile(styleName)
        beautyWrapper.requestPreset(texture.id).apply {
            file.outputStream().use {
                compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            recycle()
        }
        return file
    }

    private suspend fun shareStyleArtwork(state: EditorFeature.State): Flow<EditorEffect> {
        // With no style selected, this is null, and orEmpty turns it into an empty string for both
        // the file lookup and the analytics.
        val artwork = state.pipelineState.style?.style?.artwork

        val file = try {
            exportJpeg(state.processedTexture, artwork.orEmpty())
        } catch (e: BeautyException) {
            Timber.e(e)
            return flowOf(GenericErrorEvent())
        }
        // The tap event is sent only after the file was written.
        ObjectHolder("editor_share_tap", mapOf("style" to artwork.orEmpty()), DestinationNames.DEFAULT).sendAnalyticsEvent()
        return flowOf(ExportedImageEvent(file))
    }

    private suspend fun dispatch(
        state: EditorFeature.State,
        builder: RequestBuilder
    ): Flow<EditorEffect> {
        return when (builder) {
            is ShareStyleAction -> shareStyleArtwork(state)
            is StatusEvent -> {
                // The channel is reported only for a COMPLETE status and is empty otherwise. The
                // face flag is the string "true" or "false". The background image parameters are
                // merged in last, so they win on any duplicate key.
                ObjectHolder("photo_shared",
                    mapOf(
                        "channel" to if (builder.status.status == SharingStatus.COMPLETE) builder.status.channel else "",
                        "style" to state.pipelineState.style?.style?.artwork.orEmpty(),
                        "face" to state.analytics.faces.isNotEmpty().toString(),
                        "segm_type" to SegmentationFormatter.segmentType(state.pipelineState.style?.maskMode
                            ?: StyleIntensity.NONE))
                        .plus(SegmentationFormatter.imageParams(state.pipelineState.backgroundReplace?.image)),
                    DestinationNames.DEFAULT).sendAnalyticsEvent()
                flowOf(Discard)
            }
            is ConsentRequest -> {
                // The prompt is emitted only when the gateway allows it for the value 3, and it is
                // marked as shown before the effect is returned.
                if (saveUploadPhotoGateway.shouldAskSavePhoto(3)) {
                    saveUploadPhotoGateway.setAskSavePhotoShown(true)
                    flowOf(ShowSettings())
                } else {
                    flowOf(Discard)
                }
            }
        }
    }
}
