/*
 * Shows an image in a crop view, lets the user pick one of five preset aspect ratios, and returns
 * the chosen crop as a FilterCropConfig result. Launcher.start passes the file path, the original
 * size and an optional earlier config in the intent. onCreate chooses the preselected ratio from
 * that config's viewport, or else from the original size, and then sets up the picker and the crop
 * view. The crop view's setup callback is registered before the bitmap is set, so the earlier crop
 * can be replayed. Saving reads the offsets, viewport, scale, position and bitmap size back into a
 * new config.
 */
package com.seltatia.adjustment.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lyft.android.scissors2.CropView
import com.renrevo.R
import com.seltatia.PrismaApplication
import com.seltatia.adjustment.model.FilterCropConfig
import com.seltatia.adjustment.ui.ratio.AspectRatio
import com.seltatia.adjustment.ui.ratio.AspectRatioPicker
import com.seltatia.adjustment.ui.ratio.OnAspectRatioSelectedListener
import com.seltatia.analytics.Analytics
import com.seltatia.base.BaseActivity
import com.seltatia.session.EditSession
import core.app.di.ViewModelFactory
import java.io.File
import javax.inject.Inject
import kotlin.math.abs

class StyleCropActivity : BaseActivity() {
    @BindView(R.id.style_crop_view)
    lateinit var cropView: CropView
    @BindView(R.id.top_ratios)
    lateinit var aspectRatioRecyclerView: RecyclerView
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var presenter: EditSession
    /**
     * The order of this list fixes the indices that the picker, findNearestAspectRatio and the
     * analytics call all share.
     */
    private val aspectRatios = listOf(AspectRatio("16:9", 16f / 9), AspectRatio("9:16", 9f / 16),
            AspectRatio("1:1", 1f), AspectRatio("4:3", 4f / 3), AspectRatio("3:4", 3f / 4))
    private lateinit var originFile: File
    private var cropConfig: FilterCropConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.style_crop_activity)
        ButterKnife.bind(this)
        val componentBuilder = DaggerStyleCropComponent.builder()
        componentBuilder.appComponent(PrismaApplication.get(this))
        componentBuilder.build().inject(this)
        ButterKnife.bind(this)

        originFile = File(intent.getStringExtra("EXTRA_RESULT_FILE"))
        val origWidth = intent.getIntExtra("EXTRA_WIDTH", 0)
        val origHeight = intent.getIntExtra("EXTRA_HEIGHT", 0)
        // An earlier config's viewport ratio takes priority over the image's own ratio. For
        // example, a 1080x1920 viewport gives 0.5625, which matches index 1, "9:16".
        val id = if (intent.hasExtra("EXTRA_CONFIG")) {
            cropConfig = intent.getSerializableExtra("EXTRA_CONFIG") as FilterCropConfig
            findNearestAspectRatio(cropConfig!!.viewportWidth.toFloat() / cropConfig!!.viewportHeight)
        } else {
            // If the height extra is missing it defaults to 0, so the ratio becomes Infinity, or
            // NaN when both are 0. No difference is then below 1, and index 0 is used.
            findNearestAspectRatio(origWidth.toFloat() / origHeight)
        }

        setupAspectRatios(id)
        setupCropView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.trackCropCancelled()
    }

    private fun setupAspectRatios(id: Int) {
        // Selecting an entry writes its ratio straight into the crop view's viewport, and id marks
        // the entry shown as selected at start.
        AspectRatioPicker(
            this,
            aspectRatioRecyclerView,
            aspectRatios,
            OnAspectRatioSelectedListener { (_, ratio) -> cropView.viewportRatio = ratio },
            id
        )
    }

    private fun setupCropView() {
        // Restores a previously saved crop once the image has been set up
        cropView.setImageSetupCallback {
            cropConfig?.let { restoreCropView(it) }
        }
        val bitmap = decodeScaledBitmap(originFile, 2000000)
        cropView.setImageBitmap(bitmap)
    }

    @OnClick(R.id.style_crop_cancel_btn)
    fun cancelCrop() {
        Analytics.trackCropCancelled()
        finish()
    }

    @OnClick(R.id.style_crop_done_btn)
    fun saveCrop() {
        // The free viewport ratio is snapped to the nearest preset so analytics always receives
        // one of the listed entries.
        Analytics.trackCropApplied(aspectRatios[findNearestAspectRatio(cropView.viewportRatio)])
        val resultCrop = FilterCropConfig(cropView.leftOffset, cropView.topOffset,
            cropView.viewportWidth, cropView.viewportHeight, cropView.scale, cropView.positionX, cropView.positionY,
            cropView.bitmapWidth, cropView.bitmapHeight)
        val data = Intent().apply { putExtra("EXTRA_RESULT", resultCrop) }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The starting threshold of 1 means a ratio that differs by 1 or more from every preset falls
     * back to index 0. Because the comparison is strict, ties keep the earlier index. For example,
     * 1.5 gives differences of about 0.278, 0.938, 0.5, 0.167 and 0.75, so it returns 3, "4:3".
     */
    private fun findNearestAspectRatio(currentRatio: Float): Int {
        var minDiff = 1f
        var aRatioIdx = 0
        for (i in 0 until aspectRatios.size) {
            val currDiff = abs(aspectRatios[i].ratio - currentRatio)
            if (currDiff < minDiff) {
                minDiff = currDiff
                aRatioIdx = i
            }
        }

        return aRatioIdx
    }

    /**
     * The first pass reads only outWidth and outHeight, and the second pass decodes the pixels
     * using the computed sample size.
     */
    private fun decodeScaledBitmap(file: File, targetPixels: Int): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        BitmapFactory.decodeFile(file.absolutePath, options)
        // Calculate inSampleSize
        val sampleSize = calculateSampleSize(options, targetPixels)
        options.apply { inSampleSize = sampleSize; inJustDecodeBounds = false }
        return BitmapFactory.decodeFile(file.absolutePath, options)
    }

    private fun calculateSampleSize(options: BitmapFactory.Options, targetPixels: Int): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        // These are the width and height that keep the image's aspect ratio while covering
        // targetPixels. For example, a 4000x3000 image gives widthMax 1632 and heightMax 1224.
        val widthMax = Math.sqrt((targetPixels * width.toDouble()) / height).toInt()
        val heightMax = Math.sqrt((targetPixels * height.toDouble()) / width).toInt()
        val inSampleSize = 1
        if (height > heightMax || width > widthMax) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            var res = inSampleSize
            // In the 4000x3000 case, res=1 passes (1500>=1224, 2000>=1632) and res=2 fails
            // (750<1224), so the result is 2. The decoded image is 2000x1500, which is 3M pixels
            // and above the target.
            while (halfHeight / res >= heightMax && halfWidth / res >= widthMax) {
                res *= 2
            }

            return res
        }
        return inSampleSize
    }

    private fun restoreCropView(config: FilterCropConfig) {
        // post queues the call on the view's message queue, which then passes the saved scale and
        // position to the crop view.
        cropView.post { cropView.DD0I1(config.scale, config.positionX, config.positionY) }
    }

    companion object Launcher {
        fun start(activity: Activity, processedFile: File, originWidth: Int, originHeight: Int, cropConfig: FilterCropConfig?) {
            val cropIntent = Intent(activity, StyleCropActivity::class.java).apply {
                putExtra("EXTRA_RESULT_FILE", processedFile.absolutePath)
                putExtra("EXTRA_WIDTH", originWidth)
                putExtra("EXTRA_HEIGHT", originHeight)
            }
            cropConfig?.let { cropIntent.putExtra("EXTRA_CONFIG", it) }
            // The caller must match request code 451. Only saveCrop sets RESULT_OK with
            // EXTRA_RESULT, while cancel and back leave the default RESULT_CANCELED.
            activity.startActivityForResult(cropIntent, 451)
        }
    }
}
