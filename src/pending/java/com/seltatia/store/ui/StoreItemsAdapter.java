/*
 * Builds the store home list from one list of collections and picks each row's kind by position
 * alone. Row 0 is a featured pager over the first three collections, and row 1 is a horizontal
 * strip of all collections. Every later row shows one collection's styles in a horizontal strip.
 * Each section holder creates its nested adapter once and refills it on bind. Clicks from the
 * nested adapters, the pager, the headers and the more buttons all go to the single
 * StoreItemListener. setItems replaces the list and rebinds every row.
 */
package com.seltatia.store.ui;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.R;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.store.model.StoreStyle;
import com.seltatia.widgets.decoration.SpacingItemDecoration;

import java.util.Collections;
import java.util.List;

public class StoreItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. getItemViewType maps every position of 2 or more to ITEM_TYPE_STYLES.
     */
    private static final int ITEM_TYPE_COLLECTIONS_FEATURED = 0;
    private static final int ITEM_TYPE_COLLECTIONS = 1;
    private static final int ITEM_TYPE_STYLES = 2;

    private StoreItemListener listener;

    public interface StoreItemListener {
        void onStyleClick(int position, StoreStyle style);

        void onCollectionClick(StoreCollection collection);

        void onStylesMoreClick(StoreCollection items);

        void onCollectionsMoreClick(StoreCollection collection);
    }

    private final Activity activity;
    /**
     * Held by reference and empty until setItems, so there are no rows before that.
     */
    private List<StoreCollection> items = Collections.emptyList();

    public StoreItemsAdapter(Activity activity, StoreItemListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position. With 5 items, row 0 is featured, row 1 is
        // collections, and rows 2 to 4 are style sections, so items 0 and 1 never get a style
        // section of their own.
        if (position == 0)
            return ITEM_TYPE_COLLECTIONS_FEATURED;
        else if (position == 1) {
            return ITEM_TYPE_COLLECTIONS;
        }
        return ITEM_TYPE_STYLES;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The styles and collections sections share one row layout, and only the holder class and
        // what it binds differ.
        if (ITEM_TYPE_STYLES == viewType)
            return new StoreStylesItemViewHolder(inflater.inflate(R.layout.store_items_collections_item, parent, false));
        else if (ITEM_TYPE_COLLECTIONS == viewType) {
            return new StoreCollectionsItemViewHolder(inflater.inflate(R.layout.store_items_collections_item, parent, false));
        }
        return new StoreFeaturedCollectionsItemViewHolder(inflater.inflate(R.layout.store_items_featured_collections_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the styles branch uses this collection; the other two rows read the whole items
        // list.
        StoreCollection collection = items.get(position);
        if (holder.h() == ITEM_TYPE_STYLES) {
            StoreStylesItemViewHolder stylesHolder = (StoreStylesItemViewHolder) holder;
            stylesHolder.storeItemName.setText(collection.getTitle());
            stylesHolder.stylesAdapter.setItems(collection.getStyles());
        } else if (holder.h() == ITEM_TYPE_COLLECTIONS) {
            StoreCollectionsItemViewHolder collectionsHolder = (StoreCollectionsItemViewHolder) holder;
            // The label is fixed text, and the strip gets the full list, including the collections
            // already shown in the featured pager.
            collectionsHolder.storeItemName.setText("New Collections");
            collectionsHolder.collectionsAdapter.setItems(items);
        } else {
            StoreFeaturedCollectionsItemViewHolder collectionsHolder = (StoreFeaturedCollectionsItemViewHolder) holder;
            // A new pager adapter is made on every bind over at most three collections. For
            // example, 2 items give subList(0, 2), and 7 give subList(0, 3).
            FeaturedCollectionsPagerAdapter pagerAdapter = new FeaturedCollectionsPagerAdapter(
                    items.subList(0, Math.min(3, items.size())), activity,
                    new FeaturedCollectionsPagerAdapter.FeaturedCollectionListener() {
                        @Override
                        public void onCollectionClick(StoreCollection collection) {
                            // Pager taps reach the same onCollectionClick as taps in the
                            // collections strip.
                            listener.onCollectionClick(collection);
                        }
                    });
            collectionsHolder.viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * A full refresh also rebuilds the featured pager adapter, since row 0 rebinds.
     */
    public void setItems(List<StoreCollection> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class StoreStylesItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_item_name)
        TextView storeItemName;

        @BindView(R.id.store_item_list)
        RecyclerView storeItemList;

        @BindView(R.id.store_item_header)
        View storeItemHeader;

        @BindView(R.id.more_button)
        View moreButton;

        View rootView;
        StylesAdapter stylesAdapter;

        StoreStylesItemViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);

            // Layout and spacing are set once per holder. Adding the decoration here rather than
            // in onBindViewHolder stops it from stacking up each time a recycled row rebinds.
            storeItemList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            storeItemList.addItemDecoration(new SpacingItemDecoration(
                    activity.getResources().getDimensionPixelSize(R.dimen.span_16)
            ));

            // One StylesAdapter per holder, whose items onBindViewHolder replaces.
            stylesAdapter = new StylesAdapter(activity, new StylesAdapter.StylesAdapterListener() {
                @Override
                public void onStyleClick(int position, StoreStyle style) {
                    listener.onStyleClick(position, style);
                }
            });

            // The header and the more button share one listener, so both report onStylesMoreClick
            // with the same collection.
            storeItemHeader.setOnClickListener(clickListener);
            moreButton.setOnClickListener(clickListener);
            storeItemList.setAdapter(stylesAdapter);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collection passed is taken from items using e(), not from the nested list.
                listener.onStylesMoreClick(items.get(e()));
            }
        };
    }

    class StoreCollectionsItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_item_name)
        TextView storeItemName;

        @BindView(R.id.store_item_list)
        RecyclerView collectionsList;

        @BindView(R.id.store_item_header)
        View storeItemHeader;

        @BindView(R.id.more_button)
        View moreButton;

        View rootView;
        CollectionsAdapter collectionsAdapter;

        StoreCollectionsItemViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);

            collectionsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            collectionsList.addItemDecoration(new SpacingItemDecoration(
                    activity.getResources().getDimensionPixelSize(R.dimen.span_16)
            ));

            // A nested collection tap is forwarded with only the collection; the nested position
            // is dropped.
            collectionsAdapter = new CollectionsAdapter(activity, new CollectionsAdapter.CollectionsAdapterListener() {
                @Override
                public void onCollectionClick(int position, StoreCollection collection) {
                    listener.onCollectionClick(collection);
                }
            });

            // The header and the more button share one listener, so both report
            // onCollectionsMoreClick.
            storeItemHeader.setOnClickListener(clickListener);
            moreButton.setOnClickListener(clickListener);
            collectionsList.setAdapter(collectionsAdapter);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectionsMoreClick(items.get(e()));
            }
        };
    }

    class StoreFeaturedCollectionsItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.featured_collections_pager)
        ViewPager viewPager;

        @BindView(R.id.tab_layout)
        TabLayout tabLayout;

        View rootView;

        StoreFeaturedCollectionsItemViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
            // With the true flag, the tabs refresh whenever onBindViewHolder sets a new pager
            // adapter.
            tabLayout.setupWithViewPager(viewPager, true);
        }
    }
}
