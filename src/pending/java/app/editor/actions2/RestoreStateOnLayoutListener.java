/*
 * One-shot layout listener that starts the editor's loading once its view has been laid out. When
 * restore is allowed and there is no saved bundle, it loads through a transition using the state
 * key. Otherwise it loads a preview and restores the saved state. It then removes itself, so later
 * layouts do not reload.
 */
package app.editor.actions2;

import android.os.Bundle;
import android.view.View;

import com.seltatia.editor.presentation.EditorView;

import launcher.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class RestoreStateOnLayoutListener implements View.OnLayoutChangeListener {

    public final EditorView view;
    public final Bundle savedState;
    public final String stateKey;

    public RestoreStateOnLayoutListener(EditorView editorView, Bundle bundle, String str) {
        this.view = editorView;
        this.savedState = bundle;
        this.stateKey = str;
    }

    @Override
    public final void onLayoutChange(View view2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Intrinsics.checkNotNullParameter(view2, "v");
        EditorView view3 = this.view;
        if (view3.isRestoreAllowed && this.savedState == null) {
            String stateKey2 = this.stateKey;
            // The key must be non-null on this path; a null key throws NullPointerException here.
            Intrinsics.checkNotNull(stateKey2);
            CoroutineLauncher.launch(view3, null, new EditorTransitionLoader(view3, stateKey2, null), 3);
        } else {
            CoroutineLauncher.launch(view3, null, new EditorPreviewLoader(view3, null), 3);
            EditorView.restoreState(view3);
        }
        view2.removeOnLayoutChangeListener(this);
    }
}
