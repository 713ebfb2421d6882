package com.seltatia.camera.ui

import modules.ScreenModule
import modules.Router

import timber.log.Timber as Logger

import android.net.Uri
import android.os.Bundle

import com.facebook.d_2
import com.seltatia.PrismaApplication
import com.seltatia.main.home.HomeActivity

import coroutinecontext.CoroutineContext

import kotlinx.coroutines.CoroutineScope as c_2

import util.CoroutineScopes
import util.Coroutines
import util.Injector

import base.BaseActivity

import di.AppComponent
import di.ScreenComponent

import camera.ImportImageBlock
import kotlinx.coroutines.Dispatchers
import dagger.internal.Preconditions
import prefs.PrefsService
import services.AppService
import text.Strings

/**
 * Entry point for images shared from other apps. Intents that cannot be imported are sent to the
 * home screen.
 */
class ExternalImportActivity : BaseActivity() {

  companion object {
    const val EXTRA_TIMER = 0
  }

  val scope: c_2 = CoroutineScopes.mainScope()
  lateinit var component: d_2
  lateinit var homeRouter: Router

  override val coroutineContext: CoroutineContext
    get() = scope.c

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(2131493094)
    val appComponent: AppComponent = Injector.appComponent(this)
    val module = ScreenModule(4)
    val screenComponent = ScreenComponent(module, appComponent, 0)
    val appService: AppService = appComponent.appService()
    // Each service is checked for null before it is stored, so a broken component fails here
    // rather than at first use.
    Preconditions.checkNotNull(appService)
    this.appService = appService
    val prefsService: PrefsService = (screenComponent.appComponent as AppComponent).prefsService()
    Preconditions.checkNotNull(prefsService)
    this.prefsService = prefsService
    component = screenComponent.facebookComponent()
    homeRouter = Router(14)
    val intent = intent
    val action = intent.action
    val type = intent.type
    val imageUri: Uri?
    if ("android.intent.action.SEND" == action && type != null && type.startsWith("image/", false)) {
      imageUri = intent.getParcelableExtra("android.intent.extra.STREAM") as Uri?
      if (imageUri != null) {
        // The import runs on the IO dispatcher, and this activity stays open while it does.
        Coroutines.launch(this, Dispatchers.IO, ImportImageBlock(this, imageUri, null), 2)
      } else {
        Logger.e(IllegalArgumentException(), "External import failed. Image URI is null")
      }
    } else {
      imageUri = null
    }
    // Reached for intents that are not image shares and for shares without a URI. In both cases
    // the app falls back to the home screen and this activity finishes.
    if (imageUri == null) {
      // Reading the router enforces its initialization before navigating home
      homeRouter
      HomeActivity.Companion.start(this)
      finish()
    }
  }
}
