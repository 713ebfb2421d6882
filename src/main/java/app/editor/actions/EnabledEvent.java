/*
 * Style event carrying one immutable enabled flag set at construction.
 */
package app.editor.actions;

public final class EnabledEvent extends StyleEvent {
  public final boolean enabled;

  public EnabledEvent(boolean enabled) {
    this.enabled = enabled;
  }
}
