/*
 * Imports the image at uri through the activity's savePictureService, then runs
 * ExternalImportCoroutine on the main dispatcher. That step is reached only if importImage returns
 * without throwing. Any other failure is logged, opens HomeActivity with EXTRA_SHOW_IMPORT_ERROR
 * set to true, and finishes the import activity.
 */
package app.camera

import android.content.Intent
import android.net.Uri
import com.seltatia.camera.ui.ExternalImportActivity
import com.seltatia.main.home.HomeActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ImportExternalCoroutine (private val activity: ExternalImportActivity, private val uri: Uri) {
    suspend fun run() {

        try {
            activity.savePictureService.importImage(uri)

            withContext(Dispatchers.Main) {
                ExternalImportCoroutine(activity, null).invokeSuspend(Unit)
            }
        } catch (xc: CancellationException) {
            throw xc
        } catch (xc: Throwable) {
            Timber.e(xc)
            // Fails fast if the router was never injected.
            activity.homeRouter
            val intent = Intent(activity, HomeActivity::class.java)
            intent.setFlags(335577088)
            val putExtra = intent.putExtra("EXTRA_SHOW_IMPORT_ERROR", true)
            activity.startActivity(putExtra)
            activity.finish()
        }
    }
}
