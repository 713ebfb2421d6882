package com.seltatia.camera.ui

import res.DrawableLoader
import res.ResourceCache

import camera.CameraCallback
import camera.CameraClickListener
import camera.PermissionsCallback

import reactive.Scheduler

import viewbinding.CameraBinding

import state.CameraStateService

import schedulers.Schedulers

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.facebook.d_2
import com.google.android.cameraview.AspectRatio
import com.google.android.cameraview.CameraView
import com.google.android.gms.internal.measurement.M_2
import com.google.android.gms.internal.measurement.P0_2
import com.seltatia.PrismaApplication

import coroutinecontext.CoroutineContext

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope as c_2

import util.CoroutineScopes
import util.Injector
import androidx.viewbinding.ViewBindings

import vectors.BaseDrawable
import vectors.CompatDrawable
import vectors.DelegateState

import actions.CameraAction

import analytics.AnalyticsEvent
import compat.PermissionChecker
import completable.ActionCompletable
import completable.SubscribeOnCompletable
import config.ConfigService
import contracts.RequestPermissionsContract
import kotlinx.coroutines.CoroutineScope
import di.AppComponent
import di.ScreenComponent
import modules.ScreenModule
import observers.EmptyObserver
import prefs.PreferenceCache as KeyValueStorage
import tracking.Trackers
import validation.Checks

/**
 * Coroutine work started from this fragment runs in its own main scope, which is cancelled as a
 * whole in B().
 */
class CameraFragment : Fragment(), CoroutineScope {

  companion object {
    const val PERMISSION_REQUEST_CODE = 0
  }

  val scope: c_2 = CoroutineScopes.mainScope()

  lateinit var component: d_2

  lateinit var cameraStateService: CameraStateService
  lateinit var configService: ConfigService

  var frameTimer: P0_2? = null

  lateinit var binding: CameraBinding

  override val coroutineContext: CoroutineContext
    get() = scope.c

  lateinit var requestPermissionsLauncher: ActivityResultLauncher<Array<String>>

  val cameraCallback = CameraCallback(this)

  /**
   * Builds the screen component, takes the state and config services from it, creates the frame
   * timer in a stopped state and registers the permission launcher. The launcher must be
   * registered here, before the fragment is started, or launching it later fails.
   */
  override fun z(bundle: Bundle?) {
    super.z(bundle)
    val appComponent: AppComponent = Injector.appComponent(P())
    val module = ScreenModule(4)
    val screenComponent = ScreenComponent(module, appComponent)
    component = screenComponent.facebookComponent()
    cameraStateService = CameraStateService((screenComponent.appComponent as AppComponent).keyValueStorage(), 3)
    (screenComponent.appComponent as AppComponent).prepare()
    configService = screenComponent.configService()
    val timer = P0_2(0, 0)
    timer.a = false
    frameTimer = timer
    val contract = RequestPermissionsContract()
    requestPermissionsLauncher = O(PermissionsCallback(this, 0), contract)
  }

  /**
   * Each required child is looked up in turn, and id always holds the one last tried. When a
   * lookup returns null, the exception names that view, so a layout change reports exactly which
   * child is missing.
   */
  override fun A(inflater: LayoutInflater, group: ViewGroup?): View {
    val view = inflater.inflate(2131492899, group, false)
    var id = 2131296373
    val textButton = ViewBindings.findChildViewById(view, 2131296373) as Button?
    if (textButton != null) {
      val root = view as RelativeLayout
      id = 2131296514
      val captureButton = ViewBindings.findChildViewById(view, 2131296514) as ImageButton?
      if (captureButton != null) {
        id = 2131296515
        val flashButton = ViewBindings.findChildViewById(view, 2131296515) as ImageButton?
        if (flashButton != null) {
          id = 2131296516
          val switchButton = ViewBindings.findChildViewById(view, 2131296516) as ImageButton?
          if (switchButton != null) {
            id = 2131297021
            val cameraView = ViewBindings.findChildViewById(view, 2131297021) as CameraView?
            if (cameraView != null) {
              id = 2131297120
              val linearLayout = ViewBindings.findChildViewById(view, 2131297120) as LinearLayout?
              if (linearLayout != null) {
                id = 2131297199
                val frameLayout = ViewBindings.findChildViewById(view, 2131297199) as FrameLayout?
                if (frameLayout != null) {
                  // The root RelativeLayout is passed in two binding slots.
                  binding = CameraBinding(root, textButton, root, captureButton, flashButton, switchButton, cameraView,
                    linearLayout, frameLayout)
                  return root
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * Cancels every coroutine launched in this fragment's scope.
   */
  override fun B() {
    I = true
    CoroutineScopes.cancel(this)
  }

  /**
   * Stores the current flash mode under a key that includes the facing, so each camera keeps its
   * own setting. For example, facing 1 is stored under "camera_flash_mode_21". The facing is then
   * stored on its own under "camera_id_2".
   */
  override fun C() {
    I = true
    val frameTimer = this.frameTimer
    if (frameTimer != null && frameTimer.a) {
      // Stops the running timer
      System.nanoTime()
      frameTimer.a = false
    }
    // Unregisters the callback directly from the camera view's callback list
    ((binding.cameraView as CameraView).h.i as ArrayList<Any?>).remove(cameraCallback)
    val stateService = cameraStateService
    val cameraView = binding.cameraView as CameraView
    val flash = cameraView.flash
    val facing = cameraView.facing
    (stateService.storage as KeyValueStorage).putInt(flash, "camera_flash_mode_2" + facing)
    val currentFacing = cameraView.facing
    (stateService.storage as KeyValueStorage).putInt(currentFacing, "camera_id_2")
  }

  /**
   * The window flag added in G() is cleared here, and the camera is stopped on the background
   * scheduler. EmptyObserver ignores the outcome, so a failed stop is not reported.
   */
  override fun F() {
    I = true
    h().window.clearFlags(128)
    val cameraView = binding.cameraView as CameraView
    val stopAction = CameraAction(cameraView, 1)
    val completable = ActionCompletable(stopAction)
    val scheduler: Scheduler = Schedulers.background
    Checks.requireNonNull(scheduler, "scheduler is null")
    SubscribeOnCompletable(completable, scheduler, 1).subscribe(EmptyObserver())
  }

  override fun G() {
    I = true
    h().window.addFlags(128)
    // Without camera permission the controls stay disabled and the camera is not started.
    if (hasCameraPermission()) {
      setControlsEnabled(true)
      val cameraView = binding.cameraView as CameraView
      val startAction = CameraAction(cameraView, 0)
      val completable = ActionCompletable(startAction)
      val scheduler: Scheduler = Schedulers.background
      Checks.requireNonNull(scheduler, "scheduler is null")
      SubscribeOnCompletable(completable, scheduler, 1).subscribe(EmptyObserver())
    }
  }

  /**
   * The aspect ratio must be set before resizeCameraView(), which sizes the view for 4:3.
   */
  override fun K(view: View, bundle: Bundle?) {
    (binding.cameraView as CameraView).setAspectRatio(AspectRatio.of(4, 3))
    resizeCameraView()
    (binding.captureButton as ImageButton).setOnClickListener(CameraClickListener(this, 0))
    // Controls stay disabled until G() finds the camera permission granted.
    setControlsEnabled(false)
    (binding.switchButton as ImageButton).setOnClickListener(CameraClickListener(this, 1))
    (binding.flashButton as ImageButton).setOnClickListener(CameraClickListener(this, 2))
    (binding.textButton as Button).setOnClickListener(CameraClickListener(this, 3))
    updateFlashButton()
    val status = if (hasCameraPermission()) "granted" else "ungranted"
    AnalyticsEvent("camera_open", M_2.q("status", status), Trackers.defaultTrackers, 8).send()
    // A missing storage permission also triggers the request. requestCameraPermissions() decides
    // which permissions are actually asked for.
    if (!hasCameraPermission() || PermissionChecker.check(Q(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
      requestCameraPermissions()
    }
    // Registers the callback directly on the camera view's callback list
    ((binding.cameraView as CameraView).h.i as ArrayList<Any?>).add(cameraCallback)
  }

  /**
   * A result of 0 means granted.
   */
  fun hasCameraPermission(): Boolean {
    return PermissionChecker.check(Q(), "android.permission.CAMERA") == 0
  }

  fun requestCameraPermissions() {
    val androidPermissionsToAsk = ArrayList<String>()
    if (!hasCameraPermission()) {
      androidPermissionsToAsk.add("android.permission.CAMERA")
    }
    // Storage permission is requested only below API 29, and only when saving originals is
    // enabled, which is the default.
    if (Build.VERSION.SDK_INT < 29) {
      if (configService.settings.getBoolean("save_original_photos", true) &&
        PermissionChecker.check(Q(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0
      ) {
        androidPermissionsToAsk.add("android.permission.WRITE_EXTERNAL_STORAGE")
      }
    }
    requestPermissionsLauncher.launch(androidPermissionsToAsk.toTypedArray())
  }

  fun resizeCameraView() {
    val displayMetrics: DisplayMetrics = n().displayMetrics
    val params = (binding.cameraView as CameraView).layoutParams
    // Keeps a 4:3 preview across the full screen width
    params.width = displayMetrics.widthPixels
    // Integer math. For example, a width of 1080 gives a height of 1440. Odd widths are truncated.
    params.height = params.width * 4 / 3
    (binding.cameraView as CameraView).layoutParams = params
  }

  fun setControlsEnabled(enabled: Boolean) {
    val binding = binding
    (binding.captureButton as ImageButton).isEnabled = enabled
    (binding.switchButton as ImageButton).isEnabled = enabled
    (binding.flashButton as ImageButton).isEnabled = enabled
    // The overlay is hidden whether the controls are enabled or disabled.
    binding.overlayView.visibility = 8
  }

  fun updateFlashButton() {
    // Switching cameras is pointless without a front camera, so the switch button is hidden.
    if (!(binding.cameraView as CameraView).context.packageManager.hasSystemFeature("android.hardware.camera.front")) {
      (binding.switchButton as ImageButton).visibility = 8
    }
    val flash = (binding.cameraView as CameraView).flash
    // Flash values 1 and 3 get their own icons. Every other value, including unknown ones, uses
    // the third icon.
    val flashIcon = when (flash) {
      1 -> 2131231034
      3 -> 2131231030
      else -> 2131231032
    }
    val resources: Resources = n()
    val flashIconDrawable: BaseDrawable = CompatDrawable()
    val threadLocal = ResourceCache.threadLocal
    flashIconDrawable.delegate = DrawableLoader.load(resources, flashIcon, null)
    DelegateState(flashIconDrawable.delegate.constantState)
    (binding.flashButton as ImageButton).setImageDrawable(flashIconDrawable)
  }
}
