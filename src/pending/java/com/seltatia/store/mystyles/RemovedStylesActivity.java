/*
 * Screen listing the styles the user has removed, reloaded from StyleRepository on every start.
 * Each style becomes a StyleItem with only a get action, which adds the style back to StyleStore,
 * sends an analytics event and removes the row from the adapter. The adapter's progress indicator
 * shows until the stream completes. On failure the error is logged and the snackbar offers a retry
 * that runs the whole load again.
 */
package com.seltatia.store.mystyles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.store.StyleAddedEvent;
import com.seltatia.rx.BaseSubscriber;
import com.seltatia.store.ui.DaggerStoreComponent;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.store.StyleStore;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.ListItem;
import com.seltatia.widgets.recyclerview.PagingAdapter;
import com.seltatia.widgets.snackbar.ErrorSnackbar;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class RemovedStylesActivity extends BaseActivity {

    @BindView(R.id.root_view) FrameLayout rootView;
    @BindView(R.id.style_list) RecyclerView styles;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @Inject StyleRepository styleRepository;
    @Inject StyleStore styleStore;
    @Inject i_2 requestManager;
    private PagingAdapter styleAdapter;
    private ErrorSnackbar undoSnackbar;
    /**
     * The style is added to StyleStore before its row is removed, so the row disappears only after
     * the store holds the style.
     */
    private Action1<StyleItem> onRemoveAction = new Action1<StyleItem>() {
        @Override
        public void call(StyleItem item) {
            new StyleAddedEvent(StyleAddedEvent.Source.REMOVED_STYLES).send();
            styleStore.addStyle(item.style);
            styleAdapter.removeItem(item);
        }
    };

    /**
     * Launches this screen from any Context through an explicit Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RemovedStylesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_removed_styles_activity);

        ButterKnife.bind(this);

        DaggerStoreComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        new ToolbarConfigurator(this, toolbar);
        // setupViews needs the bound styles and rootView, so it must come after ButterKnife.bind.
        // It must also come before onStart, which uses both objects it creates.
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadRemovedStyles();
    }

    private List<ListItem> createItems(List<Style> styleList) {
        List<ListItem> items = new ArrayList<>(styleList.size());
        for (Style style : styleList) {
            StyleItem item = new StyleItem(style, styleStore, requestManager, this);
            // Only the get action is set, so the item's other actions keep StyleItem's defaults.
            item.setGetAction(onRemoveAction);
            items.add(item);
        }
        return items;
    }

    private void setupViews() {
        styleAdapter = new PagingAdapter(this, styles);
        undoSnackbar = new ErrorSnackbar(this, rootView);
    }

    private void loadRemovedStyles() {
        // A retry comes back into this method, so the snackbar from the previous failure is hidden
        // before progress shows again.
        undoSnackbar.hide();
        styleAdapter.showProgress();
        RxSubscriptions.subscribe(styleRepository.getRemovedStyles()
                        .observeOn(AndroidSchedulers.mainThread()),
                new BaseSubscriber<List<Style>>() {
                    @Override
                    public void onComplete() {
                        styleAdapter.hideProgress();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        timber.log.Timber.e(error, "error when loading removed styles");
                        undoSnackbar.showRetry(new Action0() {
                            @Override
                            public void call() {
                                // A retry calls the full load again, which repeats the hide and
                                // progress steps.
                                loadRemovedStyles();
                            }
                        });
                    }

                    @Override
                    public void onResult(List<Style> styles) {
                        // Clearing first means each load replaces the whole list, including rows
                        // dropped by get actions since the previous load.
                        styleAdapter.clear();
                        styleAdapter.addItems(createItems(styles));

                    }
                }
        );
    }
}
