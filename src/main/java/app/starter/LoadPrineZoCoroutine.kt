/*
 * When run, suspends on the activity's gateway to sync the shown status.
 */
package app.starter

import com.seltatia.starter.StarterActivity

class LoadPrineZoCoroutine(private val activity: StarterActivity) {
    suspend fun run() {
        activity.prineZoGateway.syncShownStatus()
    }
}
