/*
 * Returns recorded process exit reasons; a null package, pid 0 and max count 0 request every
 * recorded entry for this app.
 */
package app.view.listeners;

import android.app.ActivityManager;

import java.util.List;

public abstract class ProcessExitHelper {

    public static List getProcessExitReasons(ActivityManager am) {
        return am.getHistoricalProcessExitReasons(null, 0, 0);
    }

}
