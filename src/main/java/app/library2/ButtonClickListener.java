/*
 * Click listener for AdjustmentsButtonsView that turns action codes into ToggleTool events. Action
 * 0 sends a close-tap analytics event and then ToggleTool(false); any other code sends
 * ToggleTool(true). Each event is passed to a ChangeCollectJob launched in the panel's coroutine
 * scope.
 */
package app.library2;

import app.analytics.ObjectHolder;
import app.editor.actions.ToggleTool;

import analytics.destinations.DestinationNames;

import android.view.View;

import launcher.CoroutineLauncher;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * 0 selects the close path; every other value is treated as the second button.
     */
    public final int action;
    public final AdjustmentsButtonsView panel;

    public ButtonClickListener(AdjustmentsButtonsView panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AdjustmentsButtonsView panel = this.panel;
        switch (action) {
            case 0:
                {
                    new ObjectHolder("adjustments_close_tap", null, DestinationNames.firebaseFacebookList, 10).sendAnalyticsEvent();
                    ToggleTool toggleTool = new ToggleTool(false);
                    CoroutineLauncher.launch(panel, null, new ChangeCollectJob(panel, toggleTool), 3);
                    return;
                }
            default:
                {
                    ToggleTool toggleTool = new ToggleTool(true);
                    CoroutineLauncher.launch(panel, null, new ChangeCollectJob(panel, toggleTool), 3);
                    return;
                }
        }
    }
}
