/*
 * Shows the styles of one store collection in a vertical list with dividers. start puts the
 * collection id in the COLLECTION_ID extra, and onCreate reads it. Each onStart then reloads that
 * collection through the injected StoreComponent, observed on the Android main thread. Each
 * emitted collection replaces the adapter's items and sets the toolbar title. Row actions come
 * back through the adapter listener: tapping a row opens StoreStyleActivity for that style, and
 * the add/remove action toggles the style in MyStylesController before rebinding that row.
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
import com.seltatia.store.model.StoreStyle;
import com.seltatia.store.mystyles.MyStylesController;
import com.seltatia.store.ui.StoreComponentBuilder;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarHelper;

public class CollectionActivity extends BaseActivity {
    private String collectionId;

    @Inject
    StoreComponent storeComponent;
    @Inject
    MyStylesController myStylesController;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.style_list)
    RecyclerView styles;

    private CollectionStylesAdapter stylesAdapter;

    public static void start(Activity activity, String collectionId) {
        Intent starter = new Intent(activity, CollectionActivity.class);
        starter.putExtra("COLLECTION_ID", collectionId);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_collection_activity);
        // getStringExtra gives null when the activity was started without the COLLECTION_ID extra,
        // and that null is then passed to getCollection.
        collectionId = getIntent().getStringExtra("COLLECTION_ID");
        ButterKnife.bind(this);
        // Injection has to finish here, before onStart, because loadCollection uses storeComponent
        // and the row listener uses myStylesController.
        StoreComponentBuilder.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        new ToolbarHelper(this, toolbar);

        styles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        styles.setHasFixedSize(true);
        styles.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        stylesAdapter = new CollectionStylesAdapter(this, new CollectionStylesAdapter.StyleActionListener() {
            @Override
            public void onGetStyle(int position, StoreStyle style) {
                StoreStyleActivity.start(CollectionActivity.this, style.getId());
            }

            @Override
            public void onRemoveStyle(int position, StoreStyle style) {
                // The row shows the get or the remove button according to isAdded, so the same
                // callback adds a style that is not added and removes one that is.
                if (!style.isAdded()) {
                    myStylesController.add(style);
                } else {
                    myStylesController.remove(style);
                }

                // Rebind only the row whose style was added or removed
                stylesAdapter.notifyItemChanged(position, "state_changed");
            }
        });

        styles.setAdapter(stylesAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refreshes the list each time the activity becomes
        // visible again, for example after returning from StoreStyleActivity.
        loadCollection();
    }

    private void loadCollection() {
        ObservableSubscriber.subscribe(
                storeComponent.getCollection(collectionId)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()),
                new ResultCallback<StoreCollection>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(StoreCollection collection) {
                        // The whole list and the title are replaced with each emitted collection,
                        // and every visible row rebinds.
                        stylesAdapter.setItems(collection.getStyles());
                        toolbar.setTitle(collection.getTitle());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the list keeps whatever items it already
                        // had.
                        timber.log.Timber.e(e, "failed to load collection");
                    }
                }
        );

    }
}
