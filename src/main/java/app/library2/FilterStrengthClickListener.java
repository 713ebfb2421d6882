/*
 * Click listener for FilterStrengthPanelView: action 0 emits FlagResult(false) through the panel's
 * emitWish, and any other action emits FlagResult(true).
 */
package app.library2;

import app.editor.actions.FlagResult;

import android.view.View;

public final class FilterStrengthClickListener implements View.OnClickListener {
    /**
     * The panel uses 0 for the icon view and 1 for the subtitle view.
     */
    public final int action;
    public final FilterStrengthPanelView panel;

    public FilterStrengthClickListener(FilterStrengthPanelView panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FilterStrengthPanelView panel = this.panel;
        switch (action) {
            case 0:
                panel.emitWish(new FlagResult(false));
                return;
            default:
                panel.emitWish(new FlagResult(true));
                return;
        }
    }
}
