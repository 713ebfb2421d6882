/*
 * Detects a fresh install or an app update by comparing the current version code with the last one
 * stored in private SharedPreferences. A check that sees no stored version or a higher one saves
 * the current code, so the next call with the same version returns NONE.
 */
package com.seltatia.install.tracker;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import device.DeviceInformationProvider;

public class InstallTracker {

    private final SharedPreferences prefs;
    private final DeviceInformationProvider versionSource;

    public InstallTracker(Application application, DeviceInformationProvider versionSource) {
        this.prefs = application.getSharedPreferences("install_tracker", Context.MODE_PRIVATE);
        this.versionSource = versionSource;
    }

    private void saveVersionCode(int version) {
        this.prefs.edit()
                .putInt("app_version_code", version)
                .apply();
    }

    private int loadVersionCode() {
        // -1 means no version has ever been saved.
        return this.prefs.getInt("app_version_code", -1);
    }

    public InstallState checkInstallState() {
        int prevVersionCode = loadVersionCode();
        int currentVersionCode = this.versionSource.getVersionCode();
        if (prevVersionCode == -1) {
            saveVersionCode(currentVersionCode);
            return InstallState.INSTALL;
        }
        // A lower or equal version, such as a downgrade from 12 to 10, returns NONE and leaves 12
        // stored.
        if (currentVersionCode > prevVersionCode) {
            saveVersionCode(currentVersionCode);
            return InstallState.UPDATE;
        }
        return InstallState.NONE;
    }
}
