/*
 * An empty holder for the add-style cell; it adds nothing to ItemHolder.
 */
package styles;

import widgets.recycler.ItemHolder;

public final class PlaceholderViewHolder extends ItemHolder {}
