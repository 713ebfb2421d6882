package app.editor

import analytics.destinations.DestinationNames
import android.content.Context
import android.graphics.Bitmap
import app.editor.actions.FilterAction
import app.analytics.ObjectHolder
import app.beauty.BeautyManager
import app.beauty2.TextureActions
import app.editor.actions.AdjustmentsResetEffect
import app.editor.actions.ApplyFilterAction
import app.editor.actions.ApplyFrameAction
import app.editor.actions.ApplyImageAction
import app.editor.actions.BooleanAction
import app.editor.actions.Cancel
import app.editor.actions.CancelAdjustmentsAction
import app.editor.actions.CloseEffect
import app.editor.actions.Discard
import app.editor.actions.EditorEffect
import app.editor.actions.EditorScreen
import app.editor.actions.GenericErrorEvent
import app.editor.actions.HdLockedEffect
import app.editor.actions.HdPurchaseEffect
import app.editor.actions.ImageAction
import app.editor.actions.ImageMode
import app.editor.actions.ImageQuality
import app.editor.actions.OpenAdjustmentsAction
import app.editor.actions.PipelineStateEffect
import app.editor.actions.QualityChangedEffect
import app.editor.actions.ResetAction2
import app.editor.actions.ResetFilterAction
import app.editor.actions.ShowBoolEffect
import app.editor.actions.ShowHistory
import app.editor.actions.StyleIntensity
import app.editor.actions.StyleIntensityChangedEffect
import app.editor.actions.StyleLockedEffect
import app.editor.actions.StyleSelectionAction
import app.editor.actions.TextureAction
import app.editor.actions.ToggleAction
import app.face.ImageMetadata
import prefs.PreferenceCache
import app.feature.EffectHandler
import app.image.preprocess.ImageProcessor
import app.coroutine.BeautyRenderer
import app.parcel.OnlineProcessingSettings
import app.statistics.ClientStatistics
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
import timber.log.Timber as Logger2
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class EditorEffectHandler(
    private val context: Context,
    private val beauty: BeautyManager,
    private val stateToConfigMapper: BeautyConfigProvider,
    private val subscriptionService: SubscriptionManager,
    private val configService: OnlineProcessingSettings,
    private val preferenceCache: PreferenceCache,
    private val clientStatistics: ClientStatistics,
    private val styleOnlineProcessing: StyleImageUploader,
    private val imagePreprocessor: ImageProcessor
) : EffectHandler<EditorFeature.State, ImageAction, EditorEffect>, CoroutineScope, ImageMetadata {

    /**
     * SupervisorJob keeps a failed launch, such as reportLoadError, from cancelling the scope's
     * other children.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val stateRef = AtomicReference(Pipeline.State())
    private val mutex = Mutex()
    private val texturesToRelease: ConcurrentLinkedQueue<Int> = ConcurrentLinkedQueue()
    /**
     * This holds the stash while the adjustments screen is open. Null means there is nothing to
     * restore.
     */
    var adjustments: Pipeline.Adjustments? = null

    override suspend fun process(
        state: EditorFeature.State,
        action: ImageAction
    ): Flow<EditorEffect> {
        return handleEffect(state, action)
    }

    override fun reset() {
        beauty.refresh()

        // This deletes everything under the "online_processed" subdirectory, then resets stateRef
        // to an empty Pipeline.State.
        styleOnlineProcessing.filesGateway.getFilesSubdir(
            "online_processed"
        ).deleteRecursively()
        stateRef.set(Pipeline.State())
    }

    /**
     * Releases every texture queued for deletion.
     */
    private suspend fun releaseTextures() {
        // This drains until poll returns null. An empty queue returns at once, and each id is
        // executed once.
        while (true) {
            texturesToRelease.poll()?.let {
                beauty.beautyMaster.execute(TextureActions(it, protocol = 0))
            } ?: return
        }
    }

    private fun handleFilter(
        state: EditorFeature.State,
        action: ApplyFilterAction
    ): Flow<EditorEffect> {
        val pipelineState = state.pipelineState
        // The stash takes priority over the pipeline's adjustments. A new filter value therefore
        // builds on what was saved when the adjustments screen opened. With neither present, every
        // field starts as null.
        var adjustments = this.adjustments ?: pipelineState.adjustments
            ?: Pipeline.Adjustments(null, null, null, null, null, null, null, null, null)
        adjustments = when (action.filter.type) {
            FilterAction.FilterType.EXPOSURE -> adjustments.copy(exposure = action.filter.value)
            FilterAction.FilterType.CONTRAST -> adjustments.copy(contrast = action.filter.value)
            FilterAction.FilterType.HIGHLIGHTS -> adjustments.copy(highlights = action.filter.value)
            FilterAction.FilterType.SHADOWS -> adjustments.copy(shadows = action.filter.value)
            FilterAction.FilterType.SATURATION -> adjustments.copy(saturation = action.filter.value)
            FilterAction.FilterType.VIBRANCE -> adjustments.copy(vibrance = action.filter.value)
            FilterAction.FilterType.TEMPERATURE -> adjustments.copy(temperature = action.filter.value)
            FilterAction.FilterType.TINT -> adjustments.copy(tint = action.filter.value)
            FilterAction.FilterType.SHARPEN -> adjustments.copy(sharpen = action.filter.value)
            else -> adjustments
        }
        // This writes back only when adjustments were already stashed by OpenAdjustmentsAction.
        // With no stash, the field stays null, so a later CancelAdjustmentsAction has nothing to
        // restore.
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

        // This is true when the selected style's id appears in state.styles.
        val styleChanged = state.styles.any { it.id == action.selection.style.id }
        // At HIGH quality, or for a style not in the list, ShowBoolEffect(true) is emitted.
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
        val quality = when (state.quality) {
            ImageQuality.NORMAL -> ImageQuality.HIGH
            ImageQuality.HIGH -> ImageQuality.NORMAL
        }
        // Only a switch to HIGH is gated. The first failing check picks the effect, in this order:
        // state premium, Android purchase, subscription. A switch to NORMAL always succeeds.
        return if (quality == ImageQuality.HIGH) {
            ObjectHolder("editor_hd_tap", destinations = DestinationNames.editorDestinations).sendAnalyticsEvent()
            with(state) {
                when {
                    isPremium.not() -> flowOf(StyleLockedEffect())
                    configService.isPurchasedOnAndroid().not() -> flowOf(HdLockedEffect())
                    subscriptionService.isPremium().not() -> flowOf(HdPurchaseEffect())
                    else -> flowOf(
                        QualityChangedEffect(quality),
                        CloseEffect()
                    )
                }
            }
        } else {
            ObjectHolder("editor_sd_tap", destinations = DestinationNames.editorDestinations).sendAnalyticsEvent()
            flowOf(
                QualityChangedEffect(quality),
                CloseEffect()
            )
        }
    }

    private fun reportLoadError(
        style: LibraryStyle,
        allowHd: Boolean,
        quality: ImageQuality,
        ignoredArea: List<LibraryStyle>,
        error: Exception
    ) {
        launch {
            reportLoadErrorBlock(error, style, allowHd, quality, ignoredArea)
        }
    }

    private suspend fun loadBitmap(texture: LoadedTexture): Bitmap? {
        return try {
            // The preset is recycled once BeautyRenderer has produced the bitmap. Any Throwable
            // from either step is logged and yields null.
            val bitmap = beauty.requestPreset(texture.id).let {
                BeautyRenderer.applyTo(it, context).also { _ ->
                    it.recycle()
                }
            }
            bitmap
        } catch (e: Throwable) {
            Logger2.e(e)
            null
        }
    }

    private suspend fun handleBackground(
        state: EditorFeature.State,
        action: ApplyImageAction
    ): Flow<EditorEffect> {
        val pipelineState = state.pipelineState
        // Re-applying the image already in use is discarded, so its texture is not loaded again. A
        // null image removes the background.
        if (action.image != null && pipelineState.backgroundReplace?.image == action.image) {
            return flowOf(Discard)
        }
        val backgroundTextureToRelease = pipelineState.backgroundReplace?.texture?.id
        val backgroundReplace = action.image?.let { image ->
            val bitmap = try {
                image.inputStream(context)
            } catch (e: Throwable) {
                Logger2.e(e)
                null
            }?.use { stream ->
                imagePreprocessor.preprocessToBitmap(stream.readBytes(), 1800000)
            }
            bitmap?.let {
                val textureId = beauty.processBitmap(it, true)
                val texture = GlTexture(textureId, it.width, it.height)
                Pipeline.BackgroundReplace(image, texture)
            }
        }
        // The previous background texture is queued rather than released here. It is queued even
        // when the new image fails to load.
        backgroundTextureToRelease?.let {
            texturesToRelease.add(it)
        }

        val newPipelineState = pipelineState.copy(backgroundReplace = backgroundReplace)
        // stateRef is updated before the load result is checked below.
        stateRef.set(newPipelineState)

        // An image was requested, but reading or preprocessing it failed.
        if (action.image != null && backgroundReplace == null) {
            Logger2.i("Couldn't load background ${action.image}")
            return flowOf(GenericErrorEvent())
        }
        backgroundReplace?.let { background ->
            val id = background.texture.id
            val executed = beauty.beautyMaster.execute(
                TextureActions(id, 2)
            )
            // If the texture action reports failure, an error is emitted instead of the new state.
            if (!executed) {
                Logger2.i(
                    "Couldn't process invalid background texture. " +
                            "Background: ${action.image}, texture id: $id"
                )
                return flowOf(GenericErrorEvent())
            }
        }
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
        val pipelineState = state.pipelineState
        // The id is captured before the copy, so the old frame texture can be queued after the new
        // one exists. A null frame or a frame with no image clears the frame.
        val oldTextureId = pipelineState.frame?.texture?.id
        val pipelineFrame = action.frame?.let { frame ->
            frame.image?.let { image ->
                image.toBitmap(context)?.let { bitmap ->
                    val textureId = beauty.processBitmap(bitmap, false)
                    val texture = GlTexture(textureId, bitmap.width, bitmap.height)
                    Pipeline.Frame(frame, texture)
                }
            }
        }
        oldTextureId?.let {
            texturesToRelease.add(it)
        }
        val newPipelineState = pipelineState.copy(frame = pipelineFrame)
        stateRef.set(newPipelineState)
        return flowOf(
            PipelineStateEffect(newPipelineState),
            ShowBoolEffect(true)
        )
    }

    /**
     * Because of this getter, launch in reportLoadError runs on Dispatchers.Default within scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private suspend fun handleTexture(
        state: EditorFeature.State,
        action: TextureAction
    ): Flow<EditorEffect> {
        // Only textures that the state doesn't already hold are loaded.
        if (action.texture != state.sourceTexture &&
            action.texture != state.texture
        ) {
            // Id 0 counts as no texture and is never handed to processBitmapTexture.
            val isEmpty = action.texture.id == 0
            if (!isEmpty) {
                val loadedTexture =
                    LoadedTexture(action.texture.id, action.texture.width, action.texture.height)
                beauty.processBitmapTexture(loadedTexture)
            }
        }
        return flowOf(Discard)
    }

    /**
     * Only the style id and the background count as a change. Mode, intensity, adjustments and
     * frame do not.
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
                // With no style, adjustments, frame or background applied, stateRef is neither
                // read nor updated.
                if (
                    pipelineState.style == null &&
                    pipelineState.adjustments == null &&
                    pipelineState.frame == null &&
                    pipelineState.backgroundReplace == null
                ) {
                    flow {
                        emitBooleanState(state)
                    }
                } else {
                    // The current state is compared with the last stored one, then replaces it.
                    // The next BooleanAction is therefore compared against this state.
                    val prevState = stateRef.get()
                    val styleChanged = styleChanged(pipelineState, prevState)
                    stateRef.set(pipelineState)
                    flow { emitBooleanStateChange(action, state, styleChanged) }
                }
            }

            is TextureAction -> handleTexture(state, action)
            is StyleSelectionAction -> handleStyle(state, action)
            is ToggleAction -> {
                val pipelineState = state.pipelineState
                // Toggling is ignored while processing and when no style is set.
                if (state.isProcessing) {
                    flowOf(Discard)
                } else {
                    val style = pipelineState.style
                    if (style == null) {
                        flowOf(Discard)
                    } else {
                        // Cycles the style's mode.
                        val mode = when (style.mode) {
                            ImageMode.NONE -> ImageMode.FOREGROUND
                            ImageMode.FOREGROUND -> ImageMode.BACKGROUND
                            ImageMode.BACKGROUND -> ImageMode.NONE
                        }
                        val newPipelineState = pipelineState.copy(style = style.copy(mode = mode))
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
                ObjectHolder("adjustments_reset_tap", destinations = DestinationNames.defaultDestinations)
                    .sendAnalyticsEvent()
                // The stash is cleared so that a later cancel cannot bring back the reset
                // adjustments.
                adjustments = null
                val newPipelineState = state.pipelineState.copy(adjustments = null)
                flowOf(
                    PipelineStateEffect(newPipelineState),
                    ShowBoolEffect(false),
                    AdjustmentsResetEffect()
                )
            }

            is OpenAdjustmentsAction -> {
                if (state.screen != EditorScreen.ADJUSTMENTS) {
                    flowOf(Discard)
                } else {
                    val pipelineState = state.pipelineState
                    // The current adjustments are stashed, and the emitted state has none.
                    // CancelAdjustmentsAction puts them back, and ResetFilterAction drops them.
                    adjustments = pipelineState.adjustments
                    val newPipelineState = pipelineState.copy(adjustments = null)
                    flowOf(
                        PipelineStateEffect(newPipelineState),
                        ShowBoolEffect(false)
                    )
                }
            }

            is CancelAdjustmentsAction -> {
                // Outside the adjustments screen, only a forced cancel goes through. A forced
                // cancel with nothing stashed is discarded, so it never wipes the pipeline's
                // adjustments.
                if (state.screen != EditorScreen.ADJUSTMENTS && !action.force) {
                    flowOf(Discard)
                } else if (action.force && adjustments == null) {
                    flowOf(Discard)
                } else {
                    // The state is built from the stash before the stash is cleared. Clearing
                    // first would restore null adjustments instead.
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
                // With no style, the style stays null and the value is dropped, but all three
                // effects are still emitted.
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
        }
    }
}
