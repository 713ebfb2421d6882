/*
 * Runs a camera preview screen. It inflates the layout, builds a CameraBinding by hand, gives each
 * control a CameraClickListener with its own index, and asks for permissions through a launcher
 * registered in onCreate. The lateinit binding is set in onCreateView, and every later callback
 * reads it. onResume and onPause each send a CameraAction to the IO scheduler without waiting for
 * it. onViewCreated adds cameraCallback to the camera view's listener list, and onDestroyView
 * removes it and then saves the camera state through cameraStateService.
 */
package com.seltatia.camera.ui

import app.camera.CameraFragmentHolder as CameraCallback
import app.camera.CameraControlClickListener as CameraClickListener
import app.camera.PermissionCallback as PermissionsCallback

import viewbinding.CameraBinding

import com.seltatia.cameracontrol.CameraSettingsManager as CameraStateService

import io.reactivex.schedulers.Schedulers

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

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.photo.SavePictureService
import app.parcel.OnlineProcessingSettings as ConfigService
import app.signin.DialogHelper
import com.google.android.cameraview.AspectRatio
import com.google.android.cameraview.CameraView
import com.seltatia.PrismaApplication
import com.seltatia.preferences.PreferenceStore
import com.squareup.moshi.Moshi

import kotlin.coroutines.CoroutineContext

import java.util.ArrayList

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import androidx.viewbinding.ViewBindings

import app.camera2.DelayedCameraTask as CameraAction

import app.analytics.ObjectHolder as AnalyticsEvent
import analytics.destinations.DestinationNames as Trackers
import analytics.events.ComponentProvider
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope

class CameraFragment : Fragment(), CoroutineScope {

  companion object {
    const val PERMISSION_REQUEST_CODE = 0
  }

  /**
   * Backs coroutineContext, so coroutines launched on this fragment run here and end when
   * onDestroy cancels this scope.
   */
  val scope: CoroutineScope = MainScope()

  lateinit var savePictureService: SavePictureService

  lateinit var cameraStateService: CameraStateService
  lateinit var configService: ConfigService

  lateinit var binding: CameraBinding

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  lateinit var requestPermissionsLauncher: ActivityResultLauncher<Array<String>>

  /**
   * Built once per fragment, so the instance added in onViewCreated is the same one that
   * onDestroyView removes from the listener list.
   */
  val cameraCallback = CameraCallback(this)

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    val provider = ComponentProvider(DialogHelper(4), PrismaApplication.getAppComponent(requireActivity()), null)
    savePictureService = provider.provideEventTracker()
    cameraStateService = CameraStateService(PreferenceStore(requireContext(), Moshi.Builder().build()))
    configService = provider.provideRepository()
    val contract = ActivityResultContracts.RequestMultiplePermissions()
    // Registration happens in onCreate because a fragment must register activity-result launchers
    // before it is started. The cast lets PermissionsCallback take the permission-to-granted map
    // that RequestMultiplePermissions returns.
    @Suppress("UNCHECKED_CAST")
    requestPermissionsLauncher = registerForActivityResult(contract, PermissionsCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>)
  }

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    val view = inflater.inflate(2131492899, group, false)
    // id is set just before each lookup, so the first lookup that fails leaves id pointing at that
    // view. For example, if the capture button is missing, id holds its ID and the exception below
    // names that resource.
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
                  // Any method that reads binding before this assignment throws
                  // UninitializedPropertyAccessException.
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

  override fun onDestroy() {
    super.onDestroy()
    scope.cancel()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Unregisters the callback directly from the camera view's callback list
    ((binding.cameraView as CameraView).host.listeners as ArrayList<Any?>).remove(cameraCallback)
    // Runs after the callback is removed and while the camera view is still reachable through
    // binding.
    cameraStateService.saveCameraState(binding.cameraView as CameraView)
  }

  override fun onPause() {
    super.onPause()
    requireActivity().window.clearFlags(128)
    val cameraView = binding.cameraView as CameraView
    val stopAction = CameraAction(cameraView, 1)
    // onErrorComplete drops any failure from the action, so a camera error ends the Completable
    // quietly instead of reaching RxJava's error handler.
    Completable.fromCallable(stopAction).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
  }

  override fun onResume() {
    super.onResume()
    requireActivity().window.addFlags(128)
    // Without camera permission, the controls stay disabled from onViewCreated and no action is
    // sent. onCameraPermissionResult enables them later if the user grants access.
    if (hasCameraPermission()) {
      setControlsEnabled(true)
      val cameraView = binding.cameraView as CameraView
      val startAction = CameraAction(cameraView, 0)
      Completable.fromCallable(startAction).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    (binding.cameraView as CameraView).setAspectRatio(AspectRatio.of(4, 3))
    resizeCameraView()
    (binding.captureButton as ImageButton).setOnClickListener(CameraClickListener(this, 0))
    // The controls stay disabled until onResume or the permission result enables them.
    setControlsEnabled(false)
    (binding.switchButton as ImageButton).setOnClickListener(CameraClickListener(this, 1))
    (binding.flashButton as ImageButton).setOnClickListener(CameraClickListener(this, 2))
    (binding.textButton as Button).setOnClickListener(CameraClickListener(this, 3))
    updateFlashButton()
    // Computed before any request, so the event records the permission state at the moment the
    // screen opened.
    val status = if (hasCameraPermission()) "granted" else "ungranted"
    AnalyticsEvent("camera_open", mapOf("status" to status), Trackers.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent()
    // Asks when either camera or storage permission is missing. requestCameraPermissions then
    // includes only the permissions still missing.
    if (!hasCameraPermission() || ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
      requestCameraPermissions()
    }
    // Registers the callback directly on the camera view's callback list
    ((binding.cameraView as CameraView).host.listeners as ArrayList<Any?>).add(cameraCallback)
  }

  fun hasCameraPermission(): Boolean {
    return ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == 0
  }

  /**
   * The permission result for the camera: granted enables the controls; a denial leaves them
   * disabled (the callback shows the denied view).
   */
  fun onCameraPermissionResult(granted: Boolean) {
    if (granted) {
      setControlsEnabled(true)
    }
  }

  fun requestCameraPermissions() {
    // Collects only the permissions not yet granted. If none are missing, the launcher gets an
    // empty array.
    val androidPermissionsToAsk = ArrayList<String>()
    if (!hasCameraPermission()) {
      androidPermissionsToAsk.add("android.permission.CAMERA")
    }
    if (Build.VERSION.SDK_INT < 29) {
      // An absent preference counts as true, so storage permission is requested unless
      // save_original_photos is explicitly false.
      if (configService.cache.getBoolean("save_original_photos", true) &&
        ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0
      ) {
        androidPermissionsToAsk.add("android.permission.WRITE_EXTERNAL_STORAGE")
      }
    }
    requestPermissionsLauncher.launch(androidPermissionsToAsk.toTypedArray())
  }

  fun resizeCameraView() {
    val displayMetrics: DisplayMetrics = resources.displayMetrics
    val params = (binding.cameraView as CameraView).layoutParams
    // Keeps a 4:3 preview across the full screen width
    params.width = displayMetrics.widthPixels
    // Uses integer math, so the result truncates. For example, a width of 1080 gives 1440, and a
    // width of 1081 gives 4324 / 3 = 1441.
    params.height = params.width * 4 / 3
    (binding.cameraView as CameraView).layoutParams = params
  }

  fun setControlsEnabled(enabled: Boolean) {
    val binding = binding
    (binding.captureButton as ImageButton).isEnabled = enabled
    (binding.switchButton as ImageButton).isEnabled = enabled
    (binding.flashButton as ImageButton).isEnabled = enabled
    // overlayView gets the same visibility value whether the controls are being enabled or
    // disabled.
    binding.overlayView.visibility = 8
  }

  fun updateFlashButton() {
    // Hides the switch button when the device reports no front camera.
    if (!(binding.cameraView as CameraView).context.packageManager.hasSystemFeature("android.hardware.camera.front")) {
      (binding.switchButton as ImageButton).visibility = 8
    }
    val flash = (binding.cameraView as CameraView).flash
    // Flash values 1 and 3 each get their own drawable, and every other value falls back to a
    // third one.
    val flashIcon = when (flash) {
      1 -> 2131231034
      3 -> 2131231030
      else -> 2131231032
    }
    val flashIconDrawable = ContextCompat.getDrawable(requireContext(), flashIcon)
    (binding.flashButton as ImageButton).setImageDrawable(flashIconDrawable)
  }
}
