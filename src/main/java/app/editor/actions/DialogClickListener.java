/*
 * Routes a dialog button click to one of five handlers, chosen by the selector fixed at
 * construction rather than by the clicked button. Case 0 drives an EditorRouter. Cases 1 to 3 and
 * the default enable online processing on a library activity or fragment, refresh its list adapter
 * so rows rebind with the new setting, and then run the supplied callback. The owner and the extra
 * argument are stored untyped and cast per case, so whoever creates the listener must pair each
 * selector with matching owner and argument types.
 */
package app.editor.actions;

import android.content.DialogInterface;

import com.seltatia.editor.domain.EditorFeature;
import com.seltatia.editor.domain.EditorNews;
import com.seltatia.editor.domain.EditorRouter;
import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.library.activity.LibraryCollectionActivity;

import kotlinx.coroutines.CoroutineScope;
import app.library.LibraryFragment;
import app.library.LibraryFragment2;
import app.parcel.OnlineProcessingSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import widgets.recycler.ItemListController;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Selects the handler: 0 to 3 pick the named cases, and any other value, including negatives,
   * falls to the LibraryFragment2 branch.
   */
  public final int i;
  /**
   * Owner the handler acts on, held as a CoroutineScope and cast to EditorRouter, LibraryActivity,
   * LibraryCollectionActivity, LibraryFragment or LibraryFragment2 by i; a mismatched type throws
   * ClassCastException.
   */
  public final CoroutineScope j;
  /**
   * Per-case argument: a ShowNoOnlinePermissionForStyling route for case 0, and a Function0
   * callback for every other selector.
   */
  public final Object k;

  public DialogClickListener(CoroutineScope coroutineScopeHolder, Object obj, int i) {
    this.i = i;
    this.j = coroutineScopeHolder;
    this.k = obj;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    CoroutineScope coroutineScopeHolder = this.j;
    Object obj = this.k;
    switch (this.i) {
      // Turns online processing on and selects the route's style again through the EditorRouter.
      case 0:
        EditorRouter editorRouter = (EditorRouter) coroutineScopeHolder;
        EditorNews.Route.ShowNoOnlinePermissionForStyling showNoOnlinePermissionForStyling = (EditorNews.Route.ShowNoOnlinePermissionForStyling) obj;
        Intrinsics.checkNotNullParameter(editorRouter, "this$0");
        Intrinsics.checkNotNullParameter(showNoOnlinePermissionForStyling, "$route");
        editorRouter.emit(new EditorFeature.Action.OnlinePermission(true));
        editorRouter.emit(new EditorFeature.Action.Style.Select(showNoOnlinePermissionForStyling.getSelection()));
        break;
      case 1:
        LibraryActivity libraryActivity = (LibraryActivity) coroutineScopeHolder;
        Function0 animationEndCallback = (Function0) obj;
        int i2 = LibraryActivity.NO_OFFSET;
        Intrinsics.checkNotNullParameter(libraryActivity, "this$0");
        Intrinsics.checkNotNullParameter(animationEndCallback, "$onEnable");
        OnlineProcessingSettings onlineProcessingSettings = libraryActivity.configService;
        if (onlineProcessingSettings != null) {
          // The setting is written before notifyDataSetChanged so the adapter rebinds against the
          // enabled state, and the callback runs only after both.
          onlineProcessingSettings.setOnlineProcessing(true);
          ItemListController itemListController = libraryActivity.listDecorator;
          if (itemListController != null) {
            itemListController.adapter.notifyDataSetChanged();
            animationEndCallback.invoke();
          } else {
            // An unset listDecorator throws after the setting has already been written, so the
            // list is not refreshed and the callback is skipped.
            Intrinsics.throwUninitializedPropertyAccessException("listDecorator");
            throw null;
          }
        } else {
          // An unset configService throws before anything changes; the following throw is
          // unreachable because the call above always throws.
          Intrinsics.throwUninitializedPropertyAccessException("configService");
          throw null;
        }
        break;
      case 2:
        LibraryCollectionActivity libraryCollectionActivity = (LibraryCollectionActivity) coroutineScopeHolder;
        Function0 animationEndCallback2 = (Function0) obj;
        int i3 = LibraryCollectionActivity.NO_OFFSET;
        Intrinsics.checkNotNullParameter(libraryCollectionActivity, "this$0");
        Intrinsics.checkNotNullParameter(animationEndCallback2, "$onEnable");
        OnlineProcessingSettings onlineProcessingSettings2 = libraryCollectionActivity.configService;
        if (onlineProcessingSettings2 != null) {
          onlineProcessingSettings2.setOnlineProcessing(true);
          // Here the decorator comes from getListDecorator() instead of a checked field; the
          // update order matches case 1.
          libraryCollectionActivity.getListDecorator().adapter.notifyDataSetChanged();
          animationEndCallback2.invoke();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("configService");
          throw null;
        }
        break;
      case 3:
        LibraryFragment libraryFragment = (LibraryFragment) coroutineScopeHolder;
        Function0 animationEndCallback3 = (Function0) obj;
        Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
        Intrinsics.checkNotNullParameter(animationEndCallback3, "$onEnable");
        OnlineProcessingSettings onlineProcessingSettings3 = libraryFragment.configService;
        if (onlineProcessingSettings3 != null) {
          onlineProcessingSettings3.setOnlineProcessing(true);
          libraryFragment.getListDecorator().adapter.notifyDataSetChanged();
          animationEndCallback3.invoke();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("configService");
          throw null;
        }
        break;
      // Covers every selector outside 0 to 3 and repeats the same enable, refresh, callback
      // sequence for LibraryFragment2.
      default:
        LibraryFragment2 libraryFragment2 = (LibraryFragment2) coroutineScopeHolder;
        Function0 animationEndCallback4 = (Function0) obj;
        Intrinsics.checkNotNullParameter(libraryFragment2, "this$0");
        Intrinsics.checkNotNullParameter(animationEndCallback4, "$onEnable");
        OnlineProcessingSettings onlineProcessingSettings4 = libraryFragment2.configService;
        if (onlineProcessingSettings4 != null) {
          onlineProcessingSettings4.setOnlineProcessing(true);
          libraryFragment2.getListDecorator().adapter.notifyDataSetChanged();
          animationEndCallback4.invoke();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("configService");
          throw null;
        }
        break;
    }
  }
}
