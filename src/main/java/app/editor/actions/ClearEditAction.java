/*
 * A field-less EditActionBase subtype; receivers can only match on its type.
 */
package app.editor.actions;

public final class ClearEditAction extends EditActionBase {
}
