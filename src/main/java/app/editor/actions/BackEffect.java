/*
 * Field-less feature event that carries no data beyond its type.
 */
package app.editor.actions;

public final class BackEffect extends AbstractFeatureEvent {
}
