/*
 * Shows the users that a given user follows, as a paged list. onCreate injects dependencies, binds
 * views, builds the adapter and a following loader for the USER_ID extra, then loads the first
 * page. Each later load-more request runs the same loader again and adds its rows. Every profile
 * becomes a FollowerItem that carries the injected services and the FOLLOWING analytics screen.
 */
package com.seltatia.feed.followers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.image.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.tracking.AnalyticsSource;
import com.seltatia.feed.ui.FeedComponent;
import com.seltatia.common.Action;
import com.seltatia.profile.Profile;
import com.seltatia.profile.ProfileManager;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.RxObserver;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.RecyclerAdapter;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FollowingActivity extends BaseActivity {

  /**
   * FollowerItem receives these by position, so when editing that constructor call, match
   * arguments by declared type rather than by field name.
   */
  @Inject FollowersRepository followingRepository;
  @Inject FollowActions followersRepository;
  @Inject ProfileManager profileRepository;
  @Inject ProfileNavigator profileManager;
  @Inject ImageLoader renreVoService;

  @BindView(com.renrevo.R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.following_list) RecyclerView followingList;

  private String userId;
  /**
   * Created once in onCreate and reused by both load methods.
   */
  FollowersLoader<List<Profile>> followingObservable;

  private RecyclerAdapter adapter;

  /**
   * Maps profiles one to one, in order, to FollowerItem rows; an empty list gives an empty list.
   */
  private List<RecyclerItem> toItems(List<Profile> profiles) {
    final List<RecyclerItem> items = new ArrayList<RecyclerItem>(profiles.size());
    for (Profile p : profiles) {
      items.add(
          new FollowerItem(
              p,
              renreVoService,
              followingRepository,
              followersRepository,
              profileRepository,
              this,
              profileManager,
              AnalyticsSource.AnalyticsScreen.FOLLOWING));
    }
    return items;
  }

  private void loadFollowing() {
    // The load subscribes on the io scheduler and results arrive on the main thread, where the
    // adapter is changed; compose(bindToLifecycle()) applies the base activity's lifecycle
    // transformer.
    followingObservable
        .load()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(
            new RxObserver<List<Profile>>() {
              @Override
              public void onNext(List<Profile> profiles) {
                final List<RecyclerItem> items = new ArrayList<RecyclerItem>(profiles.size());
                items.addAll(toItems(profiles));
                FollowingActivity.this.adapter.addItems(items);
              }

              @Override
              public void onError(Throwable e) {
                // Errors are only logged, so a failed load leaves the existing rows as they were
                // and shows nothing to the user.
                Timber.e(e, "error when getting following list");
              }
            });
  }

  public static void start(Activity activity, String userId) {
    Intent intent = new Intent(activity, FollowingActivity.class);
    intent.putExtra("USER_ID", userId);
    activity.startActivity(intent);
  }

  /**
   * Runs the same loader as loadFollowing and adds the mapped rows directly; the adapter's
   * load-more callback calls this one.
   */
  private void reloadFollowing() {
    followingObservable
        .load()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(
            new RxObserver<List<Profile>>() {
              @Override
              public void onNext(List<Profile> profiles) {
                adapter.addItems(toItems(profiles));
              }

              @Override
              public void onError(Throwable e) {
                Timber.e(e, "error when getting following list");
              }
            });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userId = getIntent().getStringExtra("USER_ID");
    setContentView(R.layout.feed_following_activity);
    ButterKnife.bind(this);

    // Injection must happen before followingRepository is read below, or getFollowing would be
    // called on null.
    FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    new ToolbarConfigurator(this, toolbar);
    adapter = new RecyclerAdapter(this, followingList);

    adapter.setOnLoadMoreListener(
        new Action() {
          @Override
          public void run() {
            reloadFollowing();
          }
        });
    // The loader has to exist before loadFollowing runs, since both load methods dereference it.
    followingObservable = followingRepository.getFollowing(userId);
    loadFollowing();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    adapter.destroy();
  }
}
