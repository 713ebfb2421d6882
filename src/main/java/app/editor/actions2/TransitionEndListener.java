package app.editor.actions2;

import android.transition.Transition;
import android.transition.TransitionListenerAdapter;

import com.seltatia.editor.presentation.EditorView;

/**
 * Sets up the editor's renderer when the shared-element enter transition ends.
 */
public final class TransitionEndListener extends TransitionListenerAdapter {
    public final EditorView editorView;

    public TransitionEndListener(EditorView editorView) {
        super();
        this.editorView = editorView;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // The adapter's handling runs first; the renderer is set up only after the shared-element
        // transition has finished.
        super.onTransitionEnd(transition);
        editorView.initRenderer();
    }
}
