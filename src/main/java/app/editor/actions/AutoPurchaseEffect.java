/*
 * Field-less purchase effect, distinguished from other purchase effects only by its type.
 */
package app.editor.actions;

public final class AutoPurchaseEffect extends PurchaseEffect {
}
