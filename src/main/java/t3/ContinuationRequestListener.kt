package t3

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a suspended image load when Glide finishes, whether the load succeeded or failed.
 * Returning false lets Glide go on to set the resource or error drawable on the target.
 */
class ContinuationRequestListener(
    private val continuation: CancellableContinuation<Unit>
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        if (continuation.isActive) continuation.resume(Unit)
        return false
    }

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        if (continuation.isActive) continuation.resume(Unit)
        return false
    }
}
