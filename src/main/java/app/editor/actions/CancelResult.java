/*
 * A ResultBase with no fields; its class is the whole message.
 */
package app.editor.actions;

public final class CancelResult extends ResultBase {
}
