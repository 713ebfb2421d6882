/*
 * Maps deep links with the app's scheme to home-screen intents, where the host picks the screen
 * code passed to the home intent. A promo link also carries its last path segment as the promo id,
 * and the trial-cancel-survey link may first update the shared survey state; every other case
 * returns null.
 */
package app.starter

import android.content.Context
import android.net.Uri
import app.prinezo.PrineZoGateway
import app.signin.AppActions
import com.seltatia.main.home.HomeActivity
import kotlinx.coroutines.flow.update
import timber.log.Timber

class DeepLinkRouter(
    appActions: AppActions,
    private val prineZoGateway: PrineZoGateway,
) {
    fun resolveDeepLink(context: Context, deepLink: Uri?): DeepLinkIntent? {
        try {
            if (deepLink != null && deepLink.scheme == "prisma") {
                when (deepLink.host) {
                    "promo" -> deepLink.lastPathSegment?.let { promoId ->
                        return DeepLinkIntent(HomeActivity.createIntent(context, 1).apply { putExtra("EXTRA_PROMO_ID", promoId) })
                    }
                    "grace-period" -> return DeepLinkIntent(HomeActivity.createIntent(context, 8))
                    "trial-cancel-survey" -> {
                        val state = prineZoGateway.stateFlow
                        if (state.value.trialPrineZoAnswer == null) {
                            // Only when no answer is stored: the answer is kept, the first and
                            // third flags become false and the fourth becomes true.
                            state.update { it.copy(false, it.trialPrineZoAnswer, false, true) }
                        }
                        return DeepLinkIntent(HomeActivity.createIntent(context, 9))
                    }
                }
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
        // Reached for a null link, another scheme, an unknown host, a promo link without a path
        // segment, or after a logged error.
        return null
    }
}
