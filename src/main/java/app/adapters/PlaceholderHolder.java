/*
 * Holder with no state of its own, created by TypedItemAdapter for type 0.
 */
package app.adapters;

import widgets.recycler.ItemHolder;

public final class PlaceholderHolder extends ItemHolder {}
