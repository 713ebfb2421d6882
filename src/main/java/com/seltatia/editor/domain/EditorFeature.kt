/*
 * Runs the photo editor as a unidirectional store built on the Feature base. BootStrapperImpl
 * turns outside flows into actions: connectivity, config, library state, shared status and library
 * style picks. ActorImpl sends each action to a sub-actor or handles it itself, returning a flow
 * of effects. ReducerImpl folds effects into the immutable State. PostProcessorImpl turns Trigger
 * effects into follow-up actions, and NewsPublisherImpl turns Navigate and News effects into
 * one-off EditorNews. A small Restorable slice of State is registered in the TimeCapsule, and
 * release() frees the actor, the bootstrapper scope and the state's bitmap.
 */
package com.seltatia.editor.domain

import app.editor.EditorPreviewProcessor as InitializeActor
import app.editor.TextureLoader as PreProcessActor
import app.editor.EditorEffectHandler as ProcessingActor
import app.editor.FaceDetectStep as SegmentActor
import app.editor.ShareActionHandler as ShareActor
import app.editor.StyleActionReducer as StyleActor
import analytics.AnalyticsSender
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import app.beauty.BeautyManager as BeautyWrapper
import app.subscription.SubscriptionManager as SubscriptionService
import prefs.PreferenceCache as KeyValueCache
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.seltatia.beauty.pipeline.Pipeline
import com.seltatia.config.ConfigService
import app.parcel.OnlineProcessingSettings
import app.adjust.Adjustment
import app.editor.actions.StyleIntensity
import com.seltatia.background.PrismaImage
import com.seltatia.editor.pipeline.GlTexture
import com.seltatia.face.Face
import com.seltatia.library.model.LibraryStyle
import com.seltatia.services.bootstrap.BootstrapIntentService
import app.styles.sharing.SharedStatus as StyleChange
import com.seltatia.styles.storage.StylesGateway
import app.editor.actions.ExportCacheCleaner as EditorFiles
import experiments.Experiments
import feature.Feature
import image.save.ImageFileStorage as FilesGateway
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import lifecycle.Releasable
import mvi.Actor
import mvi.TimeCapsule
import network.ConnectivityDetector
import subscriptions.SubscriptionBag
import tooltips.ToolTipGateway
import consent.ConsentService as SaveUploadPhotoGateway

/**
 * The initial state is rebuilt from a Restorable found in timeCapsule under this class key, or
 * from defaults. Either way isInitialized starts false, so the Initialize action has to run again
 * to fill in networking, styles and blur data.
 */
class EditorFeature(
    timeCapsule: TimeCapsule<in Parcelable>,
    private val actor: ActorImpl,
    newsPublisher: NewsPublisherImpl,
    reducer: ReducerImpl,
    postProcessor: PostProcessorImpl,
    private val bootStrapper: BootStrapperImpl
) : Feature<EditorFeature.Action, EditorFeature.Effect, EditorFeature.State, EditorNews>(
    initialState = (timeCapsule.get(EditorFeature::class.java) as EditorFeature.State.Restorable?)?.toState() ?: EditorFeature.State(),
    initialAction = EditorFeature.Action.Initialize(),
    bootstrapper = bootStrapper,
    actor = actor,
    reducer = reducer,
    postProcessor = postProcessor,
    newsPublisher = newsPublisher
), Releasable {

    /**
     * Only Effect.Initialized sets isInitialized to true in the reducer, so this filter holds back
     * every state produced before initialization finishes.
     */
    override val stateFilter: (State) -> Boolean = { it.isInitialized }

    init {
        // Registers under the same class key that the constructor reads from, so the stored entry
        // is the one used on the next construction.
        timeCapsule.register(EditorFeature::class.java, RestorableStateSupplier(this))
    }

    /**
     * Releases the actor first, which deletes the "result" cache folder, then cancels the
     * bootstrapper scope, then recycles the current state's background blur bitmap.
     */
    override fun release() {
        actor.release()
        bootStrapper.release()
        state.release()
    }

    /**
     * Collects five outside sources on its own Default-dispatcher scope and re-emits them as
     * actions through one shared flow. Collection starts in init, at construction, and not when
     * the flow is first collected.
     */
    class BootStrapperImpl @Inject constructor(
        private val sharedStatus: MutableSharedFlow<StyleChange>,
        private val stylesGateway: app.library.sync.LibraryRepository,
        private val connectivityDetector: ConnectivityDetector,
        private val libraryStyleSelect: MutableSharedFlow<StyleSelection>,
        private val config: MutableSharedFlow<ConfigService.Config>
    ) : () -> Flow<Action>,
        CoroutineScope by CoroutineScope(Dispatchers.Default + Job()),
        Releasable {

        /**
         * A MutableSharedFlow with no replay, so an action emitted while nobody collects the flow
         * from invoke() is dropped and not buffered.
         */
        private val actionEmitter = MutableSharedFlow<Action>()

        private val subscriptions = SubscriptionBag()

        /**
         * Each call launches an independent collector in this scope; their order only decides
         * which coroutine is launched first.
         */
        init {
            subscribeSharedStatus()
            subscribeStylesUpdate()
            subscribeInternetConnectionUpdate()
            subscribeOnlineProcessPermissionStateChange()
            subscribeArtStylesStyleSelect()
        }

        /**
         * Returns the same hot flow on every call; it never completes on its own.
         */
        override fun invoke(): Flow<Action> = actionEmitter

        private fun subscribeInternetConnectionUpdate() {
            // Every connectivity value becomes a Bootstrap action. handleBootstrap records it as
            // network availability and starts BootstrapIntentService only when it is true.
            connectivityDetector.observeConnection()
                .onEach { actionEmitter.emit(Action.Bootstrap(it)) }
                .launchIn(this)
        }

        private fun subscribeOnlineProcessPermissionStateChange() {
            // distinctUntilChanged passes only changes of the onlineProcessing flag. For example,
            // true, true, false yields two OnlinePermission actions, true and then false.
            config
                .map { it.onlineProcessing }
                .distinctUntilChanged()
                .onEach { actionEmitter.emit(Action.OnlinePermission(it)) }
                .launchIn(this)
        }

        private fun subscribeStylesUpdate() {
            // Watches only the daily and favorite parts of the library state, compared as a pair
            // by equality. Any change emits a StylesUpdate action that carries no data.
            stylesGateway.state
                .map { it.daily to it.favorite }
                .distinctUntilChanged()
                .onEach { actionEmitter.emit(Action.Style.StylesUpdate()) }
                .launchIn(this)
        }

        /**
         * The returned Job is not kept; the collector ends only when the scope is cancelled in
         * release().
         */
        private fun subscribeSharedStatus(): Job = launch {
            sharedStatus.collect {
                actionEmitter.emit(Action.Share.StatusChanged(it))
            }
        }

        /**
         * cancel() cancels this scope's Job, which stops all five collectors. After that no
         * further actions reach actionEmitter.
         */
        override fun release() {
            subscriptions.clear()
            cancel()
        }

        /**
         * A selection made in the library becomes Style.Select, which the style sub-actor handles.
         */
        private fun subscribeArtStylesStyleSelect(): Job = launch {
            libraryStyleSelect.collect {
                actionEmitter.emit(Action.Style.Select(it))
            }
        }

    }

    /**
     * A pure reducer: every branch returns a copy of the incoming state and never mutates it.
     */
    class ReducerImpl @Inject constructor() : (State, Effect) -> State {

        /**
         * Each effect changes only its own fields. PipelineChanged moves the current pipeline into
         * previousPipelineState before storing the new one. QualityChanged marks processing as
         * running and Finished clears it. StyleApplied adds the style to processedStyles and its
         * id to stylesAppliedUntilSave. Saved increments savesCount, and StylesAppliedReset
         * empties the id set. Navigate, Event and NoEffect return the state unchanged. The when is
         * exhaustive over the sealed Effect, so a new effect type must be handled here.
         */
        override fun invoke(
            state: State,
            effect: Effect
        ): State = when (effect) {
            is Effect.Initialized -> state.copy(
                isInitialized = true,
                isNetworkAvailable = effect.isNetworkAvailable,
                isOnlineProcessPermissionGranted = effect.isOnlineProcessPermissionGranted,
                backgroundBlurImage = effect.backgroundBlurImage,
                dailyStyle = effect.dailyStyle,
                styles = effect.styles,
                styleImageBindPercent = effect.styleImageBindPercent,
                bottomPanelImageBindPercent = effect.bottomPanelImageBindPercent
            )
            is Effect.PreProcessed -> state.copy(
                isPreProcessed = true,
                originalTexture = effect.originalTexture,
                processedTexture = effect.processedTexture
            )
            is Effect.Segmented -> state.copy(
                isSegmentationAvailable = effect.isSegmentationAvailable,
                analytics = state.analytics.copy(faces = effect.faces)
            )
            is Effect.Saved -> state.copy(
                analytics = state.analytics.copy(savesCount = state.analytics.savesCount + 1)
            )
            is Effect.StylesAppliedReset -> state.copy(
                analytics = state.analytics.copy(stylesAppliedUntilSave = emptySet())
            )
            is Effect.ProcessedStylesReset -> state.copy(processedStyles = emptySet())
            is Effect.Processing.PipelineChanged -> state.copy(
                previousPipelineState = state.pipelineState,
                pipelineState = effect.pipeline
            )
            is Effect.Processing.Running -> state.copy(isProcessingRunning = effect.isRunning)
            is Effect.Processing.Finished -> state.copy(
                processedTexture = effect.texture,
                isProcessingRunning = false
            )
            is Effect.Processing.StyleApplied -> state.copy(
                processedStyles = state.processedStyles + effect.style,
                analytics = state.analytics.copy(
                    styleLocation = effect.location,
                    stylesAppliedUntilSave = state.analytics.stylesAppliedUntilSave + effect.style.id
                )
            )
            is Effect.StylesUpdated -> state.copy(
                dailyStyle = effect.dailyStyle,
                styles = effect.styles
            )
            is Effect.ToolChanged -> state.copy(tool = effect.tool)
            is Effect.QualityChanged -> state.copy(
                quality = effect.quality,
                isProcessingRunning = true
            )
            is Effect.IntensityChanged -> state.copy(
                analytics = state.analytics.copy(isIntensityEverChanged = true)
            )
            is Effect.BackgroundBlurReady -> state.copy(backgroundBlurImage = effect.bitmap)
            is Effect.OnlinePermissionChanged -> state.copy(isOnlineProcessPermissionGranted = effect.isGranted)
            is Effect.NetworkChanged -> state.copy(isNetworkAvailable = effect.isAvailable)
            is Effect.OpeningSourceChanged -> state.copy(
                analytics = state.analytics.copy(editorOpeningSource = effect.source)
            )
            is Effect.Navigate, is Effect.Event, is Effect.NoEffect -> state
        }
    }

    /**
     * Feeds follow-up actions back into the feature. Only Trigger effects produce one; every other
     * effect yields an empty list.
     */
    class PostProcessorImpl @Inject constructor() : (Action, Effect, State) -> List<Action> {

        /**
         * Maps each Trigger subtype one-to-one to an action. For example, Back inside the FRAME
         * tool makes handleBack emit Trigger.ToolClose(FRAME, false). That becomes
         * Action.ToolClose here, and handleToolClose then runs the rollback. listOfNotNull drops
         * the null produced for non-trigger effects.
         */
        override fun invoke(
            action: Action,
            effect: Effect,
            state: State
        ): List<Action> = listOfNotNull(
            when (effect) {
                is Effect.Event.Trigger -> when (effect) {
                    is Effect.Event.Trigger.PreProcess -> Action.PreProcess()
                    is Effect.Event.Trigger.Process -> Action.Processing.Process(effect.request)
                    is Effect.Event.Trigger.Segment -> Action.Segment(effect.image)
                    is Effect.Event.Trigger.OnlineProcessingStart -> Action.Processing.Online.Start(effect.requestId)
                    is Effect.Event.Trigger.QualityChange -> Action.Processing.Quality.Change(effect.quality)
                    is Effect.Event.Trigger.StylesUpdate -> Action.Style.StylesUpdate()
                    is Effect.Event.Trigger.OnlineProcessingRequest -> Action.Processing.Online.Request()
                    is Effect.Event.Trigger.ToolClose -> Action.ToolClose(effect.tool, effect.isApplied)
                    is Effect.Event.Trigger.AutoPaywall -> Action.AutoPaywall()
                    is Effect.Event.Trigger.StyleSelect -> Action.Processing.StyleApply(effect.selection)
                }
                else -> null
            }
        )
    }

    /**
     * Dispatches actions. Initialize, PreProcess, Segment, Style, Processing and Share go to
     * injected sub-actors, and the rest are handled below. It also keeps per-tool pipeline
     * snapshots between ToolChange and ToolClose.
     */
    class ActorImpl @Inject constructor(
        private val initializeActor: InitializeActor,
        private val preProcessActor: PreProcessActor,
        private val segmentActor: SegmentActor,
        private val processingActor: ProcessingActor,
        private val styleActor: StyleActor,
        private val shareActor: ShareActor,
        private val context: Context,
        private val filesGateway: FilesGateway,
        private val experiments: Experiments,
        private val configService: OnlineProcessingSettings,
        private val saveUploadPhotoGateway: SaveUploadPhotoGateway,
        private val beautyWrapper: BeautyWrapper,
        private val editorFiles: EditorFiles,
        private val stylesGateway: StylesGateway,
        private val preferenceCache: KeyValueCache,
        private val subscriptionService: SubscriptionService
    ) : Actor<State, Action, Effect>, Releasable {

        /**
         * Releases the three sub-actors that hold resources, then deletes the "result" subfolder
         * of the files cache.
         */
        override fun release() {
            preProcessActor.release()
            processingActor.release()
            styleActor.release()
            FilesGateway.deleteRecursively(filesGateway.getCacheSubdir("result"))
        }

        // Pipeline state at the moment each tool was opened, used to roll back on close
        private val pipelineStatesByTool = mutableMapOf<State.Tool, Pipeline.State>()

        /**
         * Branches are checked top-down. Navigation.Back is matched before the general Navigation
         * branch, so only the other navigation actions become a bare Navigate effect. The casts on
         * AutoPaywall and SaveAction make overload resolution pick the private handlers below and
         * not recurse into this method.
         */
        override suspend fun handle(state: State, action: Action): Flow<Effect> = when (action) {
            is Action.Initialize -> initializeActor.handle(state, action)
            is Action.PreProcess -> preProcessActor.handle(state, action)
            is Action.Segment -> segmentActor.handle(state, action)
            is Action.Style -> styleActor.handle(state, action)
            is Action.Processing -> processingActor.handle(state, action)
            is Action.Share -> shareActor.handle(state, action)
            is Action.AutoPaywall -> handle(state, action as Action.AutoPaywall)
            is Action.ToolChange -> handleToolChange(state, action)
            is Action.ToolClose -> handleToolClose(state, action)
            is Action.ToolToggle -> handleToolToggle(state, action)
            is Action.Tracking.OpeningSource -> handleOpeningSource(state, action)
            is Action.Navigation.Back -> handleBack(state, action)
            is Action.Bootstrap -> handleBootstrap(state, action)
            is Action.OnlinePermission -> handleOnlinePermission(state, action)
            is Action.ProcessingStarted -> handleProcessingStarted(state, action)
            is Action.ProcessingRequest -> handleProcessingRequest(state, action)
            is Action.SaveAction -> handle(state, action as Action.SaveAction)
            is Action.Navigation -> flowOf(Effect.Navigate)
            is Action.ShowPending -> flowOf(Effect.Event.News.Pending())
        }

        /**
         * Shows the automatic paywall only when several conditions all hold: the network is up,
         * the editor was not opened from "image_picker", the user is neither premium nor has used
         * a trial, and the stored flag is set. Any failed check returns NoEffect.
         */
        private suspend fun handle(state: State, action: Action.AutoPaywall): Flow<Effect> {

            if (!state.isNetworkAvailable) {
                return noEffect()
            }

            if (state.analytics.editorOpeningSource == "image_picker") {
                return noEffect()
            }

            if (subscriptionService.isPremium() || subscriptionService.isTrialUsed()) {
                return noEffect()
            }

            val needsToShowAutoPaywall =
                preferenceCache.getBoolean("KEY_PREF_SHOW_AUTO_PAYWALL", false)

            if (!needsToShowAutoPaywall) {
                return noEffect()
            }

            // The flag is cleared only after the delay. If the coroutine is cancelled during the
            // delay, the flag stays set and a later AutoPaywall can still show.
            delay(500)
            preferenceCache.putBoolean("KEY_PREF_SHOW_AUTO_PAYWALL", false)
            return flowOf(Effect.Event.News.Purchase.Auto())
        }

        /**
         * Writes the processed texture to a JPEG file, reports analytics when saving is permitted,
         * and decides which route follows: ask-save prompt, paywall or app rating.
         */
        private suspend fun handle(state: State, saveAction: Action.SaveAction): Flow<Effect> {

            val style = state.pipelineState.style?.style

            val texture = state.processedTexture

            // For example, a style whose artwork is "abc" gives the postfix "_abc"; with no style
            // the postfix is empty.
            val postfix = when {
                style != null -> "_${style.artwork}"
                else -> ""
            }

            // The export runs before the permission flag is checked, so the file is written in
            // both outcomes.
            val file = exportTexture(texture, postfix)

            val isSaved = saveAction.hasStorageWritePermission
            if (isSaved) {
                val image = state.pipelineState.backgroundReplace?.image
                val mode = state.pipelineState.style?.maskMode ?: StyleIntensity.NONE
                val frameId = state.pipelineState.frame?.frame?.number
                val intensity = state.pipelineState.style?.intensity ?: 1f
                // Counts as the daily style only when the applied style's id equals the daily id
                // in the gateway's current state.
                val isDailyStyle = style != null &&
                        style.id == stylesGateway.state.value.daily?.id
                // Uses the source recorded in the gateway for this style id, or "library" when
                // there is no style or no entry.
                val location = style?.let { stylesGateway.state.value.sources[it.id] } ?: "library"
                // Intensity is reported as a percentage only if the user ever changed it. For
                // example, 0.75 becomes 75; otherwise null is sent.
                AnalyticsSender.onPhotoSaved(
                    state.sessionId,
                    style,
                    isDailyStyle,
                    state.analytics.styleLocation,
                    state.analytics.stylesAppliedUntilSave.size,
                    state.quality,
                    location,
                    state.analytics.faces,
                    image,
                    mode,
                    frameId?.toString(),
                    if (state.analytics.isIntensityEverChanged) (intensity * 100f).toInt() else null
                )
            }

            // savesCount here counts only saves already reduced, because this save's Effect.Saved
            // is emitted below. With the first-saves variant, 1..3 therefore matches the 2nd, 3rd
            // and 4th saves. With the odd-saves variant, 1, 3 and 5 match the 2nd, 4th and 6th
            // saves. Offline, disabled, completed or unknown variants never allow it.
            val paywall = experiments.paywallAfterSaving()
            val model = paywall.model
            val isPaywallAllowed =
                if (state.isNetworkAvailable && paywall.isEnabled && !paywall.isCompleted) {
                    when (model?.variant) {
                        paywall.firstSavesVariant -> state.analytics.savesCount in 1..3
                        paywall.oddSavesVariant -> listOf(1, 3, 5).contains(state.analytics.savesCount)
                        else -> false
                    }
                } else {
                    false
                }

            // shownCount selects a per-slot skip setting: 0, 1 and 2 map to firstShown,
            // secondShown and thirdShown. A missing setting, or a count of 3 or more, means skip.
            val isSkipped = if (isPaywallAllowed) {
                when (experiments.paywallAfterSaving().shownCount) {
                    0 -> model?.firstShown?.skip ?: true
                    1 -> model?.secondShown?.skip ?: true
                    2 -> model?.thirdShown?.skip ?: true
                    else -> true
                }
            } else {
                true
            }
            // A counted skip moves the next eligible save on to the next slot's setting.
            if (isPaywallAllowed && isSkipped) {
                experiments.paywallAfterSaving().incrementShownCount()
            }
            val showPaywall = isPaywallAllowed && !isSkipped

            // The prompt is marked as shown as soon as it is due, even when the save itself is
            // then denied.
            val askSavePhoto = saveUploadPhotoGateway.shouldAskSavePhoto(3)
            if (askSavePhoto) {
                saveUploadPhotoGateway.setAskSavePhotoShown(true)
            }

            // On success the reducer gets, in order, the save count increment, the reset of
            // applied style ids, and the news. isAppRate is true only when neither the ask prompt
            // nor the paywall is chosen.
            return if (isSaved) {
                flowOf(
                    Effect.Saved(),
                    Effect.StylesAppliedReset(),
                    Effect.Event.News.Saved(
                        file,
                        !(askSavePhoto || showPaywall),
                        when {
                            // The ask-save prompt takes priority over the paywall when both are
                            // due.
                            askSavePhoto -> EditorNews.Route.ShowAskSavePhoto()
                            showPaywall -> EditorNews.Route.ShowPaywallAfterSaving()
                            else -> EditorNews.Route.ShowAppRate()
                        }
                    )
                )
            } else {
                // Without permission, no analytics are sent, savesCount is not incremented and the
                // applied style ids are kept.
                flowOf(Effect.Event.News.SaveDenied())
            }
        }

        /**
         * Asks beautyWrapper for a bitmap of the texture id and compresses it as JPEG at quality
         * 90 into the file. The bitmap is recycled after the stream is closed, and the file is
         * returned.
         */
        private suspend fun exportTexture(texture: GlTexture, postfix: String): File {
            return editorFiles.getImageFile(postfix).also {
                val bitmap = beautyWrapper.requestPreset(texture.id)
                it.outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
                bitmap.recycle()
            }
        }

        /**
         * The stored source is what the auto-paywall check later compares with "image_picker".
         */
        private fun handleOpeningSource(
            state: State,
            action: Action.Tracking.OpeningSource
        ): Flow<Effect> {
            AnalyticsSender.onOpeningSource(state.sessionId, action.source)
            return flowOf(Effect.OpeningSourceChanged(action.source))
        }

        /**
         * Turns online processing on in settings before emitting the trigger; PostProcessorImpl
         * turns that trigger into Processing.Online.Request.
         */
        private fun handleProcessingRequest(
            state: State,
            processingRequest: Action.ProcessingRequest
        ): Flow<Effect> {
            configService.setOnlineProcessing(true)
            return flowOf(Effect.Event.Trigger.OnlineProcessingRequest())
        }

        /**
         * Turns online processing on, then passes the request id on through the trigger to
         * Processing.Online.Start.
         */
        private fun handleProcessingStarted(
            state: State,
            action: Action.ProcessingStarted
        ): Flow<Effect> {
            configService.setOnlineProcessing(true)
            return flowOf(Effect.Event.Trigger.OnlineProcessingStart(action.requestId))
        }

        /**
         * NoEffect leaves the state unchanged and produces no follow-up action or news.
         */
        private fun noEffect(): Flow<Effect> = flowOf(Effect.NoEffect)

        private fun handleBootstrap(
            state: State,
            bootstrapAction: Action.Bootstrap
        ): Flow<Effect> {
            if (bootstrapAction.isInternetConnected) {
                BootstrapIntentService.bootstrap(context)
            }
            return flowOf(Effect.NetworkChanged(bootstrapAction.isInternetConnected))
        }

        /**
         * In STYLE, the Navigate effect reaches NewsPublisherImpl, which finishes the editor.
         * HIDDEN returns to STYLE. Any other tool closes without applying, so its pipeline edits
         * are rolled back.
         */
        private fun handleBack(
            state: State,
            action: Action.Navigation.Back
        ): Flow<Effect> = when (state.tool) {
            State.Tool.STYLE -> flowOf(Effect.Navigate)
            State.Tool.HIDDEN -> flowOf(Effect.ToolChanged(State.Tool.STYLE))
            State.Tool.ADJUSTMENTS,
            State.Tool.BACKGROUND_REPLACE,
            State.Tool.INTENSITY,
            State.Tool.FRAME -> flowOf(Effect.Event.Trigger.ToolClose(state.tool, false))
        }

        /**
         * Switches only between STYLE and HIDDEN; the toggle does nothing inside any other tool.
         */
        private fun handleToolToggle(
            state: State,
            action: Action.ToolToggle
        ): Flow<Effect> {
            return when (state.tool) {
                State.Tool.STYLE -> flowOf(Effect.ToolChanged(State.Tool.HIDDEN))
                State.Tool.HIDDEN -> flowOf(Effect.ToolChanged(State.Tool.STYLE))
                else -> noEffect()
            }
        }

        /**
         * Ignored while processing runs or when the tool is already open. Otherwise it snapshots
         * the current pipeline under the new tool before switching, so a later unapplied close can
         * restore it.
         */
        private fun handleToolChange(
            state: State,
            toolChange: Action.ToolChange
        ): Flow<Effect> = when {
            state.isProcessingRunning -> noEffect()
            state.tool == toolChange.tool -> noEffect()
            else -> {
                pipelineStatesByTool[toolChange.tool] = state.pipelineState
                flowOf(Effect.ToolChanged(toolChange.tool))
            }
        }

        /**
         * Removes the snapshot, so each one is used at most once. For example, open FRAME, pick a
         * frame, then press Back: the snapshot differs from the current pipeline, so the old
         * pipeline is restored and a Process(false) trigger re-renders it. In every case the
         * editor returns to STYLE.
         */
        private fun handleToolClose(
            state: State,
            action: Action.ToolClose
        ): Flow<Effect> = flow {
            val previousState = pipelineStatesByTool.remove(action.tool)
            if (!action.isApplied && previousState != null && previousState != state.pipelineState) {
                emit(Effect.Processing.PipelineChanged(previousState))
                emit(Effect.Event.Trigger.Process(false))
            }
            emit(Effect.ToolChanged(State.Tool.STYLE))
        }

        /**
         * The permission value comes from the config flow, already de-duplicated in the
         * bootstrapper.
         */
        private fun handleOnlinePermission(
            state: State,
            action: Action.OnlinePermission
        ): Flow<Effect> {
            return flowOf(Effect.OnlinePermissionChanged(action.isGranted))
        }
    }

    /**
     * Converts effects into one-off EditorNews for the screen. Some branches also send analytics
     * or mark tooltips as shown, so calling it has side effects.
     */
    class NewsPublisherImpl @Inject constructor(
        private val context: Context,
        private val toolTipGateway: ToolTipGateway
    ) : (Action, Effect, State) -> EditorNews? {

        /**
         * Navigate carries no data, so the action that caused it decides the route. Each News
         * effect maps to one EditorNews. Every other effect goes to the tooltip logic, which
         * returns null unless a style was applied.
         */
        override fun invoke(
            action: Action,
            effect: Effect,
            state: State
        ): EditorNews? = when (effect) {
            is Effect.Navigate -> when (action) {
                is Action.Navigation.Finish -> EditorNews.Route.Finish()
                is Action.Navigation.Back -> newsForBack(state, action)
                is Action.Navigation.LibraryOpen -> newsForLibrary(state, action)
                is Action.Navigation.NoOnlinePermissionForStyling ->
                    EditorNews.Route.ShowNoOnlinePermissionForStyling(action.style)
                is Action.Navigation.NoOnlinePermissionForHD -> EditorNews.Route.ShowNoOnlinePermissionForHD()
                is Action.Navigation.PickPhoto -> EditorNews.Route.ShowPickPhoto(action.source)
                is Action.Navigation.LockedStyle -> newsForLockedStyle(state, action)
                else -> null
            }
            is Effect.Event.News -> when (effect) {
                is Effect.Event.News.ExportedImage -> EditorNews.Exported(effect.file)
                is Effect.Event.News.Pending -> EditorNews.Pending()
                is Effect.Event.News.NoOnlinePermissionForHD -> EditorNews.Route.ShowNoOnlinePermissionForHD()
                is Effect.Event.News.Purchase.HD -> EditorNews.Route.ShowPurchase.HD()
                is Effect.Event.News.Purchase.LockedStyle -> EditorNews.Route.ShowPurchase.LockedStyle(effect.style)
                is Effect.Event.News.Purchase.Auto -> EditorNews.Route.ShowPurchase.Auto()
                is Effect.Event.News.ProcessingStarted -> EditorNews.ProcessingStarted()
                is Effect.Event.News.ProcessingFinished -> EditorNews.ProcessingFinished()
                is Effect.Event.News.Reset -> EditorNews.Reset()
                is Effect.Event.News.Stopped -> EditorNews.Stopped()
                is Effect.Event.News.AskSavePhoto -> EditorNews.Route.ShowAskSavePhoto()
                is Effect.Event.News.Error -> EditorNews.Error(effect.error)
                is Effect.Event.News.Saved -> EditorNews.ExportedWithRoute(effect.file, effect.isAppRate, effect.route)
                is Effect.Event.News.SaveDenied -> EditorNews.SaveDenied()
                is Effect.Event.News.Shared -> EditorNews.Shared()
            }
            else -> newsForStyleApply(state, effect)
        }

        /**
         * Finishes and reports the editor as closed only in the STYLE tool; otherwise it returns
         * null and no news is published.
         */
        private fun newsForBack(
            state: State,
            action: Action.Navigation.Back
        ) = when {
            state.tool == State.Tool.STYLE -> {
                AnalyticsSender.onEditorClosed()
                EditorNews.Route.Finish()
            }
            else -> null
        }

        /**
         * Evaluated on each read, so it reflects Play services availability at that moment.
         */
        private val hasGooglePlayServices: Boolean
            get() = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

        /**
         * Returns a tooltip news only for a newly applied style while tooltips are enabled.
         * Priority is confirm (only with Play services), then decline, then dismiss. A pending
         * decline while adjustments exist is marked as shown without news, and dismiss is not
         * checked in that call.
         */
        private fun newsForStyleApply(
            state: State,
            effect: Effect
        ): EditorNews? {
            if (effect !is Effect.Processing.StyleApplied) return null
            if (!toolTipGateway.isTooltipsEnabled()) return null
            val alreadySelected = state.processedStyles.any { it.id == effect.style.id }
            if (alreadySelected) return null
            when {
                toolTipGateway.isConfirmTooltipPending() && hasGooglePlayServices -> {
                    toolTipGateway.onConfirmTooltipShown()
                    return EditorNews.Confirmation.Accept()
                }
                toolTipGateway.isDeclineTooltipPending() -> {
                    if (state.pipelineState.adjustments == null) {
                        toolTipGateway.onDeclineTooltipShown()
                        return EditorNews.Confirmation.Decline()
                    } else {
                        toolTipGateway.onDeclineTooltipShown()
                    }
                }
                toolTipGateway.isDismissTooltipPending() -> {
                    toolTipGateway.onDismissTooltipShown()
                    return EditorNews.Confirmation.Dismiss()
                }
            }
            return null
        }

        /**
         * Reports the library opening with its tooltip flag, then routes to the library.
         */
        private fun newsForLibrary(
            state: State,
            action: Action.Navigation.LibraryOpen
        ): EditorNews {
            AnalyticsSender.onLibraryOpened(action.tooltip)
            return EditorNews.Route.ShowLibrary()
        }

        /**
         * Offline, the locked-style purchase is replaced by the Pending news.
         */
        private fun newsForLockedStyle(
            state: State,
            action: Action.Navigation.LockedStyle
        ): EditorNews {
            return if (state.isNetworkAvailable) {
                EditorNews.Route.ShowPurchase.LockedStyle(action.style)
            } else {
                EditorNews.Pending()
            }
        }
    }

    /**
     * Immutable editor state. copy() is shallow, so all copies share the same textures and the
     * same backgroundBlurImage. sessionId gets a new random UUID whenever it is not supplied, as
     * in a fresh State or one restored without a Restorable.
     */
    @Parcelize
    data class State(
        val isInitialized: Boolean = false,
        val isPreProcessed: Boolean = false,
        val isNetworkAvailable: Boolean = true,
        val isOnlineProcessPermissionGranted: Boolean = true,
        val sessionId: String = UUID.randomUUID().toString(),
        val originalTexture: GlTexture = GlTexture(),
        val processedTexture: GlTexture = GlTexture(),
        val backgroundBlurImage: Bitmap? = null,
        val previousPipelineState: Pipeline.State = Pipeline.State(),
        val pipelineState: Pipeline.State = Pipeline.State(),
        val tool: Tool = Tool.STYLE,
        val quality: Quality = Quality.NORMAL,
        val isSegmentationAvailable: Boolean = false,
        val isProcessingRunning: Boolean = false,
        val dailyStyle: LibraryStyle? = null,
        val styles: List<LibraryStyle> = emptyList(),
        val processedStyles: Set<LibraryStyle> = mutableSetOf(),
        val styleImageBindPercent: Float = 1f,
        val bottomPanelImageBindPercent: Float = 1f,
        val analytics: Analytics = Analytics()
    ) : Parcelable, Releasable {

        /**
         * Keeps only the session id, pipeline and two analytics strings. Textures, bitmap, tool,
         * quality, styles and flags are rebuilt after a restore.
         */
        fun toRestorable(): Restorable {
            return Restorable(
                sessionId = sessionId,
                pipeline = pipelineState,
                styleLocation = analytics.styleLocation,
                editorOpeningSource = analytics.editorOpeningSource
            )
        }

        /**
         * Recycles the shared bitmap, so every copy that refers to it loses a usable blur image.
         */
        override fun release() {
            backgroundBlurImage?.recycle()
        }

        /**
         * Multi-line dump for logs; it leaves out previousPipelineState.
         */
        override fun toString(): String {
            return """
            [STATE] {
                isInitialized: $isInitialized,
                isPreProcessed: $isPreProcessed,
                isNetworkAvailable: $isNetworkAvailable,
                isOnlineProcessPermissionGranted: $isOnlineProcessPermissionGranted,
                sessionId: $sessionId,
                originalTexture: $originalTexture,
                processedTexture: $processedTexture,
                backgroundBlurImage: $backgroundBlurImage,
                pipeline: $pipelineState,
                tool: $tool,
                quality: $quality
                isProcessingRunning: $isProcessingRunning,
                isSegmentationAvailable: $isSegmentationAvailable,
                dailyStyle: $dailyStyle,
                styles: $styles,
                processedStyles: $processedStyles,
                styleImageBindPercent: $styleImageBindPercent,
                bottomPanelImageBindPercent: $bottomPanelImageBindPercent,
                analytics: $analytics
            }
            """.trimIndent()
        }

        /**
         * Per-session analytics. stylesAppliedUntilSave holds style ids and is emptied after each
         * permitted save, and savesCount counts only permitted saves.
         */
        @Parcelize
        data class Analytics(
            val faces: List<Face> = emptyList(),
            val styleLocation: String = "",
            val isIntensityEverChanged: Boolean = false,
            val stylesAppliedUntilSave: Set<String> = emptySet(),
            val savesCount: Int = 0,
            val editorOpeningSource: String = ""
        ) : Parcelable {

            override fun toString(): String {
                return """
                    faces: $faces,
                    styleLocation: $styleLocation,
                    isIntensityEverChanged: $isIntensityEverChanged,
                    stylesAppliedUntilSave: $stylesAppliedUntilSave,
                    savesCount: $savesCount,
                    editorOpeningSource: $editorOpeningSource
                """.trimIndent()
            }
        }

        /**
         * The parcelable slice of State that survives in the TimeCapsule.
         */
        @Parcelize
        data class Restorable(
            val sessionId: String,
            val pipeline: Pipeline.State,
            val styleLocation: String,
            val editorOpeningSource: String
        ) : Parcelable {

            /**
             * All other fields take their defaults, including isInitialized = false; the session
             * id from the earlier run is kept.
             */
            fun toState() = State(
                sessionId = sessionId,
                pipelineState = pipeline,
                analytics = Analytics(styleLocation = styleLocation, editorOpeningSource = editorOpeningSource)
            )
        }

        enum class BackgroundMode {
            NONE, FOREGROUND, BACKGROUND
        }

        /**
         * Set through QualityChanged, which also marks processing as running.
         */
        enum class Quality {
            NORMAL,
            HIGH
        }

        /**
         * STYLE and HIDDEN are toggled by ToolToggle. The other four tools use the snapshot and
         * rollback in ToolChange and ToolClose.
         */
        enum class Tool {
            HIDDEN,
            STYLE,
            ADJUSTMENTS,
            BACKGROUND_REPLACE,
            FRAME,
            INTENSITY
        }

        enum class ButtonState {
            DISABLED,
            NORMAL,
            ACTIVE
        }
    }

    /**
     * What the feature is asked to do. Initialize, PreProcess, Segment, Style, Processing and Share
     * go to their sub-actors; the rest are handled in ActorImpl.
     */
    sealed class Action {
        class Initialize : Action()
        class PreProcess : Action()
        /**
         * Passed on from Trigger.Segment; the segment sub-actor answers with Effect.Segmented.
         */
        class Segment(val image: Bitmap) : Action()
        class AutoPaywall : Action()
        class ToolChange(val tool: State.Tool) : Action()
        /**
         * isApplied false restores the pipeline snapshot taken when this tool was opened, if it
         * differs from the current pipeline.
         */
        class ToolClose(val tool: State.Tool, val isApplied: Boolean) : Action()
        class ToolToggle : Action()
        /**
         * isInternetConnected true also starts BootstrapIntentService.
         */
        class Bootstrap(val isInternetConnected: Boolean) : Action()
        class OnlinePermission(val isGranted: Boolean) : Action()
        class ProcessingStarted(val requestId: String) : Action()
        class ProcessingRequest : Action()
        /**
         * The flag alone decides whether a save counts: analytics, savesCount and the Saved news
         * follow only when it is true.
         */
        class SaveAction(val hasStorageWritePermission: Boolean) : Action()
        class ShowPending : Action()

        sealed class Tracking : Action() {
            class OpeningSource(val source: String) : Tracking()
        }

        sealed class Navigation : Action() {
            class Back : Navigation()
            class Finish : Navigation()
            class LibraryOpen(val tooltip: Boolean) : Navigation()
            class NoOnlinePermissionForStyling(val style: StyleSelection) : Navigation()
            class NoOnlinePermissionForHD : Navigation()
            /**
             * The source value is passed unchanged to the ShowPickPhoto route.
             */
            class PickPhoto(val source: Int) : Navigation()
            class LockedStyle(val style: StyleSelection) : Navigation()
        }

        /** Favourites and the styles list (StyleActionReducer). */
        sealed class Style : Action() {
            class StylesUpdate : Style()
            class Select(val selection: StyleSelection) : Style()
            class Tap(val selection: StyleSelection) : Style()
            class Move(val from: Int, val to: Int) : Style()
            class Delete(val position: Int) : Style()
            class LibraryOpened : Style()
            class LibraryClosed : Style()
        }

        /** Pipeline edits and rendering (EditorEffectHandler). */
        sealed class Processing : Action() {
            /**
             * Rolling back a tool close sends this with request false.
             */
            class Process(val request: Boolean) : Processing()
            class Texture(val texture: GlTexture) : Processing()
            class StyleApply(val selection: StyleSelection) : Processing()
            class MaskToggle : Processing()
            class Intensity(val value: Float) : Processing()
            class Frame(val frame: com.seltatia.editor.domain.frame.Frame?) : Processing()
            class Background(val image: PrismaImage?) : Processing()

            sealed class Adjustments : Processing() {
                class Apply(val filter: Adjustment) : Adjustments()
                class Reset : Adjustments()
                class Open : Adjustments()
                class Cancel(val force: Boolean) : Adjustments()
            }

            sealed class Quality : Processing() {
                class Toggle : Quality()
                class Change(val quality: State.Quality) : Quality()
            }

            sealed class Online : Processing() {
                class Start(val requestId: String) : Online()
                class Request : Online()
            }
        }

        /** Export and share (ShareActionHandler). */
        sealed class Share : Action() {
            class Export : Share()
            class StatusChanged(val status: StyleChange) : Share()
            class AskSavePhoto : Share()
        }
    }

    /** What an action did; the reducer folds these into State. */
    sealed class Effect {
        /**
         * A single shared object with no payload; NewsPublisherImpl reads the action to pick the
         * route.
         */
        object Navigate : Effect()
        /**
         * Returned when an action should change nothing.
         */
        object NoEffect : Effect()
        /**
         * The only effect that sets isInitialized, so it unlocks stateFilter.
         */
        class Initialized(
            val backgroundBlurImage: Bitmap?,
            val styleImageBindPercent: Float,
            val bottomPanelImageBindPercent: Float,
            val dailyStyle: LibraryStyle?,
            val styles: List<LibraryStyle>,
            val isNetworkAvailable: Boolean,
            val isOnlineProcessPermissionGranted: Boolean
        ) : Effect()
        class PreProcessed(val originalTexture: GlTexture, val processedTexture: GlTexture) : Effect()
        class Segmented(val faces: List<Face>, val isSegmentationAvailable: Boolean) : Effect()
        class Saved : Effect()
        class StylesAppliedReset : Effect()
        class ProcessedStylesReset : Effect()
        class StylesUpdated(val dailyStyle: LibraryStyle?, val styles: List<LibraryStyle>) : Effect()
        class ToolChanged(val tool: State.Tool) : Effect()
        class QualityChanged(val quality: State.Quality) : Effect()
        class IntensityChanged : Effect()
        class BackgroundBlurReady(val bitmap: Bitmap?) : Effect()
        class OnlinePermissionChanged(val isGranted: Boolean) : Effect()
        class NetworkChanged(val isAvailable: Boolean) : Effect()
        class OpeningSourceChanged(val source: String) : Effect()

        sealed class Processing : Effect() {
            /**
             * The reducer keeps the replaced pipeline in previousPipelineState.
             */
            class PipelineChanged(val pipeline: Pipeline.State) : Processing()
            class Running(val isRunning: Boolean) : Processing()
            /**
             * Stores the texture and clears isProcessingRunning in one step.
             */
            class Finished(val texture: GlTexture) : Processing()
            /**
             * location becomes styleLocation, reported when the photo is saved.
             */
            class StyleApplied(val style: LibraryStyle, val location: String) : Processing()
        }

        sealed class Event : Effect() {
            /** Effects that PostProcessorImpl turns into a follow-up action. */
            sealed class Trigger : Event() {
                class PreProcess : Trigger()
                class Process(val request: Boolean) : Trigger()
                class Segment(val image: Bitmap) : Trigger()
                class OnlineProcessingStart(val requestId: String) : Trigger()
                class QualityChange(val quality: State.Quality) : Trigger()
                class StylesUpdate : Trigger()
                class StyleSelect(val selection: StyleSelection) : Trigger()
                class OnlineProcessingRequest : Trigger()
                class ToolClose(val tool: State.Tool, val isApplied: Boolean) : Trigger()
                class AutoPaywall : Trigger()
            }

            /** Effects that NewsPublisherImpl turns into EditorNews. */
            sealed class News : Event() {
                class ExportedImage(val file: File) : News()
                class Pending : News()
                class NoOnlinePermissionForHD : News()
                class ProcessingStarted : News()
                class ProcessingFinished : News()
                class Reset : News()
                class Stopped : News()
                class AskSavePhoto : News()
                class Error(val error: Throwable? = null) : News()
                /**
                 * isAppRate is true only when neither the ask-save prompt nor the paywall is
                 * shown; route carries the chosen screen.
                 */
                class Saved(val file: File, val isAppRate: Boolean, val route: EditorNews.Route) : News()
                class SaveDenied : News()
                class Shared : News()

                sealed class Purchase : News() {
                    class HD : Purchase()
                    class LockedStyle(val style: StyleSelection) : Purchase()
                    class Auto : Purchase()
                }
            }
        }
    }

}
