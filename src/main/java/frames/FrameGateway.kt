package frames

import android.app.Application
import com.seltatia.background.AssetImage
import com.seltatia.editor.domain.frame.Frame

/**
 * The photo frames shipped with the app, in assets/frames: frame number N is "N.png", laid over the
 * photo, with an optional list preview "preview/N.png".
 */
class FrameGateway(private val application: Application) {
    /** All frames, ordered by number; reads the asset listing, so call it off the main thread. */
    fun loadFrames(): List<Frame> {
        val assets = application.assets
        val previews = assets.list("frames/preview")?.toSet().orEmpty()
        return assets.list("frames").orEmpty()
            .mapNotNull { name -> name.removeSuffix(".png").takeIf { name.endsWith(".png") }?.toIntOrNull() }
            .sorted()
            .map { number ->
                val preview = if ("$number.png" in previews) AssetImage("frames/preview/$number.png") else null
                Frame(preview, AssetImage("frames/$number.png"), number)
            }
    }
}
