/*
 * An ImageAction with no fields, so receivers can tell it apart only by class.
 */
package app.editor.actions;

public final class OpenAdjustmentsAction extends ImageAction {
}
