/*
 * Asks for WRITE_EXTERNAL_STORAGE on behalf of an EditorView and runs a stored callback once write
 * access is held. attach has to be called first, because it sets the view and launcher that every
 * other member reads, and it registers a lifecycle observer. Callers store the callback, then
 * launch the request. The callback is run and cleared either from the permission result or on a
 * later onStart. When a denial cannot show a rationale, the settings dialog opens and the callback
 * is kept, so onStart can run it once the user returns with the permission granted.
 */
package com.seltatia.editor.presentation.delegate

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renrevo.R
import com.seltatia.editor.presentation.EditorView
import com.seltatia.permissions.PermissionDialog as PermissionDialogs
import android.os.Build

class EditorViewPermissionsDelegate {
    private lateinit var view: EditorView
    private lateinit var requestStorageWritePermissionLauncher: ActivityResultLauncher<String>
    private var settingsDialog: Dialog? = null

    private var permissionCallback: (() -> Unit)? = {}

    fun attach(
        view: EditorView
    ) {
        this.view = view
        // Activity result registration must happen before the view reaches STARTED, so attach has
        // to run early in the view's lifecycle.
        requestStorageWritePermissionLauncher = view.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }
        view.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                runPendingCallback()
            }
        }
        )
    }

    private val isWritePermissionGranted: Boolean
        get() = writePermissionState == PackageManager.PERMISSION_GRANTED

    private val shouldShowRationale: Boolean
        get() = ActivityCompat.shouldShowRequestPermissionRationale(
            view,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    private fun onPermissionResult(isGranted: Boolean) {
        // A result that arrives after the view is destroyed is ignored, and the callback stays as
        // it was.
        if (view.isDestroyed) return
        if (isGranted) {
            permissionCallback?.invoke()
            permissionCallback = null
        } else {
            // A denial with no rationale to show sends the user to settings and keeps the callback
            // for runPendingCallback. When a rationale could be shown, the pending action is
            // dropped instead.
            if (!shouldShowRationale) {
                PermissionDialogs.showSettingsDialog(view, settingsDialog, R.string.open_settings_storage)
            } else {
                permissionCallback = null
            }
        }
    }

    // Runs the pending callback once the permission has been granted, e.g. after returning from settings
    private fun runPendingCallback() {
        if (permissionCallback != null && isWritePermissionGranted) {
            permissionCallback?.invoke()
            permissionCallback = null
        }
    }

    fun requestWritePermission() {
        requestStorageWritePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * From API 29 this returns true without checking the permission. Below that, it follows the
     * granted state; for example, API 28 with the permission denied gives false.
     */
    fun canWriteStorage(): Boolean =
        Build.VERSION.SDK_INT >= 29 || isWritePermissionGranted


    private val writePermissionState: Int
        get() = ContextCompat.checkSelfPermission(
            view,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    /**
     * Passing null cancels any pending action, so neither the permission result nor onStart will
     * run anything.
     */
    fun setPermissionCallback(callback: (() -> Unit)?) {
        permissionCallback = callback
    }

    fun getPermissionCallback(): (() -> Unit)? = permissionCallback
}
