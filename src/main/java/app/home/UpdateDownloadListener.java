/*
 * Listens to app update install states. When the reported status is 11, it shows a snackbar
 * anchored to a view looked up on the activity, whose action completes the update through
 * HomeClickListener type 3. Every other status is ignored.
 */
package app.home;

import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.seltatia.main.home.HomeActivity;

import app.signin.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;

public final class UpdateDownloadListener implements InstallStateUpdatedListener {
    public final HomeActivity activity;

    public UpdateDownloadListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // 11: the update has been downloaded and can be installed
        if (installState.installStatus() == 11) {
            View findViewById = homeActivity.findViewById(16908290);
            Snackbar snackbarBuilder = Snackbar.make(findViewById, findViewById.getResources().getText(2131886950), -2);
            // HomeClickListener has no case 3, so this action falls to its default branch, which
            // calls completeUpdate on the activity's update manager.
            snackbarBuilder.setAction(2131886951, new HomeClickListener(homeActivity, 3));
            int color = ContextCompat.getColor(homeActivity, 2131100564);
            ((SnackbarContentLayout) ((android.view.ViewGroup) snackbarBuilder.getView()).getChildAt(0)).getActionView().setTextColor(color);
            snackbarBuilder.show();
        }
    }
}
