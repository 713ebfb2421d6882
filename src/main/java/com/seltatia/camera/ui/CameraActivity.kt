/*
 * Shows a full-screen camera screen with no title bar, built from the camera_activity_camera
 * layout, and binds its views with ButterKnife. Each back press also sends a camera_gallery_tap
 * analytics event. Coroutines launched from it use a main-thread scope.
 */
package com.seltatia.camera.ui

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import butterknife.ButterKnife

import app.analytics.ObjectHolder

import app.base.BaseActivity
import com.seltatia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class CameraActivity : BaseActivity(), CoroutineScope by MainScope() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature is requested before super.onCreate and setContentView, because window
        // features must be set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_camera)
        ButterKnife.bind(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ObjectHolder("camera_gallery_tap").sendAnalyticsEvent()
    }

}
