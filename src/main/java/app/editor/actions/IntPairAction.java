/*
 * Editor state action holding two immutable ints, first and second, fixed at construction.
 */
package app.editor.actions;

public final class IntPairAction extends EditorStateAction {
  public final int first;
  public final int second;

  public IntPairAction(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
