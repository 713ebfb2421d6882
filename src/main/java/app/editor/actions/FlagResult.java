/*
 * A ResultBase carrying one boolean flag, final after construction.
 */
package app.editor.actions;

public final class FlagResult extends ResultBase {
    public final boolean flag;

    public FlagResult(boolean flag) {
        this.flag = flag;
    }
}
