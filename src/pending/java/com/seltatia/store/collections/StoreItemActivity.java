/*
 * Screen listing the styles of one store collection or store item, chosen by the id and type
 * passed through start. onCreate reads the extras, injects dependencies, configures the toolbar
 * and list and records a view event. Each onStart then loads the section on an io thread. Back on
 * the main thread, it replaces the list contents with one StoreStyleItem per style and sets the
 * toolbar title. Each row's add and remove actions fire an analytics event, update the style store
 * and refresh that row.
 */
package com.seltatia.store.collections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.core.Analytics;
import com.seltatia.analytics.store.AddStyleEvent;
import com.seltatia.analytics.store.CollectionViewAnalytics;
import com.seltatia.analytics.store.RemoveStyleEvent;
import com.seltatia.analytics.store.StoreItemViewAnalytics;
import com.seltatia.rx.BaseSubscriber;
import com.seltatia.store.StoreRepository;
import com.seltatia.store.model.StoreSection;
import com.seltatia.store.mystyles.StoreStyleItem;
import com.seltatia.store.ui.StoreComponent;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.storage.StyleStore;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;
import com.seltatia.widgets.recyclerview.ListItem;
import com.seltatia.widgets.recyclerview.PagingAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StoreItemActivity extends BaseActivity {

  /**
   * The constant names travel as strings in the intent's type extra and are parsed back with
   * valueOf.
   */
  public enum StoreItemType {
    STORE_ITEM, COLLECTION
  }

  @Inject
  StyleStore styleRepository;

  @Inject
  StoreRepository storeRepository;

  @Inject
  RequestManager requestManager;

  @BindView(com.renrevo.R.id.toolbar)
  Toolbar toolbar;

  @BindView(com.renrevo.R.id.style_list)
  RecyclerView styles;

  private PagingAdapter adapter;
  private String itemId;
  private StoreItemType itemType;

  /**
   * Installed as each row's remove action: tracks the removal, deletes the style from the store,
   * then refreshes the row so it shows the new state.
   */
  private Action1<StoreStyleItem> collectionSelected = new Action1<StoreStyleItem>() {
    @Override
    public void call(StoreStyleItem item) {
      new RemoveStyleEvent(RemoveStyleEvent.Screen.LIST_OF_STYLES).track();
      styleRepository.removeStyle(item.style);
      item.refresh();
    }
  };

  private Action1<StoreStyleItem> styleSelected = new Action1<StoreStyleItem>() {
    @Override
    public void call(StoreStyleItem item) {
      new AddStyleEvent(AddStyleEvent.Screen.LIST_OF_STYLES).track();
      styleRepository.addStyle(item.style);
      item.refresh();
    }
  };

  /**
   * Wraps each style in a StoreStyleItem that shares this screen's style store and image loader
   * and carries both actions. The output keeps the input's order and size, so an empty style list
   * gives no rows.
   */
  private List<ListItem> toItems(List<Style> styleList) {
    List<ListItem> items = new ArrayList<>(styleList.size());
    for (Style item : styleList) {
      StoreStyleItem listItem = new StoreStyleItem(item, styleRepository, requestManager, this);
      listItem.setRemoveAction(collectionSelected);
      listItem.setAddAction(styleSelected);
      items.add(listItem);
    }
    return items;
  }

  private void setupList() {
    DividerItemDecoration itemDecorator = new DividerItemDecoration(this, LinearLayout.VERTICAL);
    itemDecorator.setDrawable(getResources().getDrawable(R.drawable.list_divider));
    styles.addItemDecoration(itemDecorator);
    adapter = new PagingAdapter(this, styles);
  }

  /**
   * The extra keys must match those read in onCreate, and the type is stored by name so that
   * valueOf can restore it.
   */
  public static void start(Context context, String itemId, StoreItemType type) {
    Intent intent = new Intent(context, StoreItemActivity.class);
    intent.putExtra("store_item_id", itemId);
    intent.putExtra("type", type.name());
    context.startActivity(intent);
  }

  private Analytics createAnalytics() {
    Analytics analytics;
    if (itemType == StoreItemType.COLLECTION) {
      analytics = new CollectionViewAnalytics(itemId);
    } else {
      analytics = new StoreItemViewAnalytics(itemId);
    }

    return analytics;
  }

  private void loadItem() {
    SubscriptionHelper.subscribe(loadItemObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()), new BaseSubscriber<StoreSection>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onNext(StoreSection section) {
            // Clearing first matters because loadItem runs on every onStart; without it, returning
            // to the screen would append a second copy of the styles.
            adapter.clear();
            adapter.addItems(toItems(section.getStyles()));
            toolbar.setTitle(section.getTitle());
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e, "error when loading store item");
          }
        });
  }

  private Observable<StoreSection> loadItemObservable() {
    // The default branch returns an empty observable, which completes without onNext and leaves
    // the list unchanged.
    switch (itemType) {
      case COLLECTION:
        return storeRepository.loadCollection(itemId);
      case STORE_ITEM:
        return storeRepository.loadStoreItem(itemId);
      default:
        return Observable.empty();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.store_collection_activity);
    ButterKnife.bind(this);
    itemId = getIntent().getStringExtra("store_item_id");
    // valueOf throws if the type extra is missing or is not a constant name, so the activity must
    // be started through start or with the same extras.
    itemType = StoreItemType.valueOf(getIntent().getStringExtra("type"));
    // Injection has to happen here, because onStart's load uses the injected repositories and
    // image loader.
    StoreComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    new ToolbarConfigurator(this, toolbar);
    setupList();
    createAnalytics().track();
  }

  @Override
  protected void onStart() {
    super.onStart();
    loadItem();
  }
}
