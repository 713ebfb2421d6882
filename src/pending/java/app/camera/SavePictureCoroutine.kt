// Parts of src/main/java/app/camera/SavePictureCoroutine.kt left out of the build, in their first-commit text (not compiled).
// The capture stopwatch (an analytics timer under an invented name that no library here holds).

import com.google.android.gms.internal.measurement.O0_2

        var analyticsEvent: O0_2? = null

        } finally {
            // The stopwatch flag is reset whether the save succeeded or failed.
            analyticsEvent = fragment.captureStopwatch
            if (analyticsEvent != null && analyticsEvent.a) {
                System.nanoTime()
                analyticsEvent.a = false
            }
        }
