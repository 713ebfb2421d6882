/*
 * Following screen, built directly on BaseActivity instead of FeedUsersActivity, listing the users
 * followed by the user ID from the intent. onCreate reads the ID, binds views, injects, builds the
 * adapter and a following source, then loads it. Pull-to-refresh calls refreshFollowing on the
 * same source. Both load paths subscribe on the io scheduler, deliver on the main thread and are
 * bound to the lifecycle. They replace the adapter items with FeedUserItem rows tagged FOLLOWING.
 * Unlike FeedUsersActivity, nothing reloads on resume.
 */
package com.seltatia.feed.followers.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowingActivity extends BaseActivity {

  /**
   * Filled in onCreate and passed into every FeedUserItem row built by toItems.
   */
  @Inject FeedUsersUseCase feedUsersUseCase;
  @Inject ImageLoader userRepository;
  @Inject FollowActions followActions;
  @Inject MyProfileService profileStore;
  @Inject LoginManager loginManager;
  @Inject ProfileNavigator profileNavigator;

  @BindView(com.renrevo.R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.following_list) RecyclerView followingList;

  private ContentListAdapter listLoader;
  /**
   * Read from the intent once in onCreate; null if the extra is missing, and then passed to
   * followingOf as is.
   */
  private String userId;
  /**
   * Created once in onCreate and reused by both the initial load and every refresh.
   */
  UsersSource<List<ProfileModel>> usersSource;

  /**
   * Stores the target user ID under the same key that onCreate reads back.
   */
  public static void start(Activity activity, String userId) {
    Intent intent = new Intent(activity, FollowingActivity.class);
    intent.putExtra("USER_ID", userId);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userId = this.getIntent().getStringExtra("USER_ID");

    setContentView(R.layout.feed_following_activity);
    // Views are bound before the adapter below is constructed around followingList.
    ButterKnife.bind(this);

    // Injection comes after binding but before the source is created, since followingOf is called
    // on the injected feedUsersUseCase.
    FeedComponent.builder()
            .applicationGraph(PrismaApplication.ApplicationGraph.get(this))
            .build()
            .inject(this);

    new ToolbarConfigurator(this, toolbar);

    listLoader = new ContentListAdapter(this, followingList);
    // Refresh goes through refreshFollowing, which uses the same source and threading as the
    // initial load.
    listLoader.setRefreshListener(new ActionListener() {
      @Override
      public void onAction() {
        refreshFollowing();
      }
    });
    usersSource = feedUsersUseCase.followingOf(userId);
    loadFollowing();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    listLoader.destroy();
  }

  /**
   * Initial load: each emitted list is copied into a new list before being set, and errors are
   * only logged, leaving the current items in place.
   */
  private void loadFollowing() {
    usersSource.load()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new SimpleObserver() {
              @SuppressWarnings("unchecked")
              @Override
              public void onNext(Object o) {
                // The observer is untyped, so each emission is cast back to the profile list the
                // source was declared with.
                onUsers((List<ProfileModel>) o);
              }
              public void onUsers(List<ProfileModel> users) {
                List<RecyclerItem> list = new ArrayList<>(users.size());
                list.addAll(toItems(users));
                listLoader.setItems(list);
              }

              @Override
              public void onError(Throwable e) {
                Timber.e(e, "error when getting following list");
              }
            });
  }

  /**
   * Refresh path: the same subscription as loadFollowing, except that the list from toItems is
   * handed to the adapter directly.
   */
  private void refreshFollowing() {
    usersSource.load()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new SimpleObserver() {
              @SuppressWarnings("unchecked")
              @Override
              public void onNext(Object o) {
                onUsers((List<ProfileModel>) o);
              }
              public void onUsers(List<ProfileModel> users) {
                listLoader.setItems(toItems(users));
              }

              @Override
              public void onError(Throwable e) {
                Timber.e(e, "error when getting following list");
              }
            });
  }

  /**
   * Builds one row per profile in input order, always tagged FOLLOWING; an empty input gives no
   * rows.
   */
  private List<RecyclerItem> toItems(List<ProfileModel> users) {
    List<RecyclerItem> items = new ArrayList<>(users.size());
    for (ProfileModel user : users) {
      items.add(new FeedUserItem(user, userRepository, feedUsersUseCase, followActions, profileStore, loginManager, this, profileNavigator, FeedListHolder.FeedListType.FOLLOWING));
    }
    return items;
  }
}
