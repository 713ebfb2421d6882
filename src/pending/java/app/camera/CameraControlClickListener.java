// Parts of src/main/java/app/camera/CameraControlClickListener.java left out of the build, in their first-commit text (not compiled).
// The shutter's capture stopwatch (an analytics timer under an invented name that no library here holds).

import com.google.android.gms.internal.measurement.O0_2;

                O0_2 stopwatch = fragment.stopwatch;
                // The flag is set only on the first tap that finds it clear, so later shutter taps
                // leave the stopwatch untouched.
                if (stopwatch != null && !stopwatch.a) {
                    stopwatch.a = true;
                    System.nanoTime();
                }
