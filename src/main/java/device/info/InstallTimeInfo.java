package device.info;

import android.content.Context;
import android.content.pm.PackageManager;

/** Reads when the app was first installed on this device. */
public final class InstallTimeInfo implements InstallInfo {
    private final Context context;

    public InstallTimeInfo(Context context) {
        this.context = context;
    }

    /** Milliseconds since the epoch, or 0 when the package manager does not know the app. */
    public final long getInstallTime() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
