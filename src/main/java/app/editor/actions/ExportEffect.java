/*
 * Field-less feature event, distinguished from other events only by its type.
 */
package app.editor.actions;

public final class ExportEffect extends AbstractFeatureEvent {
}
