package app.analytics

import android.content.Context
import app.feed.api.FeedService as IntercomApi
import com.seltatia.editor.domain.EditorFeature.ActorImpl as EditorActor
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.domain.EditorFeature.NewsPublisherImpl as EditorNewsPublisher
import com.seltatia.editor.domain.EditorFeature.ReducerImpl as EditorStateReducer
import onboarding.RemoteConfigHelper as RemoteConfigProvider
import device.UserInfo as InstallStatusGateway
import di.IntercomModule
import com.seltatia.editor.domain.EditorFeature.BootStrapperImpl as EditorBootstrapper
import com.seltatia.editor.domain.EditorFeature.PostProcessorImpl as EditorPostProcessor
import editor.EditorRepository
import app.editor.actions.EditorViewModel
import editordi.EditorModule
import app.editor.actions.ExportCacheCleaner
import app.feed.LikeDao as IntercomLikeDao
import app.feed.IntercomRepository
import app.library.sync.LibraryRepository
import paywall.PaywallConfig
import prefs.PreferenceCache

/** The Dagger factory kinds split off the analytics event holder; the six slots hold the providers. */
public class ProviderHolder(
  private val primary: Any?, private val secondary: Any?, private val tertiary: Any?,
  private val quaternary: Any?, private val quinary: Any?, private val senary: Any?, private val kind: Int,
) : javax.inject.Provider<Any> {
  /**
   * Kind 7 builds an IntercomRepository and kind 11 an EditorFeature. Every other kind builds an
   * EditorViewModel. Each slot must then hold a javax.inject.Provider of the matching type, or the cast
   * fails.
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
      11 -> {
        val module = primary as EditorModule?
        val newsPublisher = (secondary as javax.inject.Provider<*>).get() as EditorNewsPublisher
        val reducer = (tertiary as javax.inject.Provider<*>).get() as EditorStateReducer
        val postProcessor = (quaternary as javax.inject.Provider<*>).get() as EditorPostProcessor
        val mainActor = (quinary as javax.inject.Provider<*>).get() as EditorActor
        val bootStrapper = (senary as javax.inject.Provider<*>).get() as EditorBootstrapper
        EditorFeature(module!!.initialState, mainActor, newsPublisher, reducer, postProcessor, bootStrapper)
      }
      else -> {
        val context = (primary as javax.inject.Provider<*>).get() as Context
        val editorRepository = (secondary as javax.inject.Provider<*>).get() as EditorRepository
        val preferenceCache = (tertiary as javax.inject.Provider<*>).get() as PreferenceCache
        val libraryRepository = (quaternary as javax.inject.Provider<*>).get() as LibraryRepository
        val paywallConfig = (quinary as javax.inject.Provider<*>).get() as PaywallConfig
        val exportCacheCleaner = (senary as javax.inject.Provider<*>).get() as ExportCacheCleaner
        EditorViewModel(context, editorRepository, preferenceCache, libraryRepository, paywallConfig, exportCacheCleaner)
      }
    }
  }
}
