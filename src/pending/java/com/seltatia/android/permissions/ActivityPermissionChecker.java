/*
 * Implements PermissionHelper's permission check, rationale query and permission request by
 * passing the activity given at construction to static androidx.core helpers.
 */
package com.seltatia.android.permissions;

import android.app.Activity;

/**
 * Checks for permissions on an activity
 */
class ActivityPermissionChecker extends PermissionHelper {

    /**
     * Never reassigned after construction, so all three calls act on the same activity.
     */
    private Activity activity;

    public ActivityPermissionChecker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int checkSelfPermission(String permission) {
        return androidx.core.content.Qooll.IQOIQ(activity, permission);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return androidx.core.app.Qooll.IQOIQ(activity, permission);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        androidx.core.app.Qooll.IQOIQ(activity, permissions, requestCode);
    }
}
