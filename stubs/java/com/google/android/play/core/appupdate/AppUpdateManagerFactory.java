// Stand-in for Play In-App Update (not served by the registries here): without a Play Store no update is ever available, so no flow starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return Tasks.forResult(new AppUpdateInfo(1));
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
                return false;
            }

            @Override
            public Task<Void> completeUpdate() {
                return Tasks.forException(new IllegalStateException("no update was downloaded"));
            }

            @Override
            public void registerListener(InstallStateUpdatedListener listener) {
                // no download ever runs, so there is no install state to report
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
            }
        };
    }
}
