/*
 * One click listener class serves many editor buttons. The action id chosen at construction
 * decides, in onClick, which wish is sent to the editor view, and some ids send an analytics event
 * first. Ids 0 to 9 have their own branches, and any other id falls to the default branch, which
 * sends ClearBackground. Id 1 finishes the view directly and sends no wish.
 */
package app.editor.actions2;

import app.editor.actions.ClearBackground;
import app.editor.actions.ClearEditAction;
import app.editor.actions.Reset;
import app.editor.actions.SaveAction;
import app.editor.actions.SaveFailedResult;
import app.editor.actions.Undo;
import app.editor.actions.ToggleHd;
import app.editor.actions.ToggleMaskMode;
import app.editor.actions.RouteResult;
import app.analytics.ObjectHolder;
import analytics.destinations.DestinationNames;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.seltatia.editor.presentation.EditorView;

public final class ToolbarClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and is fixed for the listener's lifetime, so a button that
     * needs a different action needs a new listener.
     */
    public final int actionId;
    public final EditorView view;

    public ToolbarClickListener(EditorView editorView, int i) {
        this.actionId = i;
        this.view = editorView;
    }

    @Override
    public final void onClick(View view2) {
        int i = this.actionId;
        EditorView editorView = this.view;
        switch (i) {
            case 0:
                int companion = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                // The cancel event is recorded before SaveFailedResult is sent, so it goes out
                // whatever the wish handling does.
                new ObjectHolder("editor_cancel_tap", null, null, 14).sendAnalyticsEvent();
                editorView.sendWish(new SaveFailedResult());
                return;
            case 1:
                int companion2 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                editorView.finish();
                return;
            case 2:
                int companion3 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                editorView.sendWish(new RouteResult());
                return;
            case 3:
                int companion4 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                // The permission state is read at click time and passed into SaveAction, so a
                // grant made after an earlier denial is picked up on the next tap.
                editorView.sendWish(new SaveAction(editorView.hasStoragePermission(), true));
                return;
            case 4:
                int companion5 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                // Sends the same wish as id 3, so both buttons save in the same way.
                editorView.sendWish(new SaveAction(editorView.hasStoragePermission(), true));
                return;
            case 5:
                int companion6 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                editorView.sendWish(new Undo());
                return;
            case 6:
                int companion7 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                editorView.sendWish(new ToggleHd());
                return;
            case 7:
                int companion8 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                editorView.sendWish(new ToggleMaskMode());
                return;
            case 8:
                int companion9 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                // Events for ids 8 to 10 go to a fixed destination list, while the cancel event
                // passes null there.
                new ObjectHolder("editor_adjustments_tap", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent();
                editorView.sendWish(new Reset());
                return;
            case 9:
                int companion10 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                new ObjectHolder("editor_frames_tap", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent();
                editorView.sendWish(new ClearEditAction());
                return;
            default:
                // Any id outside 0 to 9, negative ones included, lands here.
                int companion11 = EditorView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editorView, "this$0");
                new ObjectHolder("editor_replace_background_tap", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent();
                editorView.sendWish(new ClearBackground());
                return;
        }
    }
}
