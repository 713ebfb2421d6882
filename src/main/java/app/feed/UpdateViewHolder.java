/*
 * Holder type that WhatsNewItem creates for its rows; its body is empty.
 */
package app.feed;

import widgets.recycler.ItemHolder;

public final class UpdateViewHolder extends ItemHolder
{
}
