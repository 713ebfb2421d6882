/*
 * Editor state action holding one immutable int, styleId, fixed at construction.
 */
package app.editor.actions;

public final class StyleRemovedEvent extends EditorStateAction {
  public final int styleId;

  public StyleRemovedEvent(int styleId) {
    this.styleId = styleId;
  }
}
