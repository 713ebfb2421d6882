/*
 * Common parent of ShowHistory and ShowSettings. It adds nothing beyond AbstractUiEvent.
 */
package app.editor.actions;

public abstract class AbstractFeatureEvent extends AbstractUiEvent {
}
