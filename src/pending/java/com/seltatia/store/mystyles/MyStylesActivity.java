/*
 * Screen listing the user's styles, reloaded from StyleRepository on every start into a
 * PagingAdapter as a header row followed by one draggable StyleItem per style. Item actions update
 * StyleStore, send an analytics event and refresh the row, and the action wired as remove also
 * records a value in headerPositions. DragController reports each drag move. The move is applied
 * to the adapter and, unless a recorded position is involved, mirrored into StyleStore with the
 * indices shifted past the header and the recorded positions.
 */
package com.seltatia.store.mystyles;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.reorder.StylesReorderedEvent;
import com.seltatia.analytics.store.MyStylesOpenedEvent;
import com.seltatia.analytics.store.StyleAddedEvent;
import com.seltatia.analytics.store.StyleRemovedEvent;
import com.seltatia.rx.BaseSubscriber;
import com.seltatia.store.ui.DaggerStoreComponent;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.store.StyleStore;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.ListItem;
import com.seltatia.widgets.recyclerview.PagingAdapter;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyStylesActivity extends BaseActivity {

    @BindView(R.id.style_list) RecyclerView styles;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @Inject StyleRepository styleRepository;
    @Inject StyleStore styleStore;
    @Inject i_2 requestManager;
    private PagingAdapter styleAdapter;
    private DragController dragController;
    /**
     * Each loaded result replaces this with an empty set. onDragMoved counts the members below a
     * position to turn list positions into store indices.
     */
    private NavigableSet<Integer> headerPositions;

    /**
     * Starts a drag on the row's view holder, so setupDragAndDrop must already have created
     * dragController.
     */
    private Action1<StyleItem> onDragStart = new Action1<StyleItem>() {
        @Override
        public void call(StyleItem item) {
            dragController.startDrag(item.holder.viewHolder);
        }
    };

    private Action1<StyleItem> onGetAction = new Action1<StyleItem>() {
        @Override
        public void call(StyleItem item) {
            new StyleRemovedEvent(StyleRemovedEvent.Source.MY_STYLES).send();
            // Removes the style from StyleStore, records the holder's e() value in
            // headerPositions, then refreshes the row.
            styleStore.removeStyle(item.style);
            headerPositions.add(item.holder.viewHolder.e());
            item.refresh();
        }
    };
    private Action1<StyleItem> onRemoveAction = new Action1<StyleItem>() {
        @Override
        public void call(StyleItem item) {
            new StyleAddedEvent(StyleAddedEvent.Source.MY_STYLES).send();
            // Adds the style back into StyleStore and refreshes the row without changing
            // headerPositions.
            styleStore.addStyle(item.style);
            item.refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_my_styles_activity);

        // Views must be bound before setupDragAndDrop, which passes the styles RecyclerView to
        // DragController and PagingAdapter.
        ButterKnife.bind(this);

        DaggerStoreComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        new ToolbarConfigurator(this, toolbar);
        setupDragAndDrop();
        new MyStylesOpenedEvent().send();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart instead of onCreate reads the list again each time the screen becomes
        // visible.
        loadStyles();
    }

    private List<ListItem> createItems(List<Style> styleList) {
        // The list holds one more entry than there are styles, because the header goes first at
        // position 0.
        List<ListItem> items = new ArrayList<>(styleList.size());
        items.add(new HeaderItem(this));
        for (Style style : styleList) {
            StyleItem item = new StyleItem(style, styleStore, requestManager, this);
            item.setDraggable(true);
            // setRemoveAction receives onGetAction, which removes the style from the store, and
            // setGetAction receives onRemoveAction, which adds it back.
            item.setRemoveAction(onGetAction);
            item.setGetAction(onRemoveAction);
            item.setDragAction(onDragStart);
            items.add(item);
        }
        return items;
    }

    private void setupDragAndDrop() {
        dragController = new DragController(styles, new DragController.DragListener() {
            @Override
            public void onDragStart(int itemPosition) {

            }

            @Override
            public void onDragMoved(int from, int to) {
                styleAdapter.moveItem(from, to);
                // If the moved row is a recorded position, the recorded value follows it to 'to'
                // and the store is not touched. If the target is recorded, that entry shifts to
                // 'from' instead.
                if (headerPositions.contains(from)) {
                    headerPositions.remove(from);
                    headerPositions.add(to);
                } else if (headerPositions.contains(to)) {
                    headerPositions.remove(to);
                    headerPositions.add(from);
                } else {
                    // store indices skip the header row and the positions held in headerPositions
                    int gapsFrom = headerPositions.headSet(from).size();
                    // Example: with headerPositions {3}, a move from 5 to 4 finds one recorded
                    // position below each, so the store moves index 5-1-1=3 to 4-1-1=2.
                    int gapsTo = headerPositions.headSet(to).size();
                    styleStore.moveStyle(from - 1 - gapsFrom, to - 1 - gapsTo);
                }
            }

            @Override
            public void onDragEvent(DragController.DragEvent event) {
                new StylesReorderedEvent().send(event);
            }

            @Override
            public boolean canDrag(int itemPosition) {
                // Position 0 holds the header row, so it is never draggable.
                return itemPosition != 0;
            }
        });
        styleAdapter = new PagingAdapter(this, styles);
    }

    private void loadStyles() {
        RxSubscriptions.subscribe(styleRepository.getMyStyles()
                        .observeOn(AndroidSchedulers.mainThread()),
                new BaseSubscriber<List<Style>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failure is only logged, so the adapter keeps whatever it already
                        // shows.
                        timber.log.Timber.e(error, "error when loading my list of styles");
                    }

                    @Override
                    public void onResult(List<Style> styles) {
                        // Clearing first stops a reload from appending a second copy.
                        // headerPositions is reset because entries from the old list no longer
                        // match.
                        styleAdapter.clear();
                        styleAdapter.addItems(createItems(styles));
                        headerPositions = new TreeSet<>();
                    }
                }
        );
    }
}
