/*
 * Handles dialog clicks using a selector fixed at construction: 0 to 5 leave the dialog alone, 6
 * cancels it, and any other value dismisses it.
 */
package app.editor.actions;

import android.content.DialogInterface;

import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.library.activity.LibraryCollectionActivity;
import com.seltatia.profile.ProfileActivity;


public final class SimpleDialogClickListener implements DialogInterface.OnClickListener {
  public final int i;

  public SimpleDialogClickListener(int i) {
    this.i = i;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // The static reads below only make sure the owning classes are initialized
    switch (this.i) {
      case 0:
      case 1:
        break;
      case 2:
        int i2 = LibraryActivity.NO_OFFSET;
        break;
      case 3:
        int i3 = LibraryCollectionActivity.NO_OFFSET;
        break;
      case 4:
        break;
      case 5:
        break;
      case 6:
        ProfileActivity.Companion dialogHelper = ProfileActivity.Companion;
        // cancel also triggers the dialog's cancel listener, which dismiss below does not.
        dialogInterface.cancel();
        break;
      default:
        // Reached for selectors above 6 and for negatives.
        dialogInterface.dismiss();
        break;
    }
  }
}
