/*
 * A final ActionResultBase with no fields, so only its class tells it apart.
 */
package app.editor.actions;

public final class SaveSuccessResult extends ActionResultBase {
}
