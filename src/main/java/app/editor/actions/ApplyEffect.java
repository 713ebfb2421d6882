package app.editor.actions;

import app.adjust.Adjustment;

public final class ApplyEffect extends AbstractToolAction {
    /**
     * Stored without a check. The mapper wraps it in Adjustments.Apply.
     */
    public final Adjustment effect;

    public ApplyEffect(Adjustment adjustment) {
        this.effect = adjustment;
    }
}
