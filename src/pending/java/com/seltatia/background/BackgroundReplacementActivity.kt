/*
 * Lets the user replace the background behind the subject of an image and commit the result to the
 * edit session. onCreate injects the services and reads file paths from the intent. It then
 * segments the origin image, hands the mask to AdjustmentService, and loads backgrounds while
 * collecting gateway states into the panel. Once preparation completes, the preview bitmap is
 * loaded and the service is reset to defaults, which also shows the panel. Panel, image and
 * gallery callbacks all route the selection and transforms through AdjustmentService, which
 * renders into the shared GPU image view. Custom backgrounds are kept in a companion-level set
 * that outlives each instance.
 */
package com.seltatia.background

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.renrevo.R
import com.seltatia.PrismaApplication
import com.seltatia.analytics.BackgroundReplacementAnalytics
import com.seltatia.background.BackgroundGateway.BackgroundItem
import com.seltatia.base.BaseActivity
import com.seltatia.editor.AdjustmentSource
import com.seltatia.editor.DaggerEditorComponent
import com.seltatia.editor.service.AdjustmentService
import com.seltatia.editor.service.SegmentationCache
import com.seltatia.rx.SimpleSingleObserver
import com.seltatia.session.EditSession
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.background_replacement_activity.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.consumeEach
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import OQ11o.OQ11o.DIOlo.Do11D
import OQ11o.OQ11o.DIOlo.Q0O0I
import OQ11o.OQ11o.DIOlo.QO1ID

class BackgroundReplacementActivity : BaseActivity(), CoroutineScope {

    @Inject lateinit var backgroundGateway: BackgroundGateway
    @Inject lateinit var session: EditSession
    @Inject lateinit var adjustmentService: AdjustmentService
    @Inject lateinit var imageLoader: Q0O0I
    @Inject lateinit var segmentationCache: SegmentationCache
    @Inject lateinit var settingsStore: AdjustmentSource

    /**
     * Guards animateInPanel so it runs only on the first bind, whichever path triggers it first.
     */
    private var panelInitialized = false
    private lateinit var originImage: File
    private lateinit var resultFile: File

    /**
     * Holds the latest state emitted by backgroundGateway.states(); it stays LOADING until the
     * first emission arrives.
     */
    private var selectedBackground = BackgroundItem.LOADING

    /**
     * Taken from MainScope, so launched blocks default to the main thread and the single cancel()
     * in onDestroy stops them all.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.background_replacement_activity)
        val builder = DaggerEditorComponent.builder()
        builder.appComponent(PrismaApplication.component(this))

        // Injection must come before runSegmentation and the callbacks, since both read lateinit
        // injected fields.
        builder.build().inject(this)

        val model: String = intent.getStringExtra(EXTRA_MODEL)
        originImage = File(intent.getStringExtra(EXTRA_ORIGIN_FILE))
        resultFile = File(intent.getStringExtra(EXTRA_RESULT_FILE))
        val bgFile = File(intent.getStringExtra(EXTRA_BG_FILE))
        val width = intent.getIntExtra(EXTRA_WIDTH, 0)
        val height = intent.getIntExtra(EXTRA_HEIGHT, 0)

        // Must follow the assignments above, because it reads originImage and resultFile.
        runSegmentation()

        setupPanelCallbacks()
        loadBackgrounds()

        // Runs on the main context: each state the gateway emits is stored as the selection and
        // the panel is rebound. The loop only ends when the scope is cancelled.
        launch {
            backgroundGateway.states().consumeEach {
                selectedBackground = it
                updateBackgroundPanel()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the scope's job before the service is released, so the state collector cannot
        // rebind the panel during teardown.
        cancel()
        // Only the currently selected custom background survives the activity
        backgrounds.removeAll { it != currentAdjustment() }
        adjustmentService.release()
        super.onDestroy()
    }

    private fun loadBackgrounds() {
        // The load result is not read here; the panel learns of changes only through the states()
        // collector started in onCreate. Retry calls this again, launching a fresh load.
        launch(Dispatchers.oo1lD()) {
            backgroundGateway.load()
        }
    }

    private fun setupPanelCallbacks() {
        // The service's current state is committed to the session before finish, so the launching
        // activity sees it together with RESULT_OK.
        vBackgroundPanel.onApplyClick = {
            BackgroundReplacementAnalytics.applyClicked(currentAdjustment())
            session.applyAdjustments(adjustmentService.currentState())
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        vBackgroundPanel.onCloseClick = {
            BackgroundReplacementAnalytics.closeClicked()
            finish()
        }
        // Tapping a panel image selects it in the service and rebinds the panel to mark the
        // selection.
        vBackgroundPanel.onImageClick = ::applyAdjustment
        vBackgroundPanel.onUserPickBackground = {
            BackgroundReplacementAnalytics.pickBackgroundClicked()
            openGalleryOf()
        }
        vBackgroundPanel.onRetryBackgroundLoading = ::loadBackgrounds

        vImage.rotating = true
        // Each gesture passes its delta to the service and then re-renders. A double tap resets
        // the transform.
        vImage.onMove = { dx, dy, angle, scale ->
            adjustmentService.move(dx, dy, angle, scale)
            adjustmentService.render()
        }
        vImage.onDoubleTap = {
            adjustmentService.resetTransform()
            adjustmentService.render()
        }

        // The visible image area is the part of the root not covered by the panel
        if (!vBackgroundPanel.isLaidOut || vBackgroundPanel.isLayoutRequested) {
            vBackgroundPanel.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Int height divided by a float gives a float fraction. For example, a 600 px
                    // panel in a 2000 px root gives 1 - 0.3 = 0.7. The listener then removes
                    // itself, so this runs once.
                    vImage.gpuImage.setVisibleFraction(1f - vBackgroundPanel.height / vRoot.height.toFloat())
                    v.removeOnLayoutChangeListener(this)
                }
            })
        } else {
            vImage.gpuImage.setVisibleFraction(1f - vBackgroundPanel.height / vRoot.height.toFloat())
        }


        // Called after every callback is assigned.
        vBackgroundPanel.initialize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results whose Uri is null are ignored.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let {
                val image = GalleryImage(it)
                // Adding the image before applyAdjustment means the bind that follows already
                // lists it among the custom backgrounds.
                backgrounds.add(image)
                applyAdjustment(image)
                BackgroundReplacementAnalytics.backgroundPicked()
            }
        }
    }

    private fun updateBackgroundPanel() {
        // toList passes a snapshot, so later changes to the shared set do not alter what the panel
        // was bound with.
        vBackgroundPanel.bind(
                loadedBackgrounds = backgroundGateway.loadedBackgrounds(),
                customBackgrounds = backgrounds.toList(),
                adjustment = currentAdjustment(),
                selectedBackground = selectedBackground
        )

        if (!panelInitialized) {
            panelInitialized = true
            vBackgroundPanel.animateInPanel()
        }
    }

    /**
     * The bitmap is decoded on the calling thread. Segmentation and prepare run on the scheduler
     * given to subscribeOn, and the outcome is delivered on the main thread. prepare receives the
     * session's style source and background source, either of which can be null through the safe
     * calls.
     */
    private fun runSegmentation() {
        val gpuImage = vImage.gpuImage
        adjustmentService.attach(gpuImage)
        val originBitmap = BitmapFactory.decodeFile(originImage.absolutePath)
        segmentationCache.segment(originBitmap)
                .flatMapCompletable { segmentationMask ->
                    adjustmentService.prepare(originImage, originBitmap, resultFile, segmentationMask, session.currentStyle()?.source(), session.currentAdjustments()?.state()?.backgroundSource())
                }
                .subscribeOn(Schedulers.oo1lD())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(scopeForRx())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) = e.printStackTrace()

                    // The preview and default state are applied only after prepare completes. On
                    // error only the stack trace is printed.
                    override fun onComplete() {
                        loadImage()
                        resetAdjustmentState()
                    }
                })
    }

    private fun loadImage() {
        // The callable's value is whatever the final request call returns. It runs on the
        // subscribeOn scheduler and reaches gpuImage on the main thread.
        Single.fromCallable<Bitmap> {
            val settingsBuilder = QO1ID()
            settingsBuilder.oo1lD()
            settingsBuilder.IDO0I()
            settingsBuilder.DD0I1(Do11D(this, 30, 6))
            val request = imageLoader.oo1lD(originImage)
            request.DD0I1(settingsBuilder)
            request.DD0I1()
        }.subscribeOn(Schedulers.oo1lD())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(scopeForRx())
                .subscribe(object : SimpleSingleObserver<Bitmap>() {
                    override fun onSuccess(bitmap: Bitmap) {
                        vImage.gpuImage.setImage(bitmap)
                    }
                })
    }

    private fun applyAdjustment(adjustment: Adjustment) {
        adjustmentService.select(adjustment)
        updateBackgroundPanel()
    }

    /**
     * This is the first panel bind after preparation, so it also triggers the one-time panel
     * animation.
     */
    private fun resetAdjustmentState() {
        adjustmentService.applyDefaults()
        adjustmentService.render()
        updateBackgroundPanel()
    }

    /**
     * The service, not this activity, holds the selection; every caller reads it through here.
     */
    private fun currentAdjustment() = adjustmentService.selectedAdjustment()

    private fun openGalleryOf() {
        // Results return to onActivityResult under GALLERY_REQUEST_CODE.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        val chooser = Intent.createChooser(intent, getString(R.string.pick_from_gallery_chooser))
        startActivityForResult(chooser, GALLERY_REQUEST_CODE)
    }

    companion object Launcher {
        /**
         * Kept in the companion, so picks survive across instances until clearBackgrounds runs or
         * onDestroy prunes them.
         */
        private var backgrounds = mutableSetOf<Adjustment>()

        /**
         * 443 tags gallery results handled here. 457 tags this activity's own result for the
         * launcher.
         */
        const val GALLERY_REQUEST_CODE = 443
        const val BACKGROUND_REQUEST_CODE = 457

        const val EXTRA_ORIGIN_FILE = "EXTRA_ORIGIN_FILE"
        const val EXTRA_RESULT_FILE = "EXTRA_RESULT_FILE"
        const val EXTRA_BG_FILE = "EXTRA_BG_FILE"
        const val EXTRA_WIDTH = "EXTRA_WIDTH"
        const val EXTRA_HEIGHT = "EXTRA_HEIGHT"
        const val EXTRA_MODEL = "EXTRA_MODEL"

        fun clearBackgrounds() {
            backgrounds.clear()
        }

        /**
         * Files travel as absolute paths and are rebuilt into File objects in onCreate. The caller
         * receives the outcome in onActivityResult under BACKGROUND_REQUEST_CODE.
         */
        fun start(activity: Activity, model: String, originImage: File, resultFile: File, bgImage: File, width: Int, height: Int) {
            val intent = Intent(activity, BackgroundReplacementActivity::class.java)
            intent.putExtra(EXTRA_MODEL, model)
            intent.putExtra(EXTRA_ORIGIN_FILE, originImage.absolutePath)
            intent.putExtra(EXTRA_RESULT_FILE, resultFile.absolutePath)
            intent.putExtra(EXTRA_BG_FILE, bgImage.absolutePath)
            intent.putExtra(EXTRA_WIDTH, width)
            intent.putExtra(EXTRA_HEIGHT, height)
            activity.startActivityForResult(intent, BACKGROUND_REQUEST_CODE)
        }
    }
}
