/*
 * Declares no members, so everything comes from BaseItemList.
 */
package com.seltatia.background;

public final class BackgroundItemList extends com.seltatia.widgets.recyclerview.BaseItemList {
}
