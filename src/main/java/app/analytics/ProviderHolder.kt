package app.analytics

import app.feed.api.FeedService as IntercomApi
import onboarding.RemoteConfigHelper as RemoteConfigProvider
import device.UserInfo as InstallStatusGateway
import app.coroutine.AppHelper as IntercomModule
import app.feed.LikeDao as IntercomLikeDao
import app.feed.IntercomRepository
import prefs.PreferenceCache

/** The Dagger factory kind of the feed repository; the six slots hold the module and the providers. */
public class ProviderHolder(
  private val primary: Any?, private val secondary: Any?, private val tertiary: Any?,
  private val quaternary: Any?, private val quinary: Any?, private val senary: Any?, private val kind: Int,
) : javax.inject.Provider<Any> {
  /**
   * Kind 7 builds an IntercomRepository; each slot must then hold a javax.inject.Provider of the
   * matching type, or the cast fails.
   */
  public override fun get(): Any {
    return when (kind) {
      7 -> {
        val module = primary as IntercomModule?
        val intercomApi = (secondary as javax.inject.Provider<*>).get() as IntercomApi
        val preferenceCache = (tertiary as javax.inject.Provider<*>).get() as PreferenceCache
        val intercomLikeDao = (quaternary as javax.inject.Provider<*>).get() as IntercomLikeDao
        val installStatusGateway = (quinary as javax.inject.Provider<*>).get() as InstallStatusGateway
        val remoteConfigProvider = (senary as javax.inject.Provider<*>).get() as RemoteConfigProvider
        // Throws NullPointerException when no module was supplied.
        module!!
        IntercomRepository(intercomApi, preferenceCache, intercomLikeDao, installStatusGateway, remoteConfigProvider)
      }
      else -> throw IllegalArgumentException("No provider of kind $kind")
    }
  }
}
