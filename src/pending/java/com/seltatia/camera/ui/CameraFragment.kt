// Parts of src/main/java/com/seltatia/camera/ui/CameraFragment.kt left out of the build, in their first-commit text (not compiled).
// The frame timer (an analytics timer under an invented name that no library here holds).

import com.google.android.gms.internal.measurement.P0_2

  var frameTimer: P0_2? = null

    val timer = P0_2(0, 0)
    timer.a = false
    frameTimer = timer

    val frameTimer = this.frameTimer
    if (frameTimer != null && frameTimer.a) {
      // Stops the running timer
      System.nanoTime()
      frameTimer.a = false
    }
