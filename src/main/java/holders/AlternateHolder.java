package holders;

import widgets.recycler.ItemHolder;

/**
 * Holder with no view lookups; the item's click listener is set on its root view.
 */
public final class AlternateHolder extends ItemHolder {}
