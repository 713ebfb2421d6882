/*
 * Wraps one TabLayout reference in a final field set at construction.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutHolder {
    public final TabLayout tabLayout;

    public TabLayoutHolder(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
