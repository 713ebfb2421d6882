/*
 * Handles an image shared into the app. If the intent is a SEND with an "image/" type and a stream
 * Uri, it runs ImportExternalCoroutine on the IO dispatcher inside this activity's MainScope. In
 * every other case, including a SEND with a null Uri, it opens HomeActivity and finishes.
 * onDestroy cancels the scope, which also cancels an import that is still running.
 */
package com.seltatia.camera.ui

import app.signin.DialogHelper as ScreenModule
import app.signin.ActionFactory as Router

import timber.log.Timber

import android.net.Uri
import android.os.Bundle

import com.seltatia.PrismaApplication
import com.seltatia.main.home.HomeActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel

import androidx.appcompat.app.AppCompatActivity

import analytics.events.AppComponent
import analytics.events.ComponentProvider as ScreenComponent

import app.camera.ImportExternalCoroutine
import app.photo.SavePictureService as AppService
import kotlinx.coroutines.Dispatchers
import dagger.internal.Preconditions

class ExternalImportActivity : AppCompatActivity(), CoroutineScope {

  companion object {
    const val EXTRA_TIMER = 0
  }

  val scope: CoroutineScope = MainScope()
  lateinit var savePictureService: AppService
  lateinit var homeRouter: Router

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(2131493094)
    val appComponent: AppComponent = PrismaApplication.getAppComponent(this)
    val module = ScreenModule(4)
    val screenComponent = ScreenComponent(module, appComponent, 0)
    val appService: AppService = screenComponent.provideEventTracker()
    Preconditions.checkNotNull(appService)
    this.savePictureService = appService
    homeRouter = Router(14)
    val intent = intent
    val action = intent.action
    val type = intent.type
    val imageUri: Uri?
    if ("android.intent.action.SEND" == action && type != null && type.startsWith("image/", false)) {
      imageUri = intent.getParcelableExtra("android.intent.extra.STREAM") as Uri?
      if (imageUri != null) {
        // The activity stays open while the import runs, because finish is called only on the
        // null-Uri path.
        launch(Dispatchers.IO) { ImportExternalCoroutine(this@ExternalImportActivity, imageUri).run() }
      } else {
        // After logging, imageUri is still null, so the check below sends the user home.
        Timber.e(IllegalArgumentException(), "External import failed. Image URI is null")
      }
    } else {
      imageUri = null
    }
    if (imageUri == null) {
      // Reading the router enforces its initialization before navigating home
      homeRouter
      HomeActivity.Companion.start(this)
      finish()
    }
  }

  override fun onDestroy() {
    // Cancels the scope before the superclass teardown, so no import coroutine keeps running past
    // destruction.
    scope.cancel()
    super.onDestroy()
  }
}
