/*
 * A final subclass of BaseRecyclerView that adds no members of its own.
 */
package com.seltatia.background;

import com.seltatia.widgets.recyclerview.BaseRecyclerView;

public final class SpacedRecyclerView extends BaseRecyclerView {
}
