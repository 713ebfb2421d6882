/*
 * Keeps a mutable list of RecyclerItems and an inner RecyclerView.Adapter that reads that list
 * directly, so every change to the list is followed by the matching notify call on that adapter.
 * The loading flag adds one extra position after the items, the progress footer. The scroll
 * listener reads the same flags (loadMoreEnabled, paused, loading) to decide when to call the
 * load-more listener. Each RowHolder pairs a RecyclerView holder with the BaseViewHolder built by
 * the first item bound to it, and with the item bound now, so that item can be unbound before the
 * row is rebound or recycled. The constructor attaches the adapter and listener, and release
 * detaches them.
 */
package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.common.ActionListener;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of RecyclerItems in a RecyclerView: a row's view type is its item's layout, a
 * progress row can be shown below the items, and a load-more listener runs when the user scrolls
 * near the end. Loading can be paused while the screen is in the background.
 */
public class ContentListAdapter {
    /**
     * View type of the progress footer, kept apart from the layout resource ids that item rows use
     * as their view types.
     */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;
    /**
     * The scroll-to-top button shows once the first visible position is above this, so from
     * position 6 on.
     */
    private static final int SCROLL_TO_TOP_AFTER = 5;

    protected final Context context;
    protected final RecyclerView recyclerView;
    protected final List<RecyclerItem> items = new ArrayList<>();
    private final ItemsAdapter adapter = new ItemsAdapter();
    /**
     * How many rows before the last item load-more starts; with 20 items and a threshold of 5 it
     * fires once position 14 is visible.
     */
    private final int loadMoreThreshold;
    private boolean loadMoreEnabled = true;
    /**
     * True while the footer row is counted in ItemsAdapter.getItemCount; it also blocks load-more.
     */
    private boolean loading;
    private ActionListener loadMoreListener;
    private ActionListener refreshListener;
    private boolean paused;
    private View scrollToTopButton;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            // findLastVisibleItemPosition gives -1 when no row is visible. With a layout manager
            // that is not linear this is always 0, so load-more then fires only when the list has
            // at most threshold + 1 items.
            int last = lastVisiblePosition();
            if (scrollToTopButton != null) {
                int first = firstVisiblePosition();
                scrollToTopButton.setVisibility(first > SCROLL_TO_TOP_AFTER ? View.VISIBLE : View.GONE);
            }
            // This runs on every scroll event, so the listener is called again on each later event
            // until showLoading, pause or setLoadMoreEnabled(false) turns it off. An empty list
            // never triggers it.
            if (loadMoreEnabled && !paused && !loading && loadMoreListener != null && !items.isEmpty()
                    && last >= items.size() - 1 - loadMoreThreshold) {
                loadMoreListener.onAction();
            }
        }
    };

    public ContentListAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, 5);
    }

    public ContentListAdapter(Context context, RecyclerView recyclerView, int loadMoreThreshold) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.loadMoreThreshold = loadMoreThreshold;
        // An existing layout manager, for example one set in XML, is kept; otherwise the rows form
        // a vertical, top-to-bottom list.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void add(RecyclerItem item) {
        items.add(item);
        // The new row goes at the last item position, in front of the footer, which sits at
        // items.size().
        adapter.notifyItemInserted(items.size() - 1);
    }

    public void addItem(RecyclerItem item) {
        add(item);
    }

    public void addAll(List<? extends RecyclerItem> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // The range starts at the old size: with 3 items and 2 new ones, positions 3 and 4 are
        // inserted.
        adapter.notifyItemRangeInserted(start, newItems.size());
    }

    public void addItems(List<? extends RecyclerItem> newItems) {
        addAll(newItems);
    }

    public void insert(int position, RecyclerItem item) {
        // Position must be between 0 and size(), or ArrayList throws IndexOutOfBoundsException.
        items.add(position, item);
        adapter.notifyItemInserted(position);
    }

    /**
     * The elements are copied into this adapter's own list, and every row is rebound without
     * animations.
     */
    public void setItems(List<? extends RecyclerItem> newItems) {
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Without animation rows appear and change at once.
     */
    public void setAnimated(boolean animated) {
        recyclerView.setItemAnimator(animated ? new DefaultItemAnimator() : null);
    }

    public void clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public RecyclerItem get(int position) {
        return items.get(position);
    }

    public void replace(int position, RecyclerItem item) {
        // Throws IndexOutOfBoundsException for a position outside the items.
        items.set(position, item);
        adapter.notifyItemChanged(position);
    }

    public void remove(RecyclerItem item) {
        // indexOf matches by equals and gives -1 when the item is absent, which removeAt ignores.
        // Only the first match is removed.
        removeAt(items.indexOf(item));
    }

    private void removeAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * Removes the rows of the given type that the filter accepts.
     */
    @SuppressWarnings("unchecked")
    public <T> void removeItems(Function<T, Boolean> filter, Class<T> type) {
        try {
            // Walks from the end so that removing a row does not shift the rows still to be
            // visited.
            for (int i = items.size() - 1; i >= 0; i--) {
                RecyclerItem item = items.get(i);
                if (type.isInstance(item) && filter.apply((T) item)) {
                    removeAt(i);
                }
            }
        } catch (Exception e) {
            // A filter exception is wrapped unchecked. Rows removed before it stay removed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Appends a group of rows built elsewhere.
     */
    public void addAdapter(List<? extends RecyclerItem> group) {
        addAll(group);
    }

    /**
     * Counts items only; a shown footer is not included, and the same holds for getItemCount.
     */
    public int size() {
        return items.size();
    }

    public int getItemCount() {
        return items.size();
    }

    /** Scrolls to the first row of the given type that the filter accepts. */
    @SuppressWarnings("unchecked")
    public <T> void scrollToItem(Function<T, Boolean> filter, Class<T> type) {
        try {
            // Items are checked in list order; when none matches, nothing scrolls.
            for (int i = 0; i < items.size(); i++) {
                if (type.isInstance(items.get(i)) && filter.apply((T) items.get(i))) {
                    recyclerView.scrollToPosition(i);
                    return;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            // Scrolls to the last item, not to a shown footer.
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * Called when the user scrolls near the end of the list and more rows are wanted.
     */
    public void setActionListener(ActionListener listener) {
        // Only one load-more listener is kept; the setLoadMoreListener and setOnLoadMoreListener
        // variants replace it as well.
        this.loadMoreListener = listener;
    }

    public void setLoadMoreListener(ActionListener listener) {
        setActionListener(listener);
    }

    public void setOnLoadMoreListener(ActionListener listener) {
        setActionListener(listener);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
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

    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Shows a progress row below the items; load-more stays quiet while it is shown.
     */
    public void showLoading() {
        // Repeated calls are ignored, so only one footer is ever inserted. The flag is set before
        // the notify call so that getItemCount already includes the footer.
        if (!loading) {
            loading = true;
            adapter.notifyItemInserted(items.size());
        }
    }

    public void hideLoading() {
        // The footer's position is items.size(), since it is always the row after the last item.
        if (loading) {
            loading = false;
            adapter.notifyItemRemoved(items.size());
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void setScrollToTopButton(View button) {
        this.scrollToTopButton = button;
        // Sets the initial state from the current scroll position; later changes come from
        // onScrolled.
        button.setVisibility(firstVisiblePosition() > SCROLL_TO_TOP_AFTER ? View.VISIBLE : View.GONE);
        button.setOnClickListener(view -> {
            // The button hides itself at once instead of waiting for the scroll to pass the
            // threshold.
            recyclerView.smoothScrollToPosition(0);
            view.setVisibility(View.GONE);
        });
    }

    /**
     * Rebinds every row, e.g. after the screen comes back to the foreground.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops load-more callbacks until resume, e.g. while the screen is not shown.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // Rebinds rows that may have changed while paused.
        refresh();
    }

    /**
     * Scrolls so that the row at this position is shown once the list has been laid out.
     */
    public void markPosition(int position) {
        // Posting defers the scroll until the pending layout pass. The size is checked when the
        // posted code runs, because items may have changed by then.
        recyclerView.post(() -> {
            if (position < items.size()) {
                recyclerView.scrollToPosition(position);
            }
        });
    }

    /**
     * Unbinds the rows and lets go of the RecyclerView; call when the screen is destroyed.
     */
    public void release() {
        // After this, scrolling no longer calls load-more. With refreshListener cleared, reload
        // falls back to rebinding the rows, and the items list itself is kept.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.setAdapter(null);
        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(null);
            scrollToTopButton = null;
        }
        loadMoreListener = null;
        refreshListener = null;
    }

    public void destroy() {
        release();
    }

    private int firstVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Returns -1 for an empty list, which keeps the scroll-to-top button hidden.
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : 0;
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : 0;
    }

    /**
     * item is null while the row is recycled; holder stays set for the row's whole life.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {
        BaseViewHolder holder;
        RecyclerItem item;

        RowHolder(View view) {
            super(view);
        }
    }

    private final class ItemsAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public int getItemCount() {
            // One more position than there are items while loading, for the footer.
            return items.size() + (loading ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // An item's layout id is its view type, so RecyclerView reuses a row only for items
            // with the same layout, and onCreateViewHolder can inflate the view type directly.
            return position == items.size() ? FOOTER_TYPE : items.get(position).getLayoutId();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == FOOTER_TYPE) {
                // The footer is built in code: a full-width frame with a centred ProgressBar, and
                // no RecyclerItem behind it.
                FrameLayout footer = new FrameLayout(parent.getContext());
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ProgressBar progressBar = new ProgressBar(parent.getContext());
                footer.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                return new RowHolder(footer);
            }
            // The parent is passed so that the layout's own layout params apply, but RecyclerView
            // attaches the view itself.
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RowHolder row, int position) {
            // The footer has no item to bind.
            if (position == items.size()) {
                return;
            }
            RecyclerItem item = items.get(position);
            if (row.item != null && row.holder != null) {
                // The item bound earlier releases the holder before a new item takes it.
                row.item.unbind(row.holder);
            }
            // A row's holder is built by the first item bound to it; later items of the same
            // layout reuse it.
            if (row.holder == null) {
                row.holder = item.createViewHolder();
                row.holder.bindView(row.itemView);
            }
            // Stored so that onViewRecycled or the next bind can unbind this item.
            row.item = item;
            item.bind(row.holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull RowHolder row) {
            if (row.item != null && row.holder != null) {
                row.item.unbind(row.holder);
            }
            // The holder stays for reuse by the next item of this layout.
            row.item = null;
        }
    }
}
