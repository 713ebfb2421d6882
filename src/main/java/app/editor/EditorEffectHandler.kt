/*
 * Turns editor processing actions into streams of editor effects, acting as the MVI actor for the
 * photo editor. handle passes each action to handleEffect, which either answers with a fixed
 * flowOf built from a copied pipeline state or, for the process action, defers to ImageEmitter or
 * StyleLoadTransform inside a cold flow. Two pieces of mutable state are shared across calls:
 * stateRef, the last pipeline state the handler published, and adjustments, a stash kept while the
 * adjustments panel is open. Frame and background images become GL textures whose ids stay queued
 * until releaseTextures finds no pipeline naming them.
 */
package app.editor

import analytics.destinations.DestinationNames
import android.content.Context
import android.graphics.Bitmap
import com.seltatia.editor.adjustment.AdjustmentType
import app.analytics.ObjectHolder
import app.beauty.BeautyManager
import android.opengl.GLES20
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Reset as AdjustmentsResetEffect
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Adjustments.Apply as ApplyFilterAction
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Frame as ApplyFrameAction
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Background as ApplyImageAction
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Process as BooleanAction
import com.seltatia.editor.domain.EditorFeature.Effect.ProcessedStylesReset as Cancel
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Adjustments.Cancel as CancelAdjustmentsAction
import com.seltatia.editor.domain.EditorFeature.Effect.Event.Trigger.PreProcess as CloseEffect
import com.seltatia.editor.domain.EditorFeature.Effect.NoEffect as Discard
import com.seltatia.editor.domain.EditorFeature.Effect as EditorEffect
import com.seltatia.editor.domain.EditorFeature.State.Tool as EditorScreen
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Error as GenericErrorEvent
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.NoOnlinePermissionForHD as HdLockedEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Purchase.HD as HdPurchaseEffect
import com.seltatia.editor.domain.EditorFeature.Action.Processing as ImageAction
import app.editor.actions.StyleIntensity as ImageMode
import com.seltatia.editor.domain.EditorFeature.State.Quality as ImageQuality
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Adjustments.Open as OpenAdjustmentsAction
import com.seltatia.editor.domain.EditorFeature.Effect.Processing.PipelineChanged as PipelineStateEffect
import com.seltatia.editor.domain.EditorFeature.Effect.QualityChanged as QualityChangedEffect
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Quality.Toggle as ResetAction2
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Adjustments.Reset as ResetFilterAction
import com.seltatia.editor.domain.EditorFeature.Effect.Event.Trigger.Process as ShowBoolEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Reset as ShowHistory
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Intensity as StyleIntensity
import com.seltatia.editor.domain.EditorFeature.Effect.IntensityChanged as StyleIntensityChangedEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Event.News.Pending as StyleLockedEffect
import com.seltatia.editor.domain.EditorFeature.Action.Processing.StyleApply as StyleSelectionAction
import com.seltatia.editor.domain.EditorFeature.Action.Processing.Texture as TextureAction
import com.seltatia.editor.domain.EditorFeature.Action.Processing.MaskToggle as ToggleAction
import app.network2.ApiException
import com.seltatia.face.Face
import lifecycle.Releasable
import mvi.Actor
import java.io.IOException
import java.util.Locale
import prefs.PreferenceCache
import app.image.preprocess.ImageProcessor
import app.coroutine.BeautyRenderer
import app.parcel.OnlineProcessingSettings
import com.seltatia.statistics.StatisticsCounter as ClientStatistics
import app.styles.sharing.StyleImageUploader
import app.subscription.SubscriptionManager
import com.renrevo.beauty.custom.LoadedTexture
import com.seltatia.background.inputStream
import com.seltatia.background.toBitmap
import com.seltatia.beauty.pipeline.Pipeline
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.pipeline.GlTexture
import com.seltatia.library.model.LibraryStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the actor, a releasable resource and its own coroutine scope at once, so launch calls
 * inside it run in the private scope declared below.
 */
class EditorEffectHandler(
    private val context: Context,
    val beauty: BeautyManager,
    val stateToConfigMapper: BeautyConfigProvider,
    private val subscriptionService: SubscriptionManager,
    private val configService: OnlineProcessingSettings,
    private val preferenceCache: PreferenceCache,
    private val clientStatistics: ClientStatistics,
    private val styleOnlineProcessing: StyleImageUploader,
    private val imagePreprocessor: ImageProcessor
) : Actor<EditorFeature.State, ImageAction, EditorEffect>, Releasable, CoroutineScope {

    /**
     * SupervisorJob keeps one failed launched job, such as an analytics report, from cancelling
     * the other jobs in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Holds the last pipeline state this handler produced; handleEffect compares it with the
     * incoming state to decide whether a style changed, and releaseTextures keeps any texture it
     * names.
     */
    val stateRef = AtomicReference(Pipeline.State())
    val mutex = Mutex()
    /**
     * GL texture ids created for frames and backgrounds, waiting to be deleted; concurrent because
     * handlers add to it while releaseTextures removes from it.
     */
    private val texturesToRelease: ConcurrentLinkedQueue<Int> = ConcurrentLinkedQueue()
    /**
     * Stash of the adjustments held while the adjustments panel is open; null means no stash. Open
     * fills it, Reset and Cancel clear it, and handleFilter edits it only when it is already set.
     */
    var adjustments: Pipeline.Adjustments? = null

    override suspend fun handle(
        state: EditorFeature.State,
        action: ImageAction
    ): Flow<EditorEffect> {
        // Every action goes through handleEffect; this method adds nothing else.
        return handleEffect(state, action)
    }

    override fun release() {
        // The refresh runs asynchronously in this handler's scope, so release returns before it
        // finishes.
        launch { beauty.refresh() }

        // Deletes the "online_processed" subdirectory and everything under it.
        styleOnlineProcessing.filesGateway.getFilesSubdir(
            "online_processed"
        ).deleteRecursively()
        // Resetting stateRef to an empty state means the next process action counts any style or
        // background as changed, and releaseTextures no longer keeps textures for the old
        // pipeline.
        stateRef.set(Pipeline.State())
    }

    /**
     * Releases every queued texture that neither [state]'s pipeline nor stateRef names; those stay
     * queued. Nothing is released while a frame or background panel is open, as its Close rolls
     * the pipeline back to the textures it had when the panel opened.
     */
    suspend fun releaseTextures(state: EditorFeature.State?) {
        if (state?.tool == EditorScreen.FRAME || state?.tool == EditorScreen.BACKGROUND_REPLACE) return
        // With a null state only stateRef counts; pipelines without a frame or background add null
        // ids, which match no queued id.
        val named = listOfNotNull(state?.pipelineState, stateRef.get())
            .flatMap { listOf(it.frame?.texture?.id, it.backgroundReplace?.texture?.id) }
        // filter builds a separate list first, so removing from the queue inside forEach does not
        // disturb the iteration. Example: queue [5, 7], state frame 5, stateRef background 7, so
        // nothing goes; once both pipelines drop frame 5, only 5 is deleted.
        texturesToRelease.filter { it !in named }.forEach {
            texturesToRelease.remove(it)
            // The delete call is handed to beautyMaster.execute rather than issued from the
            // calling coroutine.
            beauty.beautyMaster.execute { GLES20.glDeleteTextures(1, intArrayOf(it), 0) }
        }
    }

    private fun handleFilter(
        state: EditorFeature.State,
        action: ApplyFilterAction
    ): Flow<EditorEffect> {
        val pipelineState = state.pipelineState
        // Edits start from the stash if present, else the pipeline's adjustments, else an all-null
        // set, so the first edit on a fresh image sets only one field.
        var adjustments = this.adjustments ?: pipelineState.adjustments
            ?: Pipeline.Adjustments(null, null, null, null, null, null, null, null, null)
        // Only the named type's field changes; any other type leaves the set unchanged but still
        // emits effects.
        adjustments = when (action.filter.type) {
            AdjustmentType.EXPOSURE -> adjustments.copy(exposure = action.filter.value)
            AdjustmentType.CONTRAST -> adjustments.copy(contrast = action.filter.value)
            AdjustmentType.HIGHLIGHT -> adjustments.copy(highlights = action.filter.value)
            AdjustmentType.SHADOWS -> adjustments.copy(shadows = action.filter.value)
            AdjustmentType.SATURATION -> adjustments.copy(saturation = action.filter.value)
            AdjustmentType.VIBRANCE -> adjustments.copy(vibrance = action.filter.value)
            AdjustmentType.TEMPERATURE -> adjustments.copy(temperature = action.filter.value)
            AdjustmentType.TINT -> adjustments.copy(tint = action.filter.value)
            AdjustmentType.SHARPNESS -> adjustments.copy(sharpen = action.filter.value)
            else -> adjustments
        }
        // Replaces the stash with the edited set only when a stash exists; with a null stash it
        // stays null and the edit lives only in the new pipeline state.
        this.adjustments = this.adjustments?.let {
            adjustments
        }
        val newPipelineState = pipelineState.copy(adjustments = adjustments)
        return flowOf(
            PipelineStateEffect(newPipelineState),
            ShowBoolEffect(false)
        )
    }

    private fun handleStyle(
        state: EditorFeature.State,
        action: StyleSelectionAction
    ): Flow<EditorEffect> {
        val pipelineState = state.pipelineState
        val selection = action.selection
        val newPipeline = pipelineState.copy(
            style = Pipeline.Style(selection.style, location = selection.location)
        )
        stateRef.set(newPipeline)

        // True when the chosen style's id is among state.styles. Example: id found and quality
        // NORMAL gives allowCancel true and ShowBoolEffect(false); at HIGH quality or with the id
        // missing it emits ShowBoolEffect(true).
        val styleChanged = state.styles.any { it.id == action.selection.style.id }
        val allowCancel = styleChanged && state.quality != ImageQuality.HIGH
        return flowOf(
            PipelineStateEffect(newPipeline),
            ShowBoolEffect(!allowCancel)
        )
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun handleReset(
        state: EditorFeature.State
    ): Flow<EditorEffect> {
        // Toggles the quality: the target is the opposite of the current one.
        val quality = when (state.quality) {
            ImageQuality.NORMAL -> ImageQuality.HIGH
            ImageQuality.HIGH -> ImageQuality.NORMAL
        }
        // Switching to HIGH is gated; each tap sends its analytics event before any check runs.
        return if (quality == ImageQuality.HIGH) {
            ObjectHolder("editor_hd_tap", destinations = DestinationNames.firebaseFacebookAmplitudeList).sendAnalyticsEvent()
            with(state) {
                when {
                    // Checks run in this order and the first failure wins: no network gives
                    // StyleLockedEffect, online processing off gives HdLockedEffect, no premium
                    // gives HdPurchaseEffect. Only when all pass is the quality changed.
                    isNetworkAvailable.not() -> flowOf(StyleLockedEffect())
                    configService.isOnlineProcessing().not() -> flowOf(HdLockedEffect())
                    subscriptionService.isPremium().not() -> flowOf(HdPurchaseEffect())
                    else -> flowOf(
                        QualityChangedEffect(quality),
                        CloseEffect()
                    )
                }
            }
        } else {
            ObjectHolder("editor_sd_tap", destinations = DestinationNames.firebaseFacebookAmplitudeList).sendAnalyticsEvent()
            // Dropping back to NORMAL needs no checks.
            flowOf(
                QualityChangedEffect(quality),
                CloseEffect()
            )
        }
    }

    fun reportLoadError(
        style: LibraryStyle,
        allowHd: Boolean,
        quality: ImageQuality,
        ignoredArea: List<Face>,
        error: Exception?
    ) {
        // Runs in the handler's scope, so the caller does not wait for statistics or analytics.
        launch {
            // Counts every processed photo, then reports "photo_process" (an ApiException with
            // errorCode 1 is not reported); the Amplitude copy is sent once per install.
            val photosProcessed = clientStatistics.increment("number_of_photos_processed")
            if (error is ApiException && error.errorCode == 1) return@launch
            // Maps the error to a status: null is "success", ApiException "server_error",
            // IOException "network_error", anything else "unknown_error".
            val status = when (error) {
                null -> "success"
                is ApiException -> "server_error"
                is IOException -> "network_error"
                else -> "unknown_error"
            }
            val params = mapOf(
                "style" to style.artwork,
                "resolution" to if (quality == ImageQuality.NORMAL) "low" else "hi",
                "type" to (if (allowHd) "online" else "offline").lowercase(Locale.US),
                "status" to status,
                "face" to ignoredArea.isNotEmpty().toString()
            )
            ObjectHolder("photo_process", params, DestinationNames.firebaseFacebookList).sendAnalyticsEvent()
            // The flag is written before the event is sent, so a failed send is not retried later.
            if (!preferenceCache.getBoolean("PREF_PHOTO_PROCESS_EVENT_SENT_AMPLITUDE", false)) {
                preferenceCache.putBoolean("PREF_PHOTO_PROCESS_EVENT_SENT_AMPLITUDE", true)
                ObjectHolder("photo_process", params, DestinationNames.amplitudeList).sendAnalyticsEvent()
            }
            photosProcessed
        }
    }

    suspend fun loadBitmap(texture: LoadedTexture): Bitmap? {
        return try {
            // The preset for the texture id is rendered to a new bitmap and the intermediate one
            // is recycled once applyTo has returned.
            val bitmap = beauty.requestPreset(texture.id).let {
                BeautyRenderer.applyTo(it, context).also { _ ->
                    it.recycle()
                }
            }
            bitmap
        } catch (e: Throwable) {
            Timber.e(e)
            null
        }
    }

    private suspend fun handleBackground(
        state: EditorFeature.State,
        action: ApplyImageAction
    ): Flow<EditorEffect> {
        val pipelineState = state.pipelineState
        // Reapplying the image already in use yields NoEffect and loads nothing; a null image
        // always goes on and clears the background.
        if (action.image != null && pipelineState.backgroundReplace?.image == action.image) {
            return flowOf(Discard)
        }
        val backgroundReplace = action.image?.let { image ->
            val bitmap = try {
                image.inputStream(context)
            } catch (e: Throwable) {
                Timber.e(e)
                null
            }?.use { stream ->
                ImageProcessor.preprocessToBitmap(stream.readBytes(), 1800000)
            }
            bitmap?.let {
                // processBitmap returns the GL texture id, which GlTexture pairs with the bitmap's
                // size.
                val textureId = beauty.processBitmap(it, true)
                val texture = GlTexture(textureId, it.width, it.height)
                Pipeline.BackgroundReplace(image, texture)
            }
        }
        // Each new background texture is queued; releaseTextures keeps it while a pipeline names it.
        backgroundReplace?.let {
            texturesToRelease.add(it.texture.id)
        }

        val newPipelineState = pipelineState.copy(backgroundReplace = backgroundReplace)
        // stateRef is set before the error checks below, so on either error path it already holds
        // the new state, including a null or unverified background.
        stateRef.set(newPipelineState)

        // Only a non-null image that could not be loaded is an error; a null image clears the
        // background.
        if (action.image != null && backgroundReplace == null) {
            Timber.i("Couldn't load background ${action.image}")
            return flowOf(GenericErrorEvent())
        }
        backgroundReplace?.let { background ->
            val id = background.texture.id
            // A false answer makes the handler emit only the error event, though the texture stays
            // queued and stateRef keeps it.
            val executed = beauty.requestTextureProperties(id)
            if (!executed) {
                Timber.i(
                    "Couldn't process invalid background texture. " +
                            "Background: ${action.image}, texture id: $id"
                )
                return flowOf(GenericErrorEvent())
            }
        }
        // ShowHistory is the same News.Reset type that the adjustments reset emits.
        return flowOf(
            PipelineStateEffect(newPipelineState),
            ShowHistory(),
            Cancel(),
            ShowBoolEffect(true)
        )
    }

    private suspend fun handleFrame(
        state: EditorFeature.State,
        action: ApplyFrameAction
    ): Flow<EditorEffect> {
        // Unlike handleBackground, there is no check for the same frame, so reapplying one uploads
        // a new texture each time.
        val pipelineState = state.pipelineState
        // A null frame or a frame with no image clears the frame.
        val pipelineFrame = action.frame?.let { frame ->
            frame.image?.let { image ->
                image.toBitmap(context)?.let { bitmap ->
                    val textureId = beauty.processBitmap(bitmap, false)
                    val texture = GlTexture(textureId, bitmap.width, bitmap.height)
                    Pipeline.Frame(frame, texture)
                }
            }
        }
        pipelineFrame?.let {
            // Queued like background textures; releaseTextures skips it while a pipeline still
            // names it.
            texturesToRelease.add(it.texture.id)
        }
        val newPipelineState = pipelineState.copy(frame = pipelineFrame)
        stateRef.set(newPipelineState)
        return flowOf(
            PipelineStateEffect(newPipelineState),
            ShowBoolEffect(true)
        )
    }

    /**
     * Makes launch in release and reportLoadError run in the private scope on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private suspend fun handleTexture(
        state: EditorFeature.State,
        action: TextureAction
    ): Flow<EditorEffect> {
        // Only textures that the state doesn't already hold are loaded.
        if (action.texture != state.originalTexture &&
            action.texture != state.processedTexture
        ) {
            // Id 0 is OpenGL's reserved no-texture name, so nothing is loaded for it.
            val isEmpty = action.texture.id == 0
            if (!isEmpty) {
                val loadedTexture =
                    LoadedTexture(action.texture.id, action.texture.width, action.texture.height)
                // Whether or not a texture is loaded, the only effect is NoEffect.
                beauty.processBitmapTexture(loadedTexture)
            }
        }
        return flowOf(Discard)
    }

    /**
     * True when the style ids differ or the backgrounds are not equal. Example: same style id 3 in
     * both but a new background image gives true; both styles null with equal backgrounds gives
     * false.
     */
    private fun styleChanged(p: Pipeline.State, other: Pipeline.State): Boolean =
        p.style?.style?.id != other.style?.style?.id ||
                p.backgroundReplace != other.backgroundReplace

    private suspend fun handleEffect(
        state: EditorFeature.State,
        action: ImageAction
    ): Flow<EditorEffect> {
        return when (action) {
            is BooleanAction -> {
                val pipelineState = state.pipelineState
                // A pipeline with no style, adjustments, frame or background is handed to
                // ImageEmitter; any of the four set sends it through StyleLoadTransform.
                if (
                    pipelineState.style == null &&
                    pipelineState.adjustments == null &&
                    pipelineState.frame == null &&
                    pipelineState.backgroundReplace == null
                ) {
                    flow {
                        ImageEmitter(this@EditorEffectHandler, state)(this)
                    }
                } else {
                    // The comparison must read stateRef before it is overwritten on the next line,
                    // or it would always report no change.
                    val prevState = stateRef.get()
                    val styleChanged = styleChanged(pipelineState, prevState)
                    // stateRef is updated when handle runs, while the flow body runs only when the
                    // flow is collected.
                    stateRef.set(pipelineState)
                    // The flow is cold: StyleLoadTransform is created and run on each collection,
                    // with the styleChanged value computed here.
                    flow { StyleLoadTransform(this@EditorEffectHandler, action, state, styleChanged).transform(this) }
                }
            }

            is TextureAction -> handleTexture(state, action)
            is StyleSelectionAction -> handleStyle(state, action)
            is ToggleAction -> {
                val pipelineState = state.pipelineState
                // Toggles are ignored while processing runs and when no style is set.
                if (state.isProcessingRunning) {
                    flowOf(Discard)
                } else {
                    val style = pipelineState.style
                    if (style == null) {
                        flowOf(Discard)
                    } else {
                        // Cycles the style's mode.
                        val mode = when (style.maskMode) {
                            // Example: NONE becomes FOREGROUND, FOREGROUND becomes BACKGROUND,
                            // BACKGROUND returns to NONE.
                            ImageMode.NONE -> ImageMode.FOREGROUND
                            ImageMode.FOREGROUND -> ImageMode.BACKGROUND
                            ImageMode.BACKGROUND -> ImageMode.NONE
                        }
                        val newPipelineState = pipelineState.copy(style = style.copy(maskMode = mode))
                        stateRef.set(newPipelineState)
                        flowOf(
                            PipelineStateEffect(newPipelineState),
                            ShowBoolEffect(state.quality == ImageQuality.HIGH)
                        )
                    }
                }
            }

            is ResetAction2 -> handleReset(state)
            is ApplyFilterAction -> handleFilter(state, action)
            is ResetFilterAction -> {
                // Reset clears both the stash and the pipeline's adjustments, so a later Cancel
                // has nothing to restore.
                ObjectHolder("adjustments_reset_tap", destinations = DestinationNames.DEFAULT)
                    .sendAnalyticsEvent()
                adjustments = null
                val newPipelineState = state.pipelineState.copy(adjustments = null)
                flowOf(
                    PipelineStateEffect(newPipelineState),
                    ShowBoolEffect(false),
                    AdjustmentsResetEffect()
                )
            }

            is OpenAdjustmentsAction -> {
                // Opening counts only in the ADJUSTMENTS tool. The current adjustments move into
                // the stash and the emitted pipeline state has none, so handleFilter builds on the
                // stashed values.
                if (state.tool != EditorScreen.ADJUSTMENTS) {
                    flowOf(Discard)
                } else {
                    val pipelineState = state.pipelineState
                    adjustments = pipelineState.adjustments
                    val newPipelineState = pipelineState.copy(adjustments = null)
                    flowOf(
                        PipelineStateEffect(newPipelineState),
                        ShowBoolEffect(false)
                    )
                }
            }

            is CancelAdjustmentsAction -> {
                // Without force it needs the ADJUSTMENTS tool; with force it needs a stash.
                // Example: force true and stash null gives NoEffect; force false in ADJUSTMENTS
                // with a null stash restores null adjustments.
                if (state.tool != EditorScreen.ADJUSTMENTS && !action.force) {
                    flowOf(Discard)
                } else if (action.force && adjustments == null) {
                    flowOf(Discard)
                } else {
                    // The restored state is built from the stash before it is cleared on the
                    // following lines.
                    val newPipelineState = state.pipelineState.copy(adjustments = adjustments)
                    val effect = PipelineStateEffect(newPipelineState)
                    adjustments = null
                    flowOf(
                        effect,
                        ShowBoolEffect(false)
                    )
                }
            }

            is StyleIntensity -> {
                val pipelineState = state.pipelineState
                val style = pipelineState.style
                // With no style set the style stays null, yet all three effects are still emitted.
                val newPipelineState = pipelineState.copy(style = style?.copy(intensity = action.value))
                stateRef.set(newPipelineState)
                flowOf(
                    PipelineStateEffect(newPipelineState),
                    ShowBoolEffect(false),
                    StyleIntensityChangedEffect()
                )
            }

            is ApplyFrameAction -> handleFrame(state, action)
            is ApplyImageAction -> handleBackground(state, action)
            // Online processing and quality requests from triggers are not handled by this actor.
            is ImageAction.Quality.Change, is ImageAction.Online -> flowOf(Discard)
        }
    }
}
