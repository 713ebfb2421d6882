/*
 * Loads the texture for the beauty action, logging any failure and returning null instead.
 */
package app.paywall3

import app.beauty2.BeautyActions
import com.renrevo.beauty.custom.LoadedTexture
import timber.log.Timber

internal suspend fun PaywallFragment.loadTexture(): LoadedTexture? {
    return try {
        beauty.beautyMaster.load(BeautyActions.beautyAction) as LoadedTexture
    } catch (e: Throwable) {
        Timber.e(e)
        null
    }
}
