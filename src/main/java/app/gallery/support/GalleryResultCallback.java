/*
 * Handles two activity results for GalleryFragment, chosen by kind: 0 receives a map of permission
 * names to grant results, any other kind receives a picked content Uri. Permission outcomes lead
 * to a granted action, a partial-access action or, for a final refusal, the permission dialog; a
 * picked Uri starts a coroutine on the fragment that shows the image.
 */
package app.gallery.support;


import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;

import com.seltatia.main.gallery.GalleryFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryResultCallback implements ActivityResultCallback {
    public final int kind;
    public final GalleryFragment fragment;

    public GalleryResultCallback(GalleryFragment galleryFragment, int kind) {
        this.kind = kind;
        this.fragment = galleryFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        GalleryFragment galleryFragment = this.fragment;
        switch (kind) {
            case 0:
                Map<String, Boolean> permissions = (Map) result;
                int defaultPosition = GalleryFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                // Results arriving while the fragment is being removed are dropped before any UI
                // work.
                if (galleryFragment.isRemoving()) {
                    return;
                }
                Intrinsics.checkNotNull(permissions);
                GalleryActionRunnable onGranted = new GalleryActionRunnable(galleryFragment, 5);
                GalleryActionRunnable onPartialAccess = new GalleryActionRunnable(galleryFragment, 6);
                boolean partialAccess = false;
                // Partial access is read only from API 34; below that the flag stays false, and a
                // missing key also counts as false.
                if (Build.VERSION.SDK_INT >= 34) {
                    Boolean bool = (Boolean) permissions.get("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                    if (bool != null) {
                        partialAccess = bool.booleanValue();
                    }
                }
                String permission = "android.permission.READ_MEDIA_IMAGES";
                // Before Android 13 the gallery needs storage access instead of media access.
                if (Build.VERSION.SDK_INT < 34 && Build.VERSION.SDK_INT < 33) {
                    permission = "android.permission.READ_EXTERNAL_STORAGE";
                }
                Boolean granted = (Boolean) permissions.get(permission);
                // A full grant wins over partial access; for example, on API 34 with
                // READ_MEDIA_IMAGES false and READ_MEDIA_VISUAL_USER_SELECTED true, the kind 6
                // action runs.
                if (granted == null ? false : granted.booleanValue()) {
                    onGranted.invoke();
                    return;
                } else if (partialAccess) {
                    onPartialAccess.invoke();
                    return;
                } else {
                    // The denied handler gets the permission name that was actually checked, which
                    // depends on the API level.
                    // A refusal without a rationale to show is final: the dialog leads to settings.
                    if (!galleryFragment.shouldShowRequestPermissionRationale(permission)) {
                        galleryFragment.showPermissionDialog();
                    }
                    return;
                }
            default:
                Uri uri = (Uri) result;
                int position = GalleryFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                // A null Uri ends without action; otherwise the image task runs in a coroutine
                // launched on the fragment with default start.
                if (uri != null) {
                    BuildersKt.launch(galleryFragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ShowGalleryImageTask(galleryFragment, uri).run(continuation));
                    return;
                }
                return;
        }
    }
}
