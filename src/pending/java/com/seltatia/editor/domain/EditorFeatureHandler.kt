/*
 * Turns each editor action into a flow of editor effects, either by passing the state and action
 * to one of six injected collaborators or by answering inline. The inline branches cover tool
 * switching, back navigation, loading and busy flags, the auto paywall check and saving. Saving
 * exports the current texture as a JPEG, sends an editor_save_tap event when storage write
 * permission is granted, and then picks either a save-photo consent route or an app-rate route.
 * savedStylePhotos is the only mutable state held here, and release frees three collaborators and
 * clears the result directory.
 */
package com.seltatia.editor.domain

import actor.Actor
import app.editor.EditorEffectHandler
import app.editor.EditorPreviewProcessor
import app.editor.FaceDetectStep
import app.editor.ShareActionHandler
import app.editor.StyleActionReducer
import app.editor.TextureLoader
import analytics.AnalyticsEvent
import android.content.Context
import android.graphics.Bitmap
import beauty.BeautyException
import app.beauty.BeautyManager
import com.seltatia.beauty.pipeline.Pipeline
import com.seltatia.editor.pipeline.GlTexture
import com.seltatia.services.bootstrap.BootstrapIntentService
import common.asFlow
import common.backgroundParams
import common.faceNumber
import common.segmentationTypeName
import app.parcel.OnlineProcessingSettings
import app.starter.callbacks.ConsentManager
import app.starter.callbacks.ConsentManager as DefaultConsentManager
import destinations.AnalyticsDestinations
import app.editor.actions.AdjustmentsFlowCollector
import editor.ApplyAdjustments
import app.editor.actions.ApplyImageContinuation
import app.editor.actions.ApplyTool
import app.editor.actions.AutoPurchaseEffect
import app.editor.actions.Back
import editor.CheckAutoPaywall
import editor.CloseEditor
import editor.CloseTool
import app.editor.actions.Dismiss
import app.editor.actions.EditorAction
import app.editor.actions.EditorEffect
import editor.EditorFiles
import app.editor.actions.EditorOpened
import app.editor.actions.Empty
import app.editor.actions.ExportedImageRouteEvent
import app.editor.actions.GenericErrorEvent
import app.editor.actions.ImageMode
import app.editor.actions.ImageQuality
import app.editor.actions.InitializeContinuation
import editor.NavigateBack
import app.editor.actions.Noop
import editor.PreProcess
import app.editor.actions.PreProcessedImageEvent
import app.editor.actions.Processing
import editor.ProcessingAction
import app.editor.actions.Ready
import app.editor.actions.ReloadEffect
import app.editor.actions.SaveEvent
import app.editor.actions.SaveImageContinuation
import editor.SegmentationType
import app.editor.actions.SetBusy
import app.editor.actions.SetLoading
import app.editor.actions.Share
import editor.ShareAction
import app.editor.actions.ShowMessageAction
import editor.ShowStyleLocked
import editor.StyleAction
import app.editor.actions.StyleIntensity
import app.editor.actions.StyleLockedEffect
import app.editor.actions.StyleSelectedEffect
import app.editor.actions.ToolSelectedEffect
import onboarding.OnboardingModule
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import app.library.sync.LibraryRepository
import logging.ErrorLogger
import metadata.ImageMetadata
import prefs.PreferenceCache
import image.save.ImageFileStorage
import app.subscription.SubscriptionManager

class EditorFeatureHandler(
  val initializeActor: EditorPreviewProcessor,
  val preProcessActor: TextureLoader,
  val segmentActor: FaceDetectStep,
  val processingActor: EditorEffectHandler,
  val styleActor: StyleActionReducer,
  val shareActor: ShareActionHandler,
  val context: Context,
  val filesGateway: ImageFileStorage,
  val experiments: OnboardingModule,
  val configService: OnlineProcessingSettings,
  val saveUploadPhotoGateway: ConsentManager,
  val beautyWrapper: BeautyManager,
  val editorFiles: EditorFiles,
  val stylesGateway: LibraryRepository,
  val preferenceCache: PreferenceCache,
  val subscriptionService: SubscriptionManager
) : Actor<EditorFeature.State, EditorAction, EditorEffect>, ImageMetadata {

  /**
   * Only the ApplyTool branch writes this map. Each entry holds the pipeline state from just
   * before a switch to that tool, and a later switch to the same tool replaces the entry.
   */
  val savedStylePhotos: MutableMap<ImageMode, Pipeline.State> = LinkedHashMap()

  /**
   * Each branch returns a flow. Action types that no branch matches throw
   * NoWhenBranchMatchedException instead of being ignored.
   */
  override suspend fun handleAction(state: EditorFeature.State, action: EditorAction): Flow<EditorEffect> = when (action) {
    is Noop -> initializeActor.initialize(state)
    is PreProcess -> preProcessActor.preProcess(state)
    is PreProcessedImageEvent -> segmentActor.detectFaces(state, action)
    is StyleAction -> styleActor.reduce(state, action)
    is ProcessingAction -> processingActor.process(state, action)
    is ShareAction -> shareActor.dispatch(state, action)
    is CheckAutoPaywall -> maybeShowAutoPaywall(state)
    is ApplyTool -> when {
      // A locked tool, or a request for the tool that is already active, yields Empty and leaves
      // savedStylePhotos unchanged.
      state.isToolLocked -> asFlow(Empty)
      state.imageMode == action.tool -> asFlow(Empty)
      else -> {
        // The state is stored before the selection effect is emitted, so the entry holds the state
        // that was in effect before the switch.
        savedStylePhotos[action.tool] = state.pipelineState
        asFlow(ToolSelectedEffect(action.tool))
      }
    }
    is ApplyAdjustments -> flow(AdjustmentsFlowCollector(action, this, state))
    // Branches follow the position of the current tool in ImageMode
    is ShowMessageAction -> when (state.imageMode.ordinal) {
      // Ordinal 0 switches to STYLE and ordinal 1 switches to HIDDEN. Every other mode shows no
      // message and yields Empty.
      0 -> asFlow(ToolSelectedEffect(ImageMode.STYLE))
      1 -> asFlow(ToolSelectedEffect(ImageMode.HIDDEN))
      else -> asFlow(Empty)
    }
    is Share -> {
      // editor_open goes to the default destination with the photo id and the action's source, and
      // it is sent before EditorOpened is emitted.
      AnalyticsEvent(
        "editor_open",
        mapOf("photo_id" to state.photoId, "source" to action.source),
        AnalyticsDestinations.DEFAULT
      ).send()
      asFlow(EditorOpened(action.source))
    }
    is NavigateBack -> when (state.imageMode.ordinal) {
      // Ordinal 0 moves to STYLE and ordinal 1 closes the whole editor. Ordinals 2 to 5 close the
      // current tool, and any higher ordinal throws.
      0 -> asFlow(ToolSelectedEffect(ImageMode.STYLE))
      1 -> asFlow(CloseEditor)
      2, 3, 4, 5 -> asFlow(CloseTool(state.imageMode))
      else -> throw NoWhenBranchMatchedException()
    }
    is SetLoading -> {
      // The bootstrap service starts only when loading turns on. When loading turns off, only
      // Processing(false) is emitted.
      if (action.loading) BootstrapIntentService.start(context)
      asFlow(Processing(action.loading))
    }
    is SetBusy -> asFlow(Ready(action.busy))
    is StyleIntensity -> {
      // Online processing is switched on before the selection effect is emitted. The Back branch
      // does the same before it reloads.
      configService.setOnlineProcessing(true)
      asFlow(StyleSelectedEffect(action.selection))
    }
    is Back -> {
      configService.setOnlineProcessing(true)
      asFlow(ReloadEffect())
    }
    is SaveEvent -> handleSave(state, action)
    is Dismiss -> asFlow(CloseEditor)
    is ShowStyleLocked -> asFlow(StyleLockedEffect())
    else -> throw NoWhenBranchMatchedException()
  }

  /**
   * Releases the pre-process, processing and style collaborators, then clears the "result"
   * directory through the storage's static clear.
   */
  override fun release() {
    preProcessActor.release()
    processingActor.release()
    styleActor.release()
    ImageFileStorage.clear(filesGateway.getDirectory("result"))
  }

  /**
   * Fetches a bitmap for the texture id, writes it as quality-90 JPEG into an "export" cache file
   * named from the suffix, and recycles the bitmap after the stream is closed.
   */
  suspend fun exportStyledJpeg(texture: GlTexture, styleNameSuffix: String): File {
    val outputFile = editorFiles.filesGateway.getCacheFile(
      "export",
      editorFiles.filesGateway.createImageFileName(styleNameSuffix)
    )
    val bitmap = beautyWrapper.requestPreset(texture.id)
    FileOutputStream(outputFile).use { out ->
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    }
    bitmap.recycle()
    return outputFile
  }

  /**
   * The export runs first. A BeautyException is logged and returns GenericErrorEvent, and in that
   * case no analytics are sent and no consent check runs. Any other exception propagates to the
   * caller.
   */
  suspend fun handleSave(state: EditorFeature.State, action: SaveEvent): Flow<EditorEffect> {
    val style = state.pipelineState.style?.style
    val resultFile = try {
      // For example, a style with artwork "noir" gives the suffix "_noir". With no style the
      // suffix is empty.
      val styleNameSuffix = if (style != null) "_${style.artwork}" else ""
      exportStyledJpeg(state.texture, styleNameSuffix)
    } catch (e: BeautyException) {
      ErrorLogger.log(e)
      return asFlow(GenericErrorEvent())
    }
    val hasWritePermission = action.hasStorageWritePermission
    // The analytics block runs only when write permission is granted. The consent check below runs
    // in both cases.
    if (hasWritePermission) {
      val background = state.pipelineState.backgroundReplace?.image
      val segmentType = state.pipelineState.style?.maskMode ?: SegmentationType.NONE
      val frame = state.pipelineState.frame?.image?.number
      val styleIntensity = state.pipelineState.style?.intensity ?: 1f
      // The style counts as the daily style only when its id equals the id of the store's current
      // daily entry.
      val isDailyStyle = style != null && style.id == stylesGateway.store.state.value.daily?.id
      // A style with no recorded source, including the case where there is no style, is reported
      // as "library".
      val uiSource = stylesGateway.store.state.value.sources[style?.id] ?: "library"

      val styleSelectOptions = state.analytics
      val styleLoc = styleSelectOptions.styleLoc
      val stylesApplied = styleSelectOptions.appliedStyles.size
      // A percentage is reported only when the slider was moved. For example, intensity 0.755
      // truncates to 75. When the slider was not moved, style_intensity is 100 and the changed
      // flag is false.
      val intensityPercent = if (styleSelectOptions.intensityChanged) (styleIntensity * 100f).toInt() else null
      val eventParams = buildMap {
        put("photo_id", state.photoId)
        put("style", style?.artwork ?: "")
        // When there is no frame, the reported frame is "original".
        put("frame", frame?.toString() ?: "original")
        // NORMAL quality is reported as "sd". Every other quality is reported as "hd".
        put("quality", if (state.quality == ImageQuality.NORMAL) "sd" else "hd")
        put("style_source", uiSource)
        put("face", faceNumber(styleSelectOptions.faces))
        put("is_premium", "${(style?.paid ?: false)}")
        put("segm_type", segmentationTypeName(segmentType))
        put("style_intensity", "${(intensityPercent ?: 100)}")
        put("style_intensity_slider_changed", "${(intensityPercent != null)}")
        put("style_loc", styleLoc)
        put("styles_applied", "$stylesApplied")
      }
      // Later maps win on duplicate keys, so the background parameters and the promotion entry
      // override any matching base keys.
      val analyticsEvents = eventParams +
        backgroundParams(background) +
        if (isDailyStyle) mapOf("promotion" to "editor_daily") else emptyMap()
      // This event goes to the EXTENDED destination. The other events in this file go to DEFAULT.
      AnalyticsEvent("editor_save_tap", analyticsEvents, AnalyticsDestinations.EXTENDED).send()
    }
    experiments.current()
    val consentGateway = (saveUploadPhotoGateway as DefaultConsentManager).run {
      // When the consent prompt is due, PREFS_ASKING_SHOWN is stored as true and consentGateway
      // becomes true. Otherwise consentGateway stays false.
      if (shouldShowConsent(3)) {
        prefs.putBoolean("PREFS_ASKING_SHOWN", true)
        return@run true
      }
      false
    }
    // With permission, three effects are emitted in order. The route is ShowAskSavePhoto when
    // consent is shown and ShowAppRate otherwise, and the second argument is the inverse of that
    // flag. Without permission, only SaveImageContinuation is emitted.
    return if (hasWritePermission) {
      flowOf<EditorEffect>(
        InitializeContinuation(),
        ApplyImageContinuation(),
        ExportedImageRouteEvent(
          resultFile,
          consentGateway.not(),
          if (consentGateway) EditorNews.Route.ShowAskSavePhoto() else EditorNews.Route.ShowAppRate()
        )
      )
    } else {
      asFlow(SaveImageContinuation())
    }
  }

  /**
   * Each guard, checked in order, returns Empty. The paywall appears only in editing mode, outside
   * the image_picker source, for users who are neither premium nor past their trial, and only when
   * the preference flag is set. A missing flag counts as false.
   */
  suspend fun maybeShowAutoPaywall(state: EditorFeature.State): Flow<EditorEffect> {
    return when {
      !state.isEditing -> asFlow(Empty)
      state.analytics.source == "image_picker" -> asFlow(Empty)
      subscriptionService.isPremium() -> asFlow(Empty)
      subscriptionService.isTrialUsed() -> asFlow(Empty)
      !preferenceCache.getBoolean("KEY_PREF_SHOW_AUTO_PAYWALL", false) -> asFlow(Empty)
      else -> {
        // Waits 500 ms, then clears the flag before emitting, so the paywall shows once until
        // something sets the flag again.
        delay(500)
        preferenceCache.putBoolean("KEY_PREF_SHOW_AUTO_PAYWALL", false)
        asFlow(AutoPurchaseEffect())
      }
    }
  }
}
