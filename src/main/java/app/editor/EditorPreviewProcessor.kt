/*
 * Builds the first effects for the editor screen. It reads the original image's pixel size without
 * decoding its pixels, then decodes and prepares the preview bitmap on the IO dispatcher. It turns
 * the image's screen-fitted size into fractions of the screen height. Those fractions, the
 * library's daily and favorite styles, the network state and the online-processing setting go into
 * one Initialized effect, followed by the pre-process trigger effect, as a two-item flow. handle
 * passes every action straight to buildPreview.
 */
package app.editor

import android.content.Context
import android.graphics.BitmapFactory
import prefs.PreferenceCache
import network.ConnectivityDetector
import com.seltatia.editor.domain.EditorFeature.Effect.Event.Trigger.PreProcess as CloseEffect
import com.seltatia.editor.domain.EditorFeature.Effect as EditorEffect
import com.seltatia.editor.domain.EditorFeature.Effect.Initialized
import com.seltatia.editor.domain.EditorFeature.Action.Initialize as Noop
import com.seltatia.editor.domain.EditorFeature
import app.coroutine.BeautyRenderer
import app.editor.actions.ExportCacheCleaner as EditorFiles
import app.library.sync.LibraryRepository
import app.parcel.OnlineProcessingSettings
import mvi.Actor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class EditorPreviewProcessor(
    private val context: Context,
    private val editorFiles: EditorFiles,
    private val preferenceCache: PreferenceCache,
    private val stylesGateway: LibraryRepository,
    private val connectivityDetector: ConnectivityDetector,
    private val configService: OnlineProcessingSettings
) : Actor<EditorFeature.State, Noop, EditorEffect> {
    override suspend fun handle(state: EditorFeature.State, action: Noop): Flow<EditorEffect> {
        return buildPreview(state)
    }

    suspend fun buildPreview(state: EditorFeature.State): Flow<EditorEffect> {
        preferenceCache.putBoolean("PREF_PHOTO_PROCESS_EVENT_SENT_AMPLITUDE", false)
        val original = editorFiles.file("editor", "original.jpg")
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // bitmap, so only those dimensions are used below.
        val opt = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(original.absolutePath, opt)
        // This is null if the preview file can't be decoded; prepareBitmap is then skipped and
        // backgroundBlurImage is null.
        val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(editorFiles.file("editor", "original_preview.jpg").absolutePath)?.let { BeautyRenderer.prepareBitmap(it, context) } }
        val displayMetrics = context.resources.displayMetrics
        val maxW = displayMetrics.widthPixels / displayMetrics.density
        val screenH = displayMetrics.heightPixels / displayMetrics.density
        val maxH = screenH - 132
        // image size in dp when fitted to the screen width
        val dw = opt.outWidth / displayMetrics.density
        val ratio = maxW / dw
        val dh = opt.outHeight / displayMetrics.density
        val imgHeight = dh * ratio
        val imgW = dw * ratio
        val aspect = imgW / imgHeight
        // Example: a 360x800 dp screen gives maxH = 668. A 4000x3000 photo fitted to the width
        // becomes 360x270, with aspect 1.33, which is at least 360/668, so canvasTop = 668/800 =
        // 0.835. An image narrower than 360/800 gives 1, and anything in between gives the fitted
        // height over the screen height.
        val canvasTop = if (aspect >= maxW / maxH) maxH / screenH else if (aspect <= maxW / screenH) 1f else imgHeight / screenH
        // A fixed 176 dp is taken from the bottom, so an 800 dp screen gives 1 - 0.22 = 0.78.
        val canvasBottom = 1f - 176 / screenH

        // Both effects are built eagerly, and the styles are read once from stylesGateway's
        // current state value rather than observed.
        val export = flowOf(
            Initialized(
                backgroundBlurImage = bitmap,
                styleImageBindPercent = canvasTop,
                bottomPanelImageBindPercent = canvasBottom,
                dailyStyle = stylesGateway.stateFlow.value.daily,
                styles = stylesGateway.stateFlow.value.favorite,
                isNetworkAvailable = connectivityDetector.isConnected(),
                isOnlineProcessPermissionGranted = configService.isOnlineProcessing()
            ),
            CloseEffect()
        )

        return export
    }
}
