package app.editor.state;

import com.seltatia.editor.presentation.EditorView;

import kotlinx.coroutines.flow.H_2;

/**
 * Plain mutable state; references start null and both flags start false.
 */
public final class EditorUiState {
    public EditorView editorView;

    public H_2 stateFlow;

    public boolean isDirty;

    public boolean isReady;
}
