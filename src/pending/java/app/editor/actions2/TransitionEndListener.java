package app.editor.actions2;

import android.transition.Transition;
import android.transition.TransitionListenerAdapter;

import com.seltatia.editor.presentation.EditorView;

/**
 * Notifies the editor view when a transition ends.
 */
public final class TransitionEndListener extends TransitionListenerAdapter {
    public final EditorView editorView;

    public TransitionEndListener(EditorView editorView) {
        super();
        this.editorView = editorView;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // The adapter's handling runs first, and the editor hears that the overlap tool is hidden
        // only after the transition has finished.
        super.onTransitionEnd(transition);
        EditorView.onOverlapToolHidden(editorView);
    }
}
