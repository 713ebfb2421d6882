/*
 * A screen that loads the store page when created and shows it as one vertical list. A featured
 * item comes first, then one item per section that is either a collections or a styles section.
 * The repository call runs on the io scheduler and results arrive on the main thread. Each
 * delivered page replaces the list contents, and a failure offers a retry that restarts the whole
 * load. A menu action opens the user's styles screen, and the list adapter is released on destroy.
 */
package com.seltatia.store.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.events.AnalyticsTracker;
import com.seltatia.analytics.events.ScreenTracker;
import com.seltatia.rx.BaseSubscriber;
import com.seltatia.store.StoreRepository;
import com.seltatia.store.model.StorePage;
import com.seltatia.store.model.StoreSection;
import com.seltatia.store.mystyles.MyStylesActivity;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;
import com.seltatia.widgets.recyclerview.PagingAdapter;
import com.seltatia.widgets.snackbar.ErrorSnackbar;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class StoreActivity extends BaseActivity {
  private PagingAdapter itemsAdapter;

  private ErrorSnackbar errorSnackbar;

  @Inject StoreRepository store;

  @BindView(com.renrevo.R.id.root_view)
  FrameLayout rootView;

  @BindView(com.renrevo.R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.store_items_list)
  RecyclerView storeItemsList;

  /**
   * Hides any earlier error snackbar and shows the loading indicator before subscribing, so a
   * retry starts from a clean state.
   */
  private void loadStoreItems() {
    // A new tracker for each attempt, so a retry's success or failure is recorded apart from the
    // load that failed.
    final ScreenTracker screenTracker = new ScreenTracker();
    screenTracker.start();
    errorSnackbar.dismiss();
    itemsAdapter.showLoading();

    // The load runs on the io scheduler, while onNext, onError and onCompleted run on the main
    // thread, where the adapter and snackbar may be touched.
    SubscriptionHelper.subscribe(store.loadStore().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new BaseSubscriber<StorePage>() {
      @Override
      public void onCompleted() {
        itemsAdapter.hideLoading();
      }

      @Override
      public void onNext(StorePage page) {
        screenTracker.success();
        // Clearing first means each delivered page replaces what the list shows rather than adding
        // to it.
        itemsAdapter.clear();
        itemsAdapter.addItem(new FeaturedItem(page.getFeatured(), StoreActivity.this));
        // A section that is neither collections nor styles is skipped and adds no list item.
        for (StoreSection section : page.getSections()) {
          if (section.isCollections()) {
            itemsAdapter.addItem(new StoreCollectionsItem(section, StoreActivity.this));
          } else if (section.isStyles()) {
            itemsAdapter.addItem(new StoreStylesItem(section, StoreActivity.this));
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        screenTracker.failure(e);
        // The retry calls loadStoreItems again, which dismisses this snackbar, starts a fresh
        // tracker and subscribes anew.
        errorSnackbar.showRetry(new Action0() {
          @Override
          public void call() {
            loadStoreItems();
          }
        });
        timber.log.Timber.e(e, "error when loading store items");
      }
    });
    // Runs right after subscribing, not when the page arrives, because the load itself continues
    // on the io scheduler.
    new AnalyticsTracker().track();
  }

  private void openMyStyles() {
    startActivity(new Intent(this, MyStylesActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.store_activity);
    // Views must be bound before the toolbar, adapter and snackbar are built from them, and
    // injection must happen before loadStoreItems uses store.
    ButterKnife.bind(this);
    DaggerStoreComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    new ToolbarConfigurator(this, toolbar);
    itemsAdapter = new PagingAdapter(this, storeItemsList, 15);
    errorSnackbar = new ErrorSnackbar(this, rootView);
    storeItemsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    loadStoreItems();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.store_menu, menu);
    return true;
  }

  @Override
  protected void onDestroy() {
    itemsAdapter.release();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the my-styles action is handled here. Every other item goes to the superclass.
    switch (item.getItemId()) {
      case R.id.action_my_styles:
        openMyStyles();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
