/*
 * Reports to a callback whether a RecyclerView has been scrolled vertically further than its own
 * height. The check runs when scrolling goes idle and is reset to false when the user starts
 * dragging. The stored flag only suppresses calls that would repeat it.
 */
package com.seltatia.widgets.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollThresholdListener extends RecyclerView.OnScrollListener {
    private Callback callback;
    private boolean scrolledPastHeight = false;

    public interface Callback {
        void onThresholdChanged(boolean passed);
    }

    public ScrollThresholdListener(Callback callback) {
        this.callback = callback;
    }

    private void updateState(RecyclerView recyclerView, boolean value) {
        int scroll = recyclerView.computeVerticalScrollOffset();
        // The callback fires whenever the requested value differs from the flag, even if the flag
        // stays false. Example: idle with offset 300 in a 600-tall view gives value true, the
        // offset is not over the height, so the flag stays false and the callback still receives
        // false.
        if (value == scrolledPastHeight) {
            return;
        } else if (value && scroll > recyclerView.getHeight()) {
            scrolledPastHeight = value;
        } else {
            scrolledPastHeight = false;
        }

        callback.onThresholdChanged(scrolledPastHeight);
        return;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The settling state changes nothing here.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            updateState(recyclerView, false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
