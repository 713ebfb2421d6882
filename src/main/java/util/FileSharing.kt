package util

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import timber.log.Timber
import java.io.File

/**
 * Shares an exported JPEG through the system chooser. The file is exposed through the app's
 * FileProvider (authority "<package>.provider") with a read grant for the chosen app.
 */
object FileSharing {

    fun share(activity: Activity, file: File) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/jpeg"
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", file)
            )
            activity.startActivity(Intent.createChooser(intent, "Share"))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
