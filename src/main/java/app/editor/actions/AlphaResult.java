/*
 * A ResultBase carrying one float alpha, fixed at construction.
 */
package app.editor.actions;

public final class AlphaResult extends ResultBase {
    public final float alpha;

    public AlphaResult(float alpha) {
        this.alpha = alpha;
    }
}
