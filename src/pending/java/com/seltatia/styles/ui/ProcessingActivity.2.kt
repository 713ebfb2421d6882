package com.seltatia.styles.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.renrevo.R
import com.seltatia.PrismaApplication
import com.seltatia.adjustment.gpu.GpuImage
import com.seltatia.adjustment.ui.AdjustmentActivity
import com.seltatia.analytics.AnalyticsService
import com.seltatia.analytics.BackgroundAnalytics
import com.seltatia.analytics.EditorAnalytics
import com.seltatia.analytics.UploadPhotoAnalytics
import com.seltatia.android.permissions.PermissionResult
import com.seltatia.android.permissions.PermissionsService
import com.seltatia.api.client.ApiClient
import com.seltatia.api.model.ProcessRequest
import com.seltatia.apps.InstalledApps
import com.seltatia.background.BackgroundReplacementActivity
import com.seltatia.background.GridSpacingDecoration
import com.seltatia.background.SpacingItemDecoration
import com.seltatia.base.BaseActivity
import com.seltatia.billing.PurchaseRouter
import com.seltatia.billing.subscription.SubscriptionService
import com.seltatia.catalog.model.Style
import com.seltatia.catalog.service.LibraryService
import com.seltatia.config.ConfigService
import com.seltatia.dialogs.PermissionDialogs
import com.seltatia.editor.EditPictureSession
import com.seltatia.errors.ErrorUtils
import com.seltatia.experiments.Experiments
import util.dpToPx
import com.seltatia.ext.ext.smoothScrollToCenter
import com.seltatia.ext.isNetworkAvailable
import com.seltatia.ext.recycleSafely
import com.seltatia.ext.setVisible
import com.seltatia.functions.Action0
import com.seltatia.functions.Action1
import com.seltatia.functions.Action2
import com.seltatia.infrastructure.files.PrismaFiles
import com.seltatia.library.activity.LibraryActivity
import com.seltatia.network.exceptions.OverCapacityException
import com.seltatia.offline.OfflineModels
import com.seltatia.processing.Processing
import com.seltatia.processing.model.FaceFilters
import com.seltatia.processing.model.PortraitState
import com.seltatia.processing.segmentation.SegmentationService
import com.seltatia.promo.LensaPromoActivity
import com.seltatia.promo.analytics.PromoAnalytics
import com.seltatia.rx.SimpleObserver
import com.seltatia.services.styles.StylesLoadAndroidService
import com.seltatia.styles.DaggerStylesComponent
import com.seltatia.styles.SharedStatus
import com.seltatia.styles.ShareBroadCastReceiver
import com.seltatia.styles.service.BlendingService
import com.seltatia.styles.service.OfflineStyleState
import com.seltatia.styles.service.ProcessImageService
import com.seltatia.styles.service.ShareService
import com.seltatia.styles.sync.StylesSyncState
import com.seltatia.upload.SaveUploadPhotoGateway
import com.seltatia.upload.dialog.UploadPhotoDialog
import com.seltatia.utils.StatusBarUtils
import com.seltatia.widgets.AlphaImageView
import com.seltatia.widgets.TooltipBackgroundDrawable
import com.seltatia.widgets.browser.UrlOpener
import com.seltatia.widgets.dialog.subscription.SubscriptionAfterSavingDialogFactory
import com.seltatia.widgets.notification.NotificationView
import com.seltatia.widgets.recyclerview.ItemViewModel
import com.seltatia.widgets.recyclerview.RecyclerViewDecorator
import com.seltatia.widgets.recyclerview.centerOnPosition
import com.seltatia.widgets.tooltip.HintService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jonathanfinerty.once.Once
import kotlinx.android.synthetic.main.popup_hint.view.*
import kotlinx.android.synthetic.main.styles_activity.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Activity that processes photo and shows it in ui.
 */
class ProcessingActivity : BaseActivity(), CoroutineScope by MainScope() {

    companion object {

        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and finishes the
         * activities above it; overridePendingTransition(0, 0) and NO_ANIMATION together suppress
         * the transition.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ProcessingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Same as start, but FLAG_ACTIVITY_NEW_TASK lets the activity be started into its own task
         * rather than clearing the caller's stack.
         */
        fun startInNewTask(activity: Activity) {
            val intent = Intent(activity, ProcessingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    @Inject lateinit var hintService: HintService
    @Inject lateinit var offlineModels: OfflineModels
    @Inject lateinit var configService: ConfigService
    @Inject lateinit var blendingService: BlendingService
    @Inject lateinit var subscriptionService: SubscriptionService
    @Inject lateinit var subscriptionAfterSavingDialogFactory: SubscriptionAfterSavingDialogFactory
    @Inject lateinit var processing: Processing
    @Inject lateinit var purchaseRouter: PurchaseRouter
    /**
     * Observed in observeOfflineStyles on the main thread and bound to the lifecycle; each
     * emission refreshes the matching style items.
     */
    @Inject lateinit var offlineStylesStateChannel: OQ11o.DIloD.lQIDI.oO1lO<OfflineStyleState>
    @Inject lateinit var styleViewModelFactory: StyleViewModelFactory
    @Inject lateinit var libraryService: LibraryService
    /**
     * Subscribed in onCreate with sharedStatusObserver, which records share analytics and sets
     * savedStateFlag.
     */
    @Inject lateinit var sharedStatusChannel: OQ11o.DIloD.lQIDI.QIQDD<SharedStatus>
    @Inject lateinit var analyticsService: AnalyticsService
    /**
     * Used to load the background into bgImageView, to show original bitmap copies, and released
     * against originalImageView in onDestroy.
     */
    @Inject lateinit var imageLoader: OQ11o.OQ11o.DIOlo.Q0O0I
    @Inject lateinit var stylesLibraryViewModelFactory: StylesLibraryViewModelFactory
    @Inject lateinit var shareService: ShareService
    @Inject lateinit var processImageService: ProcessImageService
    @Inject lateinit var segmentationService: SegmentationService
    @Inject lateinit var prismaFiles: PrismaFiles
    @Inject lateinit var experiments: Experiments
    /**
     * Mapped to style lists in loadStyles; every emission rebuilds the whole styles list.
     */
    @Inject lateinit var stylesSyncChannel: OQ11o.DIloD.lQIDI.oO1lO<StylesSyncState>
    @Inject lateinit var editPictureSession: EditPictureSession
    @Inject lateinit var saveUploadPhotoGateway: SaveUploadPhotoGateway
    @Inject lateinit var apiClient: ApiClient

    /**
     * Built from this activity in onCreate rather than injected; its result listener routes to
     * handlePermissionResult.
     */
    lateinit var permissionsService: PermissionsService

    /**
     * View fields are bound by ButterKnife.bind in initViews, which runs again on configuration
     * changes, so they always point at the current layout.
     */
    lateinit var alphaLabel: TextView
    lateinit var backButton: View
    lateinit var bgImageView: ImageView
    lateinit var errorLayout: View
    lateinit var flexboxLayout: View
    lateinit var gestureView: StyleGestureView
    lateinit var originalImageView: ImageView
    lateinit var processErrorMessage: TextView
    lateinit var processErrorTitle: TextView
    lateinit var processedImageView: AlphaImageView
    lateinit var progressLayout: ProcessingProgressView
    lateinit var removeStyleArea: ImageView
    lateinit var rootView: ViewGroup
    lateinit var saveButton: View
    lateinit var shareButton: View
    lateinit var styleDragLayout: View
    lateinit var stylesRecyclerView: RecyclerView

    /**
     * Recreated by setupStylesList on every initViews call, so any item state lives only until the
     * next configuration change or styles emission.
     */
    private lateinit var stylesDecorator: RecyclerViewDecorator

    /**
     * Holds the last job from processImage or saveResult; each new launch cancels the previous
     * one, and isProcessing reads it.
     */
    private var processingJob: Job? = null

    /**
     * Stores the styles sync subscription so loadStyles can dispose the old one before subscribing
     * again, which keeps only one subscription alive; also disposed in onDestroy.
     */
    private var stylesDisposable: Disposable? = null

    private var permissionDialog: Dialog? = null

    /**
     * Starts as the original style; isHdToggleAvailable compares ids against it. It is saved and
     * restored across recreation.
     */
    private var selectedStyle: Style = Style.original()

    /**
     * Copies currently shown in the image views; each replacement recycles the previous copy, and
     * both are recycled in onDestroy after the views drop them.
     */
    private var processedBitmap: Bitmap? = null
    private var originalBitmap: Bitmap? = null

    /**
     * Number of items placed before the non-pinned styles in the list.
     */
    private var selectedIndex = 2

    /**
     * Adapter position of the highlighted style item, or -1; onStyleClick uses it to unselect the
     * previous item before storing the new position.
     */
    private var selectedStyleIndex = -1

    /**
     * A deferred save stored when storage permission is missing; onResume runs it once the
     * permission is granted, and runPendingSaveAction clears it.
     */
    private var pendingSaveAction: (() -> Unit)? = null

    /**
     * Serialises processImage runs; startProcessing reads isLocked to decide between launching now
     * and setting faceDetectionPending.
     */
    private val mutex = Mutex()

    /**
     * Set when processing is requested while a previous run still holds the mutex.
     */
    private var faceDetectionPending = false

    /**
     * Currently visible hint view
     */
    var tooltipView: View? = null

    /**
     * Set after sharing was started, checked when the activity is resumed.
     */
    private var pendingSaveResult = false

    /**
     * Set when a share status arrives; onResume checks it after a share so that the empty-target
     * share event is sent only if no status was received, then resets it.
     */
    private var savedStateFlag = false

    /**
     * Cycles 0, 1, 2 in onPortraitProcessingClick; updatePortraitButtons maps 1 and 2 to the
     * portrait and background icons and any other value to the default icon.
     */
    private var portraitMode = 0

    /**
     * Indicates that the photo is processed in high resolution.
     */
    private var hdMode = false

    /**
     * Indicates that user requested HD processing by pressing the HD button.
     */
    private var hdRequested = false

    /**
     * Ensures prepareHdOriginal hands the HD source to processing only once per activity instance;
     * it is not saved in instance state.
     */
    private var hdOriginalPrepared = false

    /**
     * Set from the first processed bitmap while zero, then kept so later results fit the same box;
     * saved and restored with the instance state.
     */
    private var imageWidth: Int = 0

    private var imageHeight: Int = 0

    /**
     * Updated by the face detection flow collected in onCreate; gates the portrait and background
     * replacement actions and their button tints.
     */
    private var faceDetected = false

    /**
     * Posted with a 200 ms delay by hideErrorDelayed; showError removes pending posts so a fresh
     * error is not hidden by an older scheduled hide.
     */
    private val hideErrorRunnable: Runnable = Runnable {
        errorLayout.visibility = View.GONE
    }

    /**
     * Passed to purchaseRouter as the success callback. prepareHdOriginal leaves processing.mode
     * at NORMAL, so HIGH_RES is set again after it and before startProcessing.
     */
    private val onHdPurchased: () -> Unit = {
        enableHdMode()
        prepareHdOriginal()
        hideProgress()
        processing.mode = ProcessRequest.Mode.HIGH_RES
        startProcessing()
    }

    /**
     * A cancelled purchase only reverts the mode state and tint; no processing is restarted.
     */
    private val onHdPurchaseCancelled: () -> Unit = {
        applyNormalMode()
    }

    /**
     * Changes the blending alpha of the processed image on gestures.
     */
    private inner class GestureListener : StyleGestureListener {
        /**
         * The value from changeAlpha is scaled by 100/255 for the label, so 128 shows as 50%;
         * changes apply only when the processed view is enabled, visible and the style is
         * blendable.
         */
        @SuppressLint("SetTextI18n")
        override fun onProgress(progress: Float) {
            if (processedImageView.isEnabled && processedImageView.visibility == View.VISIBLE && isBlendingSupported()) {
                val alpha = processedImageView.changeAlpha(progress)
                alphaLabel.visibility = View.VISIBLE
                alphaLabel.text = (alpha * 100 / 255).toInt().toString() + "%"
            }
        }

        /**
         * Alpha changes begin only on an enabled processed view, which initViews enables only for
         * styles other than the original.
         */
        override fun onStart() {
            if (processedImageView.isEnabled) processedImageView.startAlphaChange()
        }

        /**
         * While a processing job is still active, only the styles list is re-enabled, so save and
         * share stay off until hideProgress; the blending event is tracked only when no job runs.
         */
        override fun onEnd() {
            alphaLabel.visibility = View.GONE
            if (isProcessing()) {
                setViewsEnabled(true, stylesRecyclerView)
            } else {
                EditorAnalytics.trackBlendingChanged()
                setViewsEnabled(true, flexboxLayout, saveButton, shareButton, stylesRecyclerView, tooltipView)
            }
        }

        /**
         * Same re-enabling rule as onEnd, without the analytics event.
         */
        override fun onCancel() {
            if (isProcessing()) {
                setViewsEnabled(true, stylesRecyclerView)
            } else {
                setViewsEnabled(true, flexboxLayout, saveButton, shareButton, stylesRecyclerView, tooltipView)
            }
        }
    }

    private val gestureListener = GestureListener()

    /**
     * A COMPLETE status is tracked with its target and any other status with an empty target;
     * either way savedStateFlag tells onResume the share was already recorded.
     */
    private val sharedStatusObserver = object : SimpleObserver<SharedStatus>() {
        override fun onNext(status: SharedStatus) {
            val backgroundSource = currentBackgroundInfo()?.source()
            if (status.status() == SharedStatus.Status.COMPLETE) {
                EditorAnalytics.trackShared(status.target(), selectedStyle.name(), faceDetected, backgroundSource, portraitMode)
            } else {
                EditorAnalytics.trackShared("", selectedStyle.name(), faceDetected, backgroundSource, portraitMode)
            }
            savedStateFlag = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because every step below uses injected fields.
        DaggerStylesComponent.builder().appComponent(PrismaApplication.appComponent(this)).build().inject(this)
        permissionsService = PermissionsService.fromActivity(this)
        permissionsService.setResultListener(object : Action1<PermissionResult> {
            override fun call(permissionResult: PermissionResult) {
                handlePermissionResult(permissionResult)
            }
        })

        // Restoring before initViews lets restoreHdMode and the style list see the saved hdMode
        // and selectedStyle.
        restoreState(savedInstanceState)
        initViews()
        StylesLoadAndroidService.start(this)
        observeOfflineStyles()
        // Attaches a GPU image backed by a new GLSurfaceView that is not added to any layout here.
        setupGlView()
        updateHdTint()
        updateSaveLabels()
        EditorAnalytics.trackEditorOpened()
        sharedStatusChannel.observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle<SharedStatus>())
            .subscribe(sharedStatusObserver)
        // Decodes the temp original straight into the view so something is shown before the first
        // processing result.
        val originalFile = editPictureSession.tempOriginalPhotoFile()
        originalImageView.setImageBitmap(BitmapFactory.decodeFile(originalFile.absolutePath))
        // prepareHdOriginal acts only when a restored hdMode is true; the mode is then set to
        // NORMAL before the source is set.
        prepareHdOriginal()
        processing.mode = ProcessRequest.Mode.NORMAL
        processing.setSource(originalFile)
        // The collection lives in the activity's MainScope and stops when cancel() runs in
        // onDestroy; each emission stores the flag, then refreshes the portrait buttons on the
        // main thread.
        launch(Dispatchers.oo1lD()) {
            processing.faceDetection().collect { hasFace ->
                faceDetected = hasFace
                withContext(Dispatchers.Main) {
                    updatePortraitButtons()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.DD0I1("onRequestPermissionsResult")
        // Forwards the result to permissionsService, which reports it through the listener set in
        // onCreate.
        permissionsService.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Granting storage permission in the system dialog brings the activity back here, where
        // the deferred save is retried.
        if (permissionsService.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            runPendingSaveAction()
        }
        // pendingSaveResult is set by onShareClick; on return from the share target, the share is
        // tracked with an empty target only if sharedStatusObserver did not already record it.
        if (pendingSaveResult) {
            pendingSaveResult = false
            if (!savedStateFlag) {
                val backgroundSource = currentBackgroundInfo()?.source()
                EditorAnalytics.trackShared("", selectedStyle.name(), faceDetected, backgroundSource, portraitMode)
            }
            savedStateFlag = false
            if (saveUploadPhotoGateway.shouldShow(3)) {
                showUploadPhotoDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 454 and 457 rerun processing and refresh the settings tint only on
        // RESULT_OK; 455 reloads styles whatever the result.
        if ((requestCode == 454 || requestCode == 457) && resultCode == Activity.RESULT_OK) {
            startProcessing()
            updateSettingsTint()
        } else if (requestCode == 455) {
            loadStyles()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun onBackClick() {
        EditorAnalytics.trackBackClicked()
        ActivityCompat.oo1lD(this)
    }

    override fun onBackPressed() {
        // The back event is tracked after super, so it is recorded even though the activity is
        // finishing.
        super.onBackPressed()
        EditorAnalytics.trackBackClicked()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // These keys are read back by restoreState; the image size is stored so a recreated
        // activity fits its views to the same box.
        outState.putBoolean("STATE_HD_MODE", hdMode)
        outState.putBoolean("STATE_FACE_DETECTION", faceDetected)
        outState.putSerializable("STATE_SELECTED_STYLE", selectedStyle)
        outState.putInt("STATE_IMAGE_WIDTH", imageWidth)
        outState.putInt("STATE_IMAGE_HEIGHT", imageHeight)
        super.onSaveInstanceState(outState)
    }

    fun onSaveClick() {
        val backgroundSource = currentBackgroundInfo()?.source()
        val styleName = selectedStyle.name()
        val processingMode = editPictureSession.processingMode
        // Tracked on every call, including the retry run through pendingSaveAction after a
        // permission grant.
        EditorAnalytics.trackSaved(
            styleName,
            processingMode,
            libraryService.positionOf(selectedStyle),
            faceDetected,
            backgroundSource,
            portraitMode
        )
        // Without storage permission the save is deferred: permission is requested and this method
        // is stored for onResume to call again.
        if (!permissionsService.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsService.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            pendingSaveAction = {
                onSaveClick()
            }
        } else {
            showProgress()
            saveResult(object : Action2<File, Style> {
                override fun call(file: File, style: Style) {
                    val title = style.title()
                    hideProgress()
                    // The HQ limitation applies only when the user is unsubscribed, the experiment
                    // is enabled and a network is available.
                    val hqLimitationEnabled = !subscriptionService.isSubscribed() &&
                            experiments.hqLimitation().isEnabled() &&
                            this@ProcessingActivity.isNetworkAvailable()
                    val showPhotoUploading = saveUploadPhotoGateway.shouldShow(3)

                    // The snackbar is skipped only when the HQ limitation applies and no upload
                    // prompt follows, since the subscription dialog appears instead.
                    shareService.save(this@ProcessingActivity, title, file) {
                        if (showPhotoUploading || !hqLimitationEnabled) {
                            Snackbar.make(rootView, R.string.save_snackbar_text, Snackbar.LENGTH_SHORT)
                                .setAction(R.string.close) {
                                }.show()
                        }
                    }
                    when {
                        // One follow-up at most: the upload dialog first, then the subscription
                        // dialog after 150 ms in the activity scope, otherwise a review request.
                        showPhotoUploading -> showUploadPhotoDialog()
                        hqLimitationEnabled -> launch {
                            delay(150L)
                            subscriptionAfterSavingDialogFactory.show(supportFragmentManager)
                        }
                        else -> scheduleReviewRequest()
                    }
                }
            })
        }
    }

    fun onShareClick() {
        EditorAnalytics.trackShareClicked(selectedStyle.name())
        showProgress()
        // Unlike save, sharing needs no storage permission check; pendingSaveResult lets onResume
        // handle the return from the share target.
        saveResult(object : Action2<File, Style> {
            override fun call(file: File, style: Style) {
                style.subtitle()
                style.title()
                hideProgress()
                pendingSaveResult = true
                shareService.share(this@ProcessingActivity, ShareBroadCastReceiver::class.java, file)
            }
        })
    }

    fun onSettingsClick() {
        // Opening the adjustment screen counts as seeing the tune hint, so it is marked shown and
        // hidden.
        hintService.markShown("tune_hint")
        hintService.hide("tune_hint")
        EditorAnalytics.trackSettingsClicked()
        val styleKey = selectedStyle.key()
        // getOriginalFile prefers the normal-mode result file when it exists and falls back to the
        // temp preview.
        val originalFile = getOriginalFile()
        val processedFile = editPictureSession.styledFile(styleKey, processing.mode)
        val bgFile = editPictureSession.backgroundFile()
        if (selectedStyle.isPortraitSupported()) {
            faceDetected
        }
        // styleKey!! throws if the selected style has no key.
        AdjustmentActivity.start(
            this,
            styleKey!!,
            originalFile,
            processedFile,
            bgFile,
            imageWidth,
            imageHeight
        )
    }

    fun onPortraitProcessingClick() {
        // Nothing happens when segmentation is unavailable; updatePortraitButtons greys the button
        // in that case.
        if (!segmentationService.isAvailable()) return

        if (faceDetected && selectedStyle.isPortraitSupported()) {
            // Cycles 0 to 1 to 2 and back to 0; any unexpected value also resets to 0.
            portraitMode = when (portraitMode) {
                0 -> 1
                1 -> 2
                else -> 0
            }
            BackgroundAnalytics.trackPortraitModeChanged(portraitMode)
            val portraitState = editPictureSession.portraitState
            // The existing background edit is kept while the mode and image size are replaced,
            // then processing reruns with the new state.
            editPictureSession.portraitState =
                PortraitState(portraitState?.backgroundEdit(), portraitMode, imageWidth, imageHeight)
            startProcessing()
        } else {
            // Without a face the hint explains portrait-only use; with a face, the style does not
            // support portrait, so the hint asks for another style.
            val message = if (!faceDetected) {
                getString(R.string.processing_hint_replace_backoground_only_portrait)
            } else {
                getString(R.string.processing_hint_apply_style_to_switch_portrait)
            }
            vHint.setText(message)
            vHint.setOnOkClickListener { vHint.hide() }
            vHint.show()
        }
    }

    fun onReplaceBackgroundClick() {
        if (!segmentationService.isAvailable()) return
        BackgroundAnalytics.trackReplaceBackgroundClicked()
        if (faceDetected) {
            // Background replacement always starts from the normal-mode origin and result files
            // and the original style key, whatever HD or style is selected.
            val originFile = editPictureSession.originFile(ProcessRequest.Mode.NORMAL)
            val resultFile = editPictureSession.resultFile(ProcessRequest.Mode.NORMAL)
            val bgFile = editPictureSession.backgroundFile()
            BackgroundReplacementActivity.start(
                this,
                Style.original().key()!!,
                originFile,
                resultFile,
                bgFile,
                imageWidth,
                imageHeight
            )
        } else {
            val message = getString(R.string.processing_hint_replace_backoground_only_portrait)
            vHint.setText(message)
            vHint.setOnOkClickListener { vHint.hide() }
            vHint.show()
        }
    }

    fun onHdClick(v: View) {
        // HD is unavailable for the original style; in that case only a hint is shown.
        if (isHdToggleAvailable()) {
            hdRequested = !hdRequested
            if (hdRequested) {
                hintService.hide("hq_hint")
                EditorAnalytics.trackHdEnabled()
                // Turning HD on needs offline processing enabled; subscribers switch to HIGH_RES
                // and reprocess, and others are reverted and sent to the purchase flow, whose
                // callbacks finish or cancel the switch.
                if (configService.isOfflineProcessingEnabled()) {
                    runIfSubscribed(object : Action0 {
                        override fun call() {
                            if (hdRequested) {
                                enableHdMode()
                                prepareHdOriginal()
                                hideProgress()
                                processing.mode = ProcessRequest.Mode.HIGH_RES
                                startProcessing()
                            }
                        }
                    }, object : Action0 {
                        override fun call() {
                            applyNormalMode()
                            showPurchase("hd")
                        }
                    })
                } else {
                    // The request is reset before the dialog; enabling offline processing there
                    // clicks vHd again, which toggles hdRequested back to true.
                    hdRequested = false
                    showHdOfflineDialog()
                }
            } else {
                // Turning HD off resets mode state, sets NORMAL and reprocesses.
                EditorAnalytics.trackHdDisabled()
                applyNormalMode()
                processing.mode = ProcessRequest.Mode.NORMAL
                hideProgress()
                startProcessing()
            }
        } else {
            val message = getString(R.string.processing_hint_apply_style_to_hd)
            vHint.setText(message)
            vHint.setOnOkClickListener { vHint.hide() }
            vHint.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each return to the foreground, so results reflect edits made in activities
        // opened from here.
        startProcessing()
    }

    override fun onStop() {
        super.onStop()
        // Popup hints are hidden when the activity stops.
        hintService.hide("hq_hint")
        hintService.hide("tune_hint")
    }

    fun onErrorRetryClick() {
        startProcessing()
    }

    override fun onDestroy() {
        // The processed view drops its bitmap before the bitmaps are recycled, and jobs are
        // cancelled before processing is released; cancel() ends the MainScope, including face
        // detection.
        BackgroundReplacementActivity.clearCache()
        imageLoader.DD0I1(originalImageView)
        processedImageView.setImageBitmap(null)
        processImageService.release()
        processingJob?.cancel()
        stylesDisposable?.dispose()
        processing.release()
        processedBitmap?.recycleSafely()
        originalBitmap?.recycleSafely()
        cancel()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the whole layout for the new configuration, then reprocesses so the new views
        // get bitmaps; imageWidth and imageHeight are kept.
        initViews()
        startProcessing()
    }

    override fun onNetworkStateChanged(connected: Boolean) {
        super.onNetworkStateChanged(connected)
        // Styles are reloaded on every change; losing the connection also reports an IOException
        // through showError.
        loadStyles()
        if (!connected) {
            showError(IOException("No internet"))
        }
    }

    private fun updateHdTint() {
        // Grey when HD is unavailable for the original style, yellow while in HD mode, otherwise
        // white.
        val tint = ColorStateList.valueOf(
            ContextCompat.getColor(
                this, when {
                    !isHdToggleAvailable() -> R.color.white_40
                    hdMode -> R.color.yellow
                    else -> R.color.white_90
                }
            )
        )
        ImageViewCompat.setImageTintList(vHd, tint)
    }

    private fun updateSettingsTint() {
        // Yellow when hasSelectedEdits finds a background edit or changed filter sliders for the
        // selected style.
        val tint = ColorStateList.valueOf(
            ContextCompat.getColor(
                this, if (hasSelectedEdits()) R.color.yellow else R.color.white_90
            )
        )
        ImageViewCompat.setImageTintList(settings, tint)
    }

    private fun setupGlView() {
        val gpu = GpuImage(this)
        gpu.setSurfaceView(GLSurfaceView(this))
        processing.attachGpuImage(gpu)
    }

    /**
     * Loads the session background file into bgImageView through imageLoader, passing the option
     * and transformation values as given.
     */
    private fun loadImageIntoViews() {
        val options = OQ11o.OQ11o.DIOlo.QO1ID()
        options.oo1lD()
        options.IDO0I()
        options.DD0I1(OQ11o.OQ11o.DIOlo.Do11D(this, 30, 6))
        val request = imageLoader.DD0I1(editPictureSession.backgroundFile())
        request.DD0I1(options)
        request.DD0I1(OQ11o.OQ11o.DIOlo.oO1lO())
        request.DD0I1(bgImageView)
    }

    private fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun startProcessing() {
        // If a run holds the mutex, only the flag is set and processImage replays the request when
        // it ends; three quick calls during one run therefore cause a single rerun.
        if (mutex.isLocked) {
            faceDetectionPending = true
        } else {
            faceDetectionPending = false
            // The previous job is cancelled before a new one is stored, so processingJob always
            // refers to the latest run.
            processingJob?.cancel()
            processingJob = processImage()
        }
    }

    private fun processImage(): Job {
        // The whole run holds the mutex; UI steps switch to Main, while processing and decoding
        // stay on the launch dispatcher.
        return launch(Dispatchers.oo1lD()) {
            mutex.withLock {
                withContext(Dispatchers.Main) {
                    showProgress()
                }
                try {
                    val result = processing.process(createProcessingParams())
                    val original = BitmapFactory.decodeFile(result.originalFile().absolutePath)
                    val processed = BitmapFactory.decodeFile(result.styledFile().absolutePath)
                    withContext(Dispatchers.Main) {
                        // Only the first result sets the size; later results, even with other
                        // dimensions, are fitted to the stored box.
                        if (imageWidth == 0 || imageHeight == 0) {
                            imageWidth = processed.width
                            imageHeight = processed.height
                        }
                        fitImageViews(imageWidth, imageHeight)
                        showOriginalBitmap(original)
                        showProcessedBitmap(processed)
                        hideProgress()
                        updatePortraitButtons()
                        showHints()
                    }
                } catch (e: Exception) {
                    // Any failure hides progress and goes to showError, which picks the error UI
                    // by exception type.
                    withContext(Dispatchers.Main) {
                        hideProgress()
                        showError(e)
                    }
                }
            }
            // Checked after the lock is released, so the replayed startProcessing sees an unlocked
            // mutex and launches a fresh job.
            if (faceDetectionPending) {
                withContext(Dispatchers.Main) {
                    startProcessing()
                }
            }
        }
    }

    private fun isProcessing(): Boolean {
        // True while the latest job runs, whether it came from processImage or saveResult.
        return processingJob?.isActive ?: false
    }

    private fun observeOfflineStyles() {
        offlineStylesStateChannel.observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle<OfflineStyleState>())
            .subscribe(object : SimpleObserver<OfflineStyleState>() {
                override fun onNext(state: OfflineStyleState) {
                    onOfflineStyleState(state)
                }
            })
    }

    private fun loadStyles() {
        // The stored subscription is disposed first, and doOnSubscribe stores the new one, so only
        // one styles subscription is live.
        stylesDisposable?.dispose()
        stylesSyncChannel.map { it.styles() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { stylesDisposable = it }
            .subscribe(object : SimpleObserver<List<Style>>() {
                override fun onNext(allStyles: List<Style>) {
                    // Each emission replaces every item, so view model state such as selection is
                    // rebuilt from selectedStyle and session data.
                    stylesDecorator.clear()
                    stylesDecorator.addAll(buildStyleItems(allStyles))
                    val selectedStyleId = editPictureSession.selectedStyleId
                    for (i in allStyles.indices) {
                        // Only the first style whose id matches the session's selected id is
                        // mapped to an adapter position; indexOfFirst gives -1 when no item
                        // matches.
                        if (selectedStyleId == allStyles[i].id()) {
                            // The adapter position of the style's item in the built list
                            selectedStyleIndex = (0 until stylesDecorator.itemCount()).indexOfFirst { p ->
                                val item = stylesDecorator.get(p)
                                item is StyleViewModel && item.matches(allStyles[i])
                            }
                            break
                        }
                    }
                    if (selectedStyleIndex != -1) {
                        val layoutManager = stylesRecyclerView.layoutManager as LinearLayoutManager
                        // Centers the list on the selected style, using the style item size for
                        // the offset.
                        centerOnPosition(
                            stylesRecyclerView,
                            layoutManager,
                            selectedStyleIndex,
                            resources.getDimensionPixelSize(R.dimen.style_item_size)
                        )
                    }
                    // An empty list leaves any shown error in place and does not reprocess.
                    if (allStyles.isNotEmpty()) {
                        hideErrorDelayed()
                        startProcessing()
                    }
                }
            })
    }

    private fun scheduleReviewRequest() {
        // Waits 300 ms, bound to the lifecycle so nothing fires after destruction, then asks for a
        // review on the main thread.
        Observable.timer(300L, TimeUnit.MILLISECONDS, Schedulers.oo1lD())
            .compose(bindToLifecycle<Long>())
            .subscribeOn(Schedulers.oo1lD())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Long>() {
                override fun onNext(t: Long) {
                    requestReview()
                }
            })
    }

    private fun requestReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        // The review flow is launched only when the request succeeds; failures and the flow's
        // outcome are ignored.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                Timber.DD0I1("Request Google rate the app!")
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { }
            }
        }
    }

    private fun showProgress() {
        // Errors are hidden 200 ms later unless showError cancels the hide; views are disabled
        // only when progress is not already shown, so repeated calls do not restart the fade.
        hideErrorDelayed()
        if (!progressLayout.isShowing()) {
            // The styles list stays enabled, so the user can pick another style while processing
            // runs.
            setViewsEnabled(false, flexboxLayout, saveButton, shareButton, tooltipView)
            progressLayout.show()
        }
    }

    private fun hideProgress() {
        // Re-enables every control, including the styles list that a gesture may have disabled.
        setViewsEnabled(true, flexboxLayout, saveButton, shareButton, stylesRecyclerView, tooltipView)
        progressLayout.hide()
    }

    private fun hideErrorDelayed() {
        errorLayout.postDelayed(hideErrorRunnable, 200L)
    }

    private fun setupStylesList() {
        // The third argument is 1 in landscape and 0 otherwise, passed to StylesDecorator as is.
        stylesDecorator = StylesDecorator(this, stylesRecyclerView, if (isLandscape()) 1 else 0)
        val spacing = resources.getDimensionPixelSize(R.dimen.span_16)
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.span_12)
        stylesRecyclerView.addItemDecoration(GridSpacingDecoration(spacing, 0, false))
        stylesRecyclerView.addItemDecoration(SpacingItemDecoration(itemSpacing, false))
        stylesRecyclerView.setHasFixedSize(true)
        stylesDecorator.setAnimateChanges(false)
        val dragListener = object : StylesDragHelper.Listener {
            override fun onMove(from: Int, to: Int) {
                stylesDecorator.move(from, to)
                // Adapter positions become library positions by subtracting selectedIndex: with
                // the leading library item, one pinned style and the promo item, selectedIndex is
                // 3, so a move from 5 to 4 becomes 2 to 1.
                libraryService.moveStyle(from - selectedIndex, to - selectedIndex)
                    .subscribeOn(Schedulers.oo1lD())
                    .subscribe { }
            }

            override fun onRemove(position: Int) {
                EditorAnalytics.trackStyleRemoved()
                stylesDecorator.remove(position)
                // Removal uses the same offset; library calls run on a background scheduler and
                // their results are ignored.
                libraryService.removeStyle(position - selectedIndex)
                    .subscribeOn(Schedulers.oo1lD())
                    .subscribe { }
            }

            override fun onDragStarted() {
                styleDragLayout.visibility = View.VISIBLE
            }

            override fun onDragEnded(dragResult: StylesDragHelper.DragResult) {
                styleDragLayout.visibility = View.GONE
            }

            override fun isLocked(position: Int): Boolean {
                val item = stylesDecorator.get(position)
                // Position 0, which buildStyleItems always fills with the leading library item,
                // any non-style item and locked styles cannot be dragged.
                return position == 0 || item !is StyleViewModel || item.isLocked()
            }
        }
        // The helper is built with the list, the removal area and the listener; the instance is
        // not stored here.
        StylesDragHelper(stylesRecyclerView, removeStyleArea, dragListener)
        // Loading comes last so the decorator and drag handling exist before the first emission.
        loadStyles()
    }

    private fun initViews() {
        // Inflates a fresh layout on each call, so applyInsets adds the status bar height to fresh
        // margins instead of stacking onto earlier ones.
        setContentView(R.layout.styles_activity)
        ButterKnife.bind(this)
        applyInsets()
        setupStylesList()
        loadImageIntoViews()
        // Enabled only for styles other than the original, which also gates blending gestures.
        processedImageView.isEnabled = isHdToggleAvailable()
        gestureView.setListener(gestureListener)
        // HD state is applied to the UI only when Play Services are available.
        if (isPlayServicesAvailable(this)) {
            restoreHdMode()
        }
    }

    private fun applyInsets() {
        // Makes the status bar transparent and pushes the top controls, plus the side list and
        // flexbox in landscape, down by its height.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        StatusBarUtils.setTransparentStatusBar(this)
        (backButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
        backButton.requestLayout()
        (vActionsContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
        vActionsContainer.requestLayout()
        if (isLandscape()) {
            (flexboxLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
            flexboxLayout.requestLayout()
            (stylesRecyclerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
            stylesRecyclerView.requestLayout()
        }
    }

    private fun showHints() {
        // All three hints are hidden first, then at most one is shown: HD after 500 ms, else tune
        // after 500 ms, else blending at once.
        hintService.hide("hq_hint")
        hintService.hide("tune_hint")
        hintService.hide("blending_hint")
        if (hintService.shouldShow("hq_hint") && isPlayServicesAvailable(this)) {
            Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.oo1lD())
                .compose(bindToLifecycle<Long>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<Any>() {
                    override fun onNext(o: Any) {
                        showHdHint()
                    }
                })
        } else if (hintService.shouldShow("tune_hint")) {
            Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.oo1lD())
                .compose(bindToLifecycle<Long>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<Any>() {
                    override fun onNext(o: Any) {
                        showTuneHint()
                    }
                })
        } else if (hintService.shouldShow("blending_hint")) {
            showBlendingHint()
        }
    }

    private fun showHdHint() {
        // Rechecked because the hint may have been marked shown during the 500 ms delay.
        if (hintService.shouldShow("hq_hint")) {
            val string = getString(R.string.high_res_try_quality)
            showPopupHint(string, Gravity.START, vHd)
            hintService.markShown("hq_hint")
        }
    }

    private fun showTuneHint() {
        if (hintService.shouldShow("tune_hint")) {
            val string = getString(R.string.filter_tooltip)
            // END gravity aligns the popup's right edge with the settings button.
            showPopupHint(string, Gravity.END, settings)
            hintService.markShown("tune_hint")
        }
    }

    private fun showBlendingHint() {
        // The blending hint is shown only for blendable styles.
        if (!isBlendingSupported()) {
            return
        }
        if (hintService.shouldShow("blending_hint")) {
            val hint = BlendingHint(this)
            hint.setOkButtonListener(View.OnClickListener {
                hintService.hide("blending_hint")
                hintService.markShown("blending_hint")
            })
            // Stored as tooltipView so setViewsEnabled enables and fades it along with the other
            // controls.
            tooltipView = hint
            hintService.show(rootView, hint, "blending_hint")
        }
    }

    private fun showUploadPhotoDialog() {
        val source = UploadPhotoAnalytics.Source.EDITOR
        UploadPhotoAnalytics.trackDialogShown(source)
        UploadPhotoDialog.show(
            supportFragmentManager,
            { UploadPhotoAnalytics.trackUploadAccepted(source) },
            { UploadPhotoAnalytics.trackUploadDeclined(source) }
        )
        // Marks the dialog as shown through the gateway right after showing it.
        saveUploadPhotoGateway.setShown(true)
    }

    private fun prepareHdOriginal() {
        // Runs once, only in HD mode; it switches to HIGH_RES to set the temp original as source,
        // then restores NORMAL, so callers wanting HD must set HIGH_RES afterward.
        if (hdMode && !hdOriginalPrepared) {
            hdOriginalPrepared = true
            processing.mode = ProcessRequest.Mode.HIGH_RES
            processing.setSource(editPictureSession.tempOriginalPhotoFile())
            processing.mode = ProcessRequest.Mode.NORMAL
        }
    }

    private fun restoreHdMode() {
        // Brings the session, processing mode and HD tint in line with the restored hdMode.
        if (hdMode) {
            enableHdMode()
        } else {
            applyNormalMode()
        }
    }

    private fun enableHdMode() {
        // Entering HD marks the HQ hint as seen, writes HIGH_RES to both session and processing,
        // and redraws all style items only when offline processing is disabled.
        hdRequested = true
        hintService.markShown("hq_hint")
        hdMode = true
        editPictureSession.processingMode = ProcessRequest.Mode.HIGH_RES
        processing.mode = ProcessRequest.Mode.HIGH_RES
        updateHdTint()
        if (!configService.isOfflineProcessingEnabled()) {
            stylesDecorator.notifyDataSetChanged()
        }
    }

    private fun applyNormalMode() {
        // Mirror of enableHdMode for NORMAL mode, with the same conditional redraw of the style
        // items.
        hdRequested = false
        hdMode = false
        editPictureSession.processingMode = ProcessRequest.Mode.NORMAL
        processing.mode = ProcessRequest.Mode.NORMAL
        updateHdTint()
        if (!configService.isOfflineProcessingEnabled()) {
            stylesDecorator.notifyDataSetChanged()
        }
    }

    private fun isHdToggleAvailable(): Boolean {
        // Compared by id, so any style sharing the original's id counts as the original.
        return selectedStyle.id() != Style.original().id()
    }

    private fun isBlendingSupported(): Boolean {
        return selectedStyle.isBlendable()
    }

    private fun hasReplacedBackground(): Boolean {
        return editPictureSession.backgroundReplacement() != null
    }

    private fun hasSelectedEdits(): Boolean {
        // Edits exist when a background edit is set, or when some face filter slider has a stored
        // value other than its default; values are keyed by slider type name. A missing value
        // counts as unchanged, so a map holding only the default for each slider returns false.
        val filterAdjustment = editPictureSession.filterAdjustment(selectedStyle.key())
        val portraitState = editPictureSession.portraitState
        val faceFilters = FaceFilters()
        val filtersChanged = filterAdjustment != null && faceFilters.sliders().any { slider ->
            val value = filterAdjustment.values()[slider.type().name]
            value != null && value != slider.defaultValue()
        }
        return portraitState?.backgroundEdit() != null || filtersChanged
    }

    private fun currentBackgroundInfo(): Processing.BackgroundInfo? {
        return editPictureSession.backgroundReplacement()?.backgroundInfo()
    }

    private fun createProcessingParams(): Processing.Params {
        // Reads session state on every call, so adjustments made in other activities apply on the
        // next run; the processed view's current alpha is included.
        val filterAdjustment = editPictureSession.filterAdjustment(selectedStyle.key())
        val portraitState = editPictureSession.portraitState
        val backgroundInfo = currentBackgroundInfo()
        val filterValues = filterAdjustment?.values()?.let { Processing.FilterValues(it) }
        val backgroundSettings = portraitState?.backgroundEdit()?.toSettings()
        return Processing.Params(
            backgroundInfo,
            filterValues,
            backgroundSettings,
            portraitMode,
            selectedStyle,
            processedImageView.imageAlpha
        )
    }

    private fun updatePortraitButtons() {
        // Yellow once a background is replaced, white when a face exists and segmentation is
        // available, otherwise grey.
        val backgroundTint = when {
            hasReplacedBackground() -> R.color.yellow
            faceDetected && segmentationService.isAvailable() -> R.color.white_90
            else -> R.color.white_40
        }
        ImageViewCompat.setImageTintList(
            vReplaceBackground,
            ColorStateList.valueOf(ContextCompat.getColor(this, backgroundTint))
        )
        val portraitAvailable = faceDetected && selectedStyle.isPortraitSupported() && segmentationService.isAvailable()
        vPortraitProcessing.setImageResource(
            when (portraitMode) {
                1 -> R.drawable.ic_portrait_portrait
                2 -> R.drawable.ic_portrait_background
                else -> R.drawable.ic_portrait_default
            }
        )
        // Any non-zero mode tints yellow even when portrait is no longer available, so the active
        // mode stays visible.
        val portraitTint = when {
            portraitMode != 0 -> R.color.yellow
            portraitAvailable -> R.color.white_90
            else -> R.color.white_40
        }
        ImageViewCompat.setImageTintList(
            vPortraitProcessing,
            ColorStateList.valueOf(ContextCompat.getColor(this, portraitTint))
        )
    }

    private fun updateSaveLabels() {
        // Locale equality also compares the country, so only ru_RU shows the icon; Russian with
        // another or no country shows the text.
        val isSaveRu = resources.configuration.locale == Locale("ru", "RU")
        vSaveIcon.setVisible(isSaveRu)
        vSaveText.setVisible(!isSaveRu)
    }

    private fun getOriginalFile(): File {
        // Falls back to the temp preview when no normal-mode result file exists yet.
        return editPictureSession.resultFile(ProcessRequest.Mode.NORMAL).takeIf { it.exists() }
            ?: editPictureSession.tempPreviewFile()
    }

    private fun openLibrary() {
        LibraryActivity.start(this)
    }

    private fun runPendingSaveAction() {
        // Invoked before clearing; a save that still lacks permission stores a new action, which
        // the clear then removes.
        pendingSaveAction?.invoke()
        pendingSaveAction = null
    }

    private fun runIfSubscribed(ifSubscribed: Action0, otherwise: Action0) {
        // Runs one of the two actions synchronously, based on the current subscription state.
        if (subscriptionService.isSubscribed()) {
            ifSubscribed.call()
        } else {
            otherwise.call()
        }
    }

    private fun showPurchase(source: String) {
        // Skips the purchase screen when the activity is finishing; onHdPurchased or
        // onHdPurchaseCancelled completes the HD switch.
        if (!isFinishing) {
            purchaseRouter.showSubscription(supportFragmentManager, source, onHdPurchased, onHdPurchaseCancelled)
        }
    }

    private fun handlePermissionResult(permissionResult: PermissionResult) {
        // Only a denial that calls for the settings screen shows a dialog; after any denial
        // pendingSaveAction stays stored for a later grant.
        if (!permissionResult.granted && permissionResult.shouldShowSettings()) {
            PermissionDialogs.showOpenSettings(this, permissionDialog, R.string.open_settings_camera_and_storage)
        }
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // With no bundle the defaults stay; a missing style falls back to the original, and
        // missing sizes read as 0, so the first result sets them again.
        if (savedInstanceState != null) {
            hdMode = savedInstanceState.getBoolean("STATE_HD_MODE")
            faceDetected = savedInstanceState.getBoolean("STATE_FACE_DETECTION")
            val style = savedInstanceState.getSerializable("STATE_SELECTED_STYLE") as Style?
            selectedStyle = style ?: Style.original()
            imageWidth = savedInstanceState.getInt("STATE_IMAGE_WIDTH")
            imageHeight = savedInstanceState.getInt("STATE_IMAGE_HEIGHT")
        }
    }

    private fun buildStyleItems(styles: List<Style>): ArrayList<ItemViewModel<*>> {
        // Layout is leading library item, pinned styles, optional promo item, unpinned styles,
        // trailing library item; drag helpers rely on this order.
        val items = ArrayList<ItemViewModel<*>>()
        items.add(stylesLibraryViewModelFactory.create(true) {
            EditorAnalytics.trackLibraryOpened(true)
            openLibrary()
        })
        val (pinnedStyles, otherStyles) = styles.partition { it.isPinned() }
        for (style in pinnedStyles) {
            items.add(createStyleViewModel(style))
        }
        // The promo item is added only when the promoted app is not installed.
        if (!InstalledApps.isLensaInstalled(this)) {
            items.add(LensaPromoViewModel {
                PromoAnalytics.trackLensaBannerClicked()
                startActivity(Intent(this, LensaPromoActivity::class.java))
            })
        }
        // Counts the items before the unpinned styles: two pinned styles plus the promo give 4,
        // without the promo 3.
        selectedIndex = items.size
        for (style in otherStyles) {
            items.add(createStyleViewModel(style))
        }
        items.add(stylesLibraryViewModelFactory.create(false) {
            EditorAnalytics.trackLibraryOpened(false)
            openLibrary()
        })
        return items
    }

    private fun createStyleViewModel(style: Style): StyleViewModel {
        // Selection is by id against selectedStyle, and the used flag comes from the session's
        // used style ids.
        val selected = style.id() == selectedStyle.id()
        // The three callbacks open the subscription screen with source "library", select the
        // style, and show the offline dialog, in the order the factory takes them.
        return styleViewModelFactory.create(
            style,
            selected,
            editPictureSession.usedStyleIds().contains(style.id()),
            object : Action1<Style> {
                override fun call(modelStyle: Style) {
                    purchaseRouter.showSubscription(supportFragmentManager, "library", {}, {})
                }
            },
            object : Action1<Style> {
                override fun call(modelStyle: Style) {
                    onStyleClick(modelStyle)
                }
            },
            object : Action1<Style> {
                override fun call(modelStyle: Style) {
                    showOfflineDialog(modelStyle)
                }
            }
        )
    }

    private fun onStyleClick(modelStyle: Style) {
        // Picking the already selected style does nothing.
        if (selectedStyle.id() == modelStyle.id()) return
        // A style can be picked online, or offline when it supports offline use and its model is
        // available; otherwise a "No internet" error is shown.
        if (isNetworkConnected() ||
            modelStyle.isOfflineAvailable() && offlineModels.isModelAvailable(modelStyle.modelId())
        ) {
            selectedStyle = modelStyle
            editPictureSession.selectedStyleId = modelStyle.id()
            editPictureSession.addUsedStyle(modelStyle.id())
            // The blend alpha resets so the new style starts from the view's default blending.
            processedImageView.resetAlpha()
            var position = -1
            for (i in 0 until stylesDecorator.itemCount()) {
                val item = stylesDecorator.get(i)
                if (item is StyleViewModel && item.matches(modelStyle)) {
                    item.setSelected(true)
                    item.setUsed(true)
                    stylesDecorator.update(i, item)
                    position = i
                    break
                }
            }
            // The new item is marked first, then the previously selected position is cleared; if
            // the new style has no item, selectedStyleIndex becomes -1.
            if (selectedStyleIndex >= 0) {
                val item = stylesDecorator.get(selectedStyleIndex)
                if (item is StyleViewModel) {
                    item.setSelected(false)
                    stylesDecorator.update(selectedStyleIndex, item)
                }
            }
            selectedStyleIndex = position
            updateHdTint()
            updateSettingsTint()
            stylesRecyclerView.smoothScrollToCenter(selectedStyleIndex)
            // Scrolls the list to the new item and reprocesses with the new selection.
            startProcessing()
            return
        }
        showError(IOException("No internet"))
    }

    private fun openStyleBanner(style: Style) {
        val banner = style.banner()
        UrlOpener.open(this, banner?.url(), true)
        Once.oo1lD(style.banner()?.onceTag())
    }

    private fun onOfflineStyleState(state: OfflineStyleState) {
        // Every item matching the state's style is resubmitted, not just the first, so each
        // rebinds with the current offline state.
        for (i in 0 until stylesDecorator.itemCount()) {
            val item = stylesDecorator.get(i)
            if (item is StyleViewModel && item.matches(state.style)) {
                stylesDecorator.update(i, item)
            }
        }
    }

    private fun showHdOfflineDialog() {
        val builder = AlertDialog.Builder(this, R.style.RateDialogTheme)
        builder.setMessage(R.string.styles_offline_dialog_hd_desc)
        // Enabling offline processing redraws the style items and clicks vHd again, which
        // re-enters onHdClick and now passes the offline check.
        builder.setPositiveButton(R.string.styles_offline_dialog_enable) { _, _ ->
            configService.setOfflineProcessingEnabled(true)
            stylesDecorator.notifyDataSetChanged()
            vHd.performClick()
        }
        builder.setNegativeButton(R.string.styles_offline_dialog_dismiss) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showOfflineDialog(style: Style) {
        val builder = AlertDialog.Builder(this, R.style.RateDialogTheme)
        builder.setMessage(R.string.styles_offline_dialog_desc)
        // The style argument is ignored; enabling offline processing reprocesses the current
        // selection.
        builder.setPositiveButton(R.string.styles_offline_dialog_enable) { _, _ ->
            configService.setOfflineProcessingEnabled(true)
            stylesDecorator.notifyDataSetChanged()
            startProcessing()
        }
        builder.setNegativeButton(R.string.styles_offline_dialog_dismiss) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    private fun showProcessedBitmap(bitmap: Bitmap) {
        processedImageView.visibility = View.VISIBLE
        // The view shows an immutable copy, and the previous copy is recycled only after the view
        // has switched; a recycled input leaves the old image shown, though the view is made
        // visible.
        if (!bitmap.isRecycled) {
            val copy = bitmap.copy(bitmap.config, false)
            processedImageView.setImageBitmap(copy)
            processedBitmap?.recycleSafely()
            processedBitmap = copy
        }
    }

    private fun showOriginalBitmap(bitmap: Bitmap) {
        if (!bitmap.isRecycled) {
            // Same copy-then-recycle order as the processed bitmap, with the copy loaded through
            // imageLoader.
            val copy = bitmap.copy(bitmap.config, false)
            val request = imageLoader.DD0I1(copy)
            request.DD0I1(OQ11o.OQ11o.DIOlo.oO1lO())
            request.DD0I1(originalImageView)
            originalBitmap?.recycleSafely()
            originalBitmap = copy
        }
    }

    private fun calculateImageSize(width: Int, height: Int): Pair<Int, Int> {
        val displayMetrics = resources.displayMetrics
        // Fits the image inside the screen, counting the transparent status bar in portrait. A
        // 3000x4000 image on 1080x(2000+80) has ratio 0.75 against 0.519, so the width stays 1080
        // and the height becomes 4000*1080/3000 = 1440; integer division truncates.
        var fitHeight = displayMetrics.heightPixels + if (isLandscape()) 0 else StatusBarUtils.getStatusBarHeight(this)
        var fitWidth = displayMetrics.widthPixels
        if (width.toFloat() / height < fitWidth.toFloat() / fitHeight) {
            fitWidth = width * fitHeight / height
        } else {
            fitHeight = height * fitWidth / width
        }
        return Pair(fitWidth, fitHeight)
    }

    private fun fitImageViews(width: Int, height: Int) {
        val landscape = isLandscape()
        val size = calculateImageSize(width, height)
        val originalParams = originalImageView.layoutParams as FrameLayout.LayoutParams
        val processedParams = processedImageView.layoutParams as FrameLayout.LayoutParams
        // Both views get the same size, so the blended layers line up.
        originalParams.width = size.first
        originalParams.height = size.second
        processedParams.width = size.first
        processedParams.height = size.second
        val displayMetrics = resources.displayMetrics
        val heightPixels = displayMetrics.heightPixels
        val widthPixels = displayMetrics.widthPixels
        val styleItemSize = resources.getDimensionPixelSize(R.dimen.style_item_size)
        if (landscape) {
            // Centers the image in the space beside the style list: portrait with height 2000,
            // image 1440 and item size 200 gives a top margin of (2000-1440-200)/2 = 280; negative
            // results clamp to 0.
            val margin = Math.max(0, (widthPixels - size.first - styleItemSize) / 2)
            originalParams.leftMargin = margin
            processedParams.leftMargin = margin
        } else {
            val margin = Math.max(0, (heightPixels - size.second - styleItemSize) / 2)
            originalParams.topMargin = margin
            processedParams.topMargin = margin
        }
        originalImageView.requestLayout()
        processedImageView.requestLayout()
    }

    private fun showError(e: Throwable) {
        // Cancels a pending delayed hide first, so this error stays visible.
        errorLayout.removeCallbacks(hideErrorRunnable)
        // Over-capacity errors show the error layout; network errors show a notification; every
        // error is logged.
        if (ErrorUtils.hasCause(e, OverCapacityException::class.java)) {
            processErrorTitle.setText(R.string.over_capacity_title)
            processErrorMessage.setText(R.string.over_capacity_message)
            errorLayout.visibility = View.VISIBLE
        } else if (ErrorUtils.isNetworkError(e)) {
            NotificationView.show(
                this,
                NotificationView.Message(
                    R.drawable.ic_no_internet,
                    R.string.no_internet_message_title,
                    R.string.no_internet_message_text
                )
            )
        }
        Timber.oo1lD(e, "failed to load processed image")
    }

    private fun isPlayServicesAvailable(context: Context): Boolean {
        // Only ConnectionResult.SUCCESS counts as available.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private fun setViewsEnabled(enabled: Boolean, vararg views: View?) {
        for (view in views) {
            // Null views, such as an absent tooltipView, are skipped; disabling fades a view to
            // alpha 0, so disabled controls disappear rather than dim.
            if (view != null) {
                view.isEnabled = enabled
                view.animate().alpha(if (enabled) 1.0f else 0.0f).start()
            }
        }
    }

    private fun saveResult(onSaved: Action2<File, Style>?) {
        // Replaces any running job, so isProcessing also covers a save, and a later
        // startProcessing cancels an unfinished save.
        processingJob?.cancel()
        processingJob = launch(Dispatchers.oo1lD()) {
            // The style is captured at launch, so the callback reports the style the save began
            // with.
            val style = selectedStyle
            try {
                val result = processing.process(createProcessingParams())
                // Alpha is read after processing, so a blend change during the run affects the
                // saved file.
                val alpha = processedImageView.imageAlpha
                val originalFile = result.originalFile()
                val styledFile = result.styledFile()
                val savedFile = editPictureSession.savedFile(editPictureSession.processingMode)
                // Blends original and styled files at that alpha into the session's saved file for
                // the current mode, then registers the file.
                blendingService.blend(alpha, originalFile, styledFile, savedFile)
                prismaFiles.registerFile(savedFile)
                withContext(Dispatchers.Main) {
                    onSaved?.call(savedFile, style)
                }
            } catch (e: Exception) {
                Timber.oo1lD(e)
                withContext(Dispatchers.Main) {
                    hideProgress()
                    showError(e)
                }
            }
        }
    }

    private fun showPopupHint(text: String, gravity: Int, anchor: View) {
        try {
            val pv = LayoutInflater.from(this).inflate(R.layout.popup_hint, null)
            pv.tvPointer.text = text
            val background = TooltipBackgroundDrawable(this)
            pv.tvPointer.background = background
            // The pointer sits at the bottom because the popup is placed above the anchor.
            background.setPointerGravity(gravity or Gravity.BOTTOM)
            // Measured with unspecified specs to size the window to its content; any touch
            // dismisses the focusable popup.
            pv.measure(0, 0)
            val popupWindow = PopupWindow(pv, pv.measuredWidth, pv.measuredHeight, true)
            popupWindow.isOutsideTouchable = true
            popupWindow.setTouchInterceptor { _, _ ->
                popupWindow.dismiss()
                true
            }
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // START aligns left edges, END aligns right edges, and anything else centers; an
            // anchor at x 900 and 100 wide with a 300-wide popup gives 700 for END.
            val x = when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                Gravity.START -> location[0]
                Gravity.END -> location[0] + anchor.width - pv.measuredWidth
                else -> location[0] + anchor.width / 2 - pv.measuredWidth / 2
            }
            // Placed above the anchor by the popup height plus 8 dp; any failure while building or
            // showing it is logged and the hint is skipped.
            popupWindow.showAtLocation(
                window.decorView,
                Gravity.NO_GRAVITY,
                x,
                location[1] - pv.measuredHeight - dpToPx(8)
            )
        } catch (e: Throwable) {
            Timber.oo1lD(e)
        }
    }
}
