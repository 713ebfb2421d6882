/*
 * Abstract feature event that AutoPurchaseEffect and HdPurchaseEffect extend; it declares no
 * members.
 */
package app.editor.actions;

public abstract class PurchaseEffect extends AbstractFeatureEvent {
}
