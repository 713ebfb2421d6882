/*
 * An ImageAction carrying a single float alpha, set once and final.
 */
package app.editor.actions;

public final class ApplyAlphaAction extends ImageAction {
    public final float alpha;

    public ApplyAlphaAction(float alpha) {
        this.alpha = alpha;
    }
}
