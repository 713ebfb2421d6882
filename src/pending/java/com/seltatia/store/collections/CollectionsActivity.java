/*
 * Lists store collections in a vertical list with dividers, titled by the TITLE intent extra.
 * onCreate binds the views and injects the StoreComponent. It then builds the adapter and loads
 * the collections once, observed on the main thread. Each emitted list replaces the adapter's
 * items. Tapping a collection opens CollectionActivity with that collection's id, and that screen
 * loads the collection again by itself.
 */
package com.seltatia.store.collections;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.rx.ResultCallback;
import com.seltatia.store.StoreComponent;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.store.ui.StoreComponentBuilder;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarHelper;

import java.util.List;

public class CollectionsActivity extends BaseActivity {
    @Inject
    StoreComponent storeComponent;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collection_list)
    RecyclerView collections;

    private CollectionsAdapter adapter;

    /**
     * The title travels in the TITLE extra and is applied to the toolbar in onCreate.
     */
    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, CollectionsActivity.class);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_collections_activity);
        ButterKnife.bind(this);
        StoreComponentBuilder.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        new ToolbarHelper(this, toolbar);
        // A missing TITLE extra yields a null title.
        toolbar.setTitle(getIntent().getStringExtra("TITLE"));

        collections.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        collections.setHasFixedSize(true);
        collections.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new CollectionsAdapter(this, new CollectionsAdapter.CollectionsAdapterListener() {
            @Override
            public void onCollectionClick(int position, StoreCollection collection) {
                // Only the id is passed, because CollectionActivity fetches the full collection
                // from the id.
                CollectionActivity.start(CollectionsActivity.this, collection.getId());
            }
        });

        collections.setAdapter(adapter);
        // Runs after setAdapter, so results always have an adapter to land in. Unlike
        // CollectionActivity, this loads once per creation rather than on every start.
        loadCollections();
    }

    private void loadCollections() {
        CollectionsSubscriber.subscribe(
                storeComponent.getCollections()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()),
                new ResultCallback<List<StoreCollection>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the adapter is left unchanged.
                        timber.log.Timber.e(e, "failed to load collection");
                    }

                    @Override
                    public void onNext(List<StoreCollection> storeCollections) {
                        adapter.setItems(storeCollections);
                    }
                }
        );
    }
}
