/*
 * Distinct ItemHolder type with no extra state or behaviour.
 */
package com.seltatia.background

import widgets.recycler.ItemHolder

class NoBackgroundListViewHolder : ItemHolder()
