/*
 * Mutable container for an editor view, a shared flow and two flags that start false.
 */
package app.editor.state;

import com.seltatia.editor.presentation.EditorView;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EditorUiState {
    public EditorView editorView;

    public MutableSharedFlow stateFlow;

    public boolean isDirty;

    public boolean isReady;
}
