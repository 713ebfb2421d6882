/*
 * Abstract editor action that CancelRequest, StartRequest and StatusEvent extend; it adds no
 * members.
 */
package app.editor.actions;

public abstract class RequestBuilder extends EditorAction2 {
}
