package com.seltatia.utils.ui;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a menu item's icon; an item without an icon stays as it is.
 */
public final class MenuIconTinter {
    private MenuIconTinter() {
    }

    public static void tint(MenuItem item, int color) {
        if (item == null || item.getIcon() == null) return;
        Drawable icon = DrawableCompat.wrap(item.getIcon().mutate());
        DrawableCompat.setTint(icon, color);
        item.setIcon(icon);
    }
}
