/*
 * Wraps a single editor bottom panel view in a final field, so callers reach it through one holder
 * object.
 */
package app.onboarding.binding;

import com.seltatia.widgets.editorpanel.EditorBottomPanelView;

public final class EditorBottomBarBinding {
    public final EditorBottomPanelView bottomPanel;

    public EditorBottomBarBinding(EditorBottomPanelView editorBottomPanelView) {
        this.bottomPanel = editorBottomPanelView;
    }
}
