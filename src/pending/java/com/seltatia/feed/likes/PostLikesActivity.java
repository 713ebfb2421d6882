/*
 * Shows who liked a post, page by page. onCreate injects dependencies, binds views, builds an
 * adapter whose load-more callback calls loadLikes, creates the likes loader for the POST_ID extra
 * and loads the first page. Each page adds one FollowerItem per profile. Once the listed rows
 * reach the non-anonymous total, paging stops and an anonymous-count row is appended.
 */
package com.seltatia.feed.likes;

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
import com.seltatia.feed.followers.FollowActions;
import com.seltatia.feed.followers.FollowerItem;
import com.seltatia.feed.followers.FollowersLoader;
import com.seltatia.feed.followers.FollowersRepository;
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

public class PostLikesActivity extends BaseActivity {

  @Inject ProfileNavigator profileUiService;
  @Inject ImageLoader renreVoService;
  @Inject FollowersRepository followersRepository;
  @Inject FollowActions followersSource;
  @Inject ProfileManager profileManager;

  @BindView(com.renrevo.R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.feed_users_list) RecyclerView feedUsersList;

  private RecyclerAdapter adapter;
  /**
   * Built once in onCreate from createLikesSource and asked again on every load.
   */
  private FollowersLoader<LikesPage> likesObservable;
  private boolean firstResume = true;

  /**
   * Every row gets the same injected services, this activity and the screen from
   * getAnalyticsSource, which a subclass can override.
   */
  private FollowerItem toItem(Profile p) {
    return new FollowerItem(
        p,
        renreVoService,
        followersRepository,
        followersSource,
        profileManager,
        this,
        profileUiService,
        getAnalyticsSource());
  }

  private List<RecyclerItem> toItems(List<Profile> profiles) {
    final List<RecyclerItem> items = new ArrayList<RecyclerItem>(profiles.size());
    for (Profile p : profiles) {
      FollowerItem item = toItem(p);
      items.add(item);
    }
    return items;
  }

  public static void start(Activity activity, String postId) {
    activity.startActivity(getStartIntent(activity, postId));
  }

  /**
   * Builds the launch intent without starting it; the post id goes under POST_ID, which getPostId
   * reads.
   */
  public static Intent getStartIntent(Activity activity, String postId) {
    Intent intent = new Intent(activity, PostLikesActivity.class);
    intent.putExtra("POST_ID", postId);
    return intent;
  }

  @Inject PostLikesRepository postLikesRepository;

  private String getPostId() {
    return getIntent().getStringExtra("POST_ID");
  }

  /**
   * Called from onCreate and from the adapter's load-more callback; the page is fetched on the io
   * scheduler and handled on the main thread.
   */
  public void loadLikes() {
    likesObservable
        .load()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(
            new RxObserver<LikesPage>() {

              @Override
              public void onNext(LikesPage likesPage) {
                // Example: a page reports 10 likes with 3 anonymous. After a first page of 5
                // profiles the adapter holds 5, not 7, so paging stays on. A second page of 2
                // brings it to 7, paging is turned off and a row showing 3 is added.
                adapter.addItems(toItems(likesPage.getProfiles()));
                // Once every non-anonymous like is shown, stop paging and append the anonymous count.
                if (adapter.itemCount() == likesPage.getTotalCount() - likesPage.getAnonymousCount()) {
                  // With no listed rows, such as a post whose 2 likes are both anonymous, 0 equals
                  // 2 minus 2, but load-more is left enabled.
                  if (adapter.itemCount() > 0) {
                    adapter.setLoadMoreEnabled(false);
                  }
                  if (likesPage.getAnonymousCount() > 0) {
                    adapter.addItem(new AnonLikesItem(String.valueOf(likesPage.getAnonymousCount())));
                  }
                }
              }

              @Override
              public void onError(Throwable e) {
                Timber.e(e, "error when getting feed users list");
              }
            });
  }

  /**
   * Protected, like getAnalyticsSource and getTitleText, so a subclass can list another profile
   * source under its own title and analytics screen.
   */
  protected FollowersLoader<LikesPage> createLikesSource() {
    return postLikesRepository.getLikes(getPostId());
  }

  protected AnalyticsSource.AnalyticsScreen getAnalyticsSource() {
    return AnalyticsSource.AnalyticsScreen.LIKES;
  }

  protected String getTitleText() {
    return getResources().getString(R.string.feed_likes);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes right after super.onCreate and before createLikesSource reads
    // postLikesRepository.
    FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    setContentView(com.seltatia.R.layout.feed_users_activity);
    ButterKnife.bind(this);
    new ToolbarConfigurator(this, toolbar).setTitle(getTitleText());
    adapter = new RecyclerAdapter(this, feedUsersList);
    adapter.setOnLoadMoreListener(
        new Action() {
          @Override
          public void run() {
            loadLikes();
          }
        });

    // The loader must be set before loadLikes runs, and the adapter before the first page arrives.
    likesObservable = createLikesSource();
    loadLikes();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    adapter.destroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refresh only when returning to the screen, not on the first resume.
    if (!firstResume) {
      adapter.refresh();
    }
    firstResume = false;
  }
}
