/*
 * Forwards page scroll positions to a TabLayout held through a WeakReference, so the listener does
 * not keep the layout alive; once the layout is collected, calls do nothing.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

import pager.PageChangeListener;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements PageChangeListener {
    public int lastState;
    public int scrollState;
    public final WeakReference layoutRef;

    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference<>(tabLayout);
    }

    public final void onPageScrolled(int n, float n2) {
        final TabLayout tabLayout = (TabLayout)this.layoutRef.get();
        if (tabLayout != null) {
            final int scrollState = this.scrollState;
            // Both flags are true unless scrollState is 2; when it is 2, the first flag needs
            // lastState 1 and the second needs lastState other than 0.
            tabLayout.e(n, n2, scrollState != 2 || this.lastState == 1, scrollState != 2 || this.lastState != 0, false);
        }
    }
}
