/*
 * Marker holder type with no members, for background replacement items.
 */
package com.seltatia.background

import widgets.recycler.ItemHolder

class BackgroundForReplacementViewHolder : ItemHolder()
