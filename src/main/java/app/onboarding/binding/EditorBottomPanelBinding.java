/*
 * Holds one editor bottom panel view in a final field, and the constructor stores it unchanged.
 */
package app.onboarding.binding;

import com.seltatia.widgets.editorpanel.EditorBottomPanelView;

public final class EditorBottomPanelBinding {
    public final EditorBottomPanelView bottomPanel;

    public EditorBottomPanelBinding(EditorBottomPanelView editorBottomPanelView) {
        this.bottomPanel = editorBottomPanelView;
    }
}
