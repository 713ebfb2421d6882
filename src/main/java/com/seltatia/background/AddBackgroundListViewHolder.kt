/*
 * Marker holder type with no members, used for the add-background list item.
 */
package com.seltatia.background

import widgets.recycler.ItemHolder

class AddBackgroundListViewHolder : ItemHolder()
