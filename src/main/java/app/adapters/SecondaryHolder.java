/*
 * Holder with no state of its own, created by ClickableAdapter for type 0.
 */
package app.adapters;

import widgets.recycler.ItemHolder;

public final class SecondaryHolder extends ItemHolder {}
