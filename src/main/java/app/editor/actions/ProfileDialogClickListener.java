/*
 * Handles a dialog button click in one of two ways, chosen by the selector given at construction.
 * Selector 0 emits two actions on an EditorRouter. Any other value makes a ProfileActivity launch
 * ProfileInitializer on the IO dispatcher when the device is connected, or show a notification
 * when it is not.
 */
package app.editor.actions;

import android.content.DialogInterface;

import com.seltatia.editor.domain.EditorFeature;
import com.seltatia.editor.domain.EditorRouter;
import com.seltatia.profile.ProfileActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import com.seltatia.widgets.notification.NotificationView;
import kotlin.jvm.internal.Intrinsics;
import app.viewconfig.IconTitleView;
import profile.jobs.ProfileInitializer;
import launcher.CoroutineLauncher;
import network.ConnectivityDetector;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Selector: 0 picks the EditorRouter branch, and every other value picks the ProfileActivity
   * branch.
   */
  public final int i;
  /**
   * Owner cast per branch to EditorRouter or ProfileActivity; a mismatched type throws
   * ClassCastException.
   */
  public final CoroutineScope j;

  public ProfileDialogClickListener(CoroutineScope coroutineScopeHolder, int i) {
    this.i = i;
    this.j = coroutineScopeHolder;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    CoroutineScope coroutineScopeHolder = this.j;
    switch (this.i) {
      case 0:
        EditorRouter editorRouter = (EditorRouter) coroutineScopeHolder;
        Intrinsics.checkNotNullParameter(editorRouter, "this$0");
        // Turns online processing on and toggles HD, as the router's HD dialog does.
        editorRouter.emit(new EditorFeature.Action.OnlinePermission(true));
        editorRouter.emit(new EditorFeature.Action.Processing.Quality.Toggle());
        break;
      default:
        ProfileActivity profileActivity = (ProfileActivity) coroutineScopeHolder;
        ProfileActivity.Companion dialogHelper = ProfileActivity.Companion;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        ConnectivityDetector connectivityDetector = profileActivity.connectivityDetector;
        if (connectivityDetector != null) {
          // Connectivity is checked at click time, so an offline device gets the notification and
          // no background job starts.
          if (connectivityDetector.isConnected()) {
            CoroutineLauncher.launch(profileActivity, Dispatchers.getIO(), new ProfileInitializer(profileActivity, null), 2);
            break;
          } else {
            int i2 = IconTitleView.DEFAULT_VARIANT;
            NotificationView.Companion.show(profileActivity, new NotificationView.ViewConfig(2131231072, 2131886580, 2131886568, 1300L));
            break;
          }
        } else {
          // Reached when connectivityDetector was never set; nothing is launched or shown.
          Intrinsics.throwUninitializedPropertyAccessException("connectivityDetector");
          throw null;
        }
    }
  }
}
