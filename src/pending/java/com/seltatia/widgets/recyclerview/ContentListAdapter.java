package com.seltatia.widgets.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.common.ActionListener;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * A RecyclerAdapter for paged content: its load-more and refresh callbacks are ActionListeners,
 * and loading can be paused while the screen is in the background.
 */
public class ContentListAdapter extends RecyclerAdapter {
    private ActionListener refreshListener;
    private boolean paused;
    private boolean loadMoreWanted = true;

    public ContentListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public ContentListAdapter(Context context, RecyclerView recyclerView, int loadMoreThreshold) {
        super(context, recyclerView, loadMoreThreshold);
    }

    /**
     * Called when the user scrolls near the end of the list and more rows are wanted.
     */
    public void setActionListener(ActionListener listener) {
        setLoadMoreCallback(listener::onAction);
    }

    public void setLoadMoreListener(ActionListener listener) {
        setActionListener(listener);
    }

    public void setRefreshListener(ActionListener listener) {
        this.refreshListener = listener;
    }

    public void setOnRefreshListener(ActionListener listener) {
        setRefreshListener(listener);
    }

    /**
     * Asks the refresh listener to load the content again; without one the rows are rebound.
     */
    public void reload() {
        if (refreshListener != null) {
            refreshListener.onAction();
        } else {
            refresh();
        }
    }

    public void refreshItems() {
        reload();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreWanted = enabled;
        super.setLoadMoreEnabled(enabled && !paused);
    }

    /**
     * Stops load-more callbacks until resume, e.g. while the screen is not shown.
     */
    public void pause() {
        paused = true;
        super.setLoadMoreEnabled(false);
    }

    @Override
    public void resume() {
        paused = false;
        super.setLoadMoreEnabled(loadMoreWanted);
        super.resume();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Appends a group of rows built elsewhere.
     */
    public void addAdapter(List<? extends RecyclerItem> group) {
        addAll(group);
    }

    public void replace(int position, RecyclerItem item) {
        setItem(position, item);
    }

    /**
     * Scrolls so that the row at this position is shown once the list has been laid out.
     */
    public void markPosition(int position) {
        recyclerView.post(() -> {
            if (position < size()) {
                recyclerView.scrollToPosition(position);
            }
        });
    }

    /**
     * Removes the rows of the given type that the filter accepts.
     */
    @SuppressWarnings("unchecked")
    public <T> void removeItems(Function<T, Boolean> filter, Class<T> type) {
        try {
            for (int i = items.size() - 1; i >= 0; i--) {
                RecyclerItem item = items.get(i);
                if (type.isInstance(item) && filter.apply((T) item)) {
                    removeAt(i);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
