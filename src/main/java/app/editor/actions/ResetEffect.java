/*
 * Abstract feature event subtype that declares no members of its own.
 */
package app.editor.actions;

public abstract class ResetEffect extends AbstractFeatureEvent {
}
