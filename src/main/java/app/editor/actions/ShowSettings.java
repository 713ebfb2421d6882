/*
 * Feature event with no fields, sharing its parent with ShowHistory.
 */
package app.editor.actions;

public final class ShowSettings extends AbstractFeatureEvent {
}
