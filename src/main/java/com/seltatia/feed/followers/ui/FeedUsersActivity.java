/*
 * Shows a list of user profiles in a RecyclerView, leaving the screen title, the data source and
 * the list type to subclasses. onCreate inflates the layout, binds views, injects dependencies and
 * configures the toolbar. It then asks the subclass for a UsersSource and loads it once; later
 * resumes and pull-to-refresh reload through the adapter or loadUsers. Each load runs on the io
 * scheduler, delivers on the main thread and is tied to the activity lifecycle. Each emitted list
 * replaces the adapter items with FeedUserItem rows built from the injected services.
 */
package com.seltatia.feed.followers.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.images.ImageLoader;
import com.seltatia.analytics.events.feed.FeedListHolder;
import com.seltatia.base.BaseActivity;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.infrastructure.pagination.UsersSource;
import com.seltatia.login.session.LoginManager;
import com.seltatia.common.ActionListener;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;
import com.seltatia.widgets.recyclerview.ContentListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class FeedUsersActivity extends BaseActivity {

  /**
   * Filled by the injection in onCreate before any load; every one is passed unchanged into each
   * FeedUserItem row.
   */
  @Inject LoginManager loginManager;
  @Inject ImageLoader userRepository;
  @Inject FeedUsersUseCase feedUsersUseCase;
  @Inject MyProfileService profileStore;
  @Inject FollowActions followActions;
  @Inject ProfileNavigator profileNavigator;

  /**
   * Created once per activity by createUsersSource and reused by every later loadUsers call,
   * including refreshes.
   */
  private UsersSource<List<ProfileModel>> usersSource;

  @BindView(com.renrevo.R.id.toolbar) Toolbar toolbar;
  @BindView(com.renrevo.R.id.feed_users_list) RecyclerView feedUsersList;
  private ContentListAdapter listLoader;
  /**
   * Lets onResume skip the first resume, which directly follows the load started in onCreate.
   */
  private boolean firstResume = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.feed_users_activity);
    // Binding must precede the adapter construction below, which is handed feedUsersList.
    ButterKnife.bind(this);
    // Injection must come before createUsersSource and loadUsers, because the rows they build read
    // the injected services.
    FeedComponent.builder()
            .applicationGraph(PrismaApplication.ApplicationGraph.get(this))
            .build()
            .inject(this);

    new ToolbarConfigurator(this, toolbar).configure(getScreenTitle());

    listLoader = new ContentListAdapter(this, feedUsersList);
    // Pull-to-refresh reruns the full load against the same source rather than creating a new one.
    listLoader.setRefreshListener(new ActionListener() {
      @Override
      public void onAction() {
        loadUsers();
      }
    });

    // Subclass hook run inside onCreate, so any state it reads must already be set by the time
    // super.onCreate is called.
    usersSource = createUsersSource();
    loadUsers();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The list is already loaded in onCreate; refresh only when coming back to the screen.
    if (!firstResume) {
      listLoader.refresh();
    }
    firstResume = false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    listLoader.destroy();
  }

  /**
   * Each call makes a new subscription, so overlapping calls can each replace the items and
   * whichever emits last wins.
   */
  public void loadUsers() {
    usersSource.load()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new SimpleObserver() {
              @SuppressWarnings("unchecked")
              @Override
              public void onNext(Object o) {
                // The observer is untyped, so each emission is cast back to the list type the
                // source was declared with.
                onUsers((List<ProfileModel>) o);
              }
              public void onUsers(List<ProfileModel> users) {
                listLoader.setItems(toItems(users));
              }

              @Override
              public void onError(Throwable e) {
                // Errors are only logged; setItems is not called, so the list keeps whatever items
                // it already had.
                Timber.e(e, "error when getting feed users list");
              }
            });
  }

  /**
   * Keeps order and size: three profiles give three rows in the same order, and an empty list
   * gives an empty item list.
   */
  private List<com.seltatia.widgets.recyclerview.RecyclerItem> toItems(List<ProfileModel> users) {
    List<com.seltatia.widgets.recyclerview.RecyclerItem> items = new ArrayList<>(users.size());
    for (ProfileModel user : users) {
      items.add(toItem(user));
    }
    return items;
  }

  private FeedUserItem toItem(ProfileModel user) {
    // Every row gets the subclass's list type, so the same row class serves both the followers and
    // the following screens.
    return new FeedUserItem(user, userRepository, feedUsersUseCase, followActions, profileStore, loginManager, this, profileNavigator, getUserListType());
  }

  protected abstract FeedListHolder.FeedListType getUserListType();

  protected abstract String getScreenTitle();

  /**
   * Called exactly once, from onCreate after view binding and injection.
   */
  protected abstract UsersSource<List<ProfileModel>> createUsersSource();
}
