/*
 * Home tab that shows the feed as a RecyclerView list. Trending loads start when the view is
 * created, on each connection-state event, on pull-to-refresh, on refreshFeed and when the tab
 * becomes visible. Each trending load runs three background requests whose results are combined
 * into a FeedState, and renderFeed turns that state into list items. Reaching the end of the list
 * calls loadMorePosts to append the next page. A terms fragment covers the list until preferences
 * record agreement. Views are bound and dependencies injected in onCreateView, so every other
 * method relies on it having run first.
 */
package com.seltatia.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltatia.ConnectionMonitor;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.events.AnalyticsSource;
import com.seltatia.analytics.events.AnalyticsTracker;
import com.seltatia.android.permissions.PermissionManager;
import com.seltatia.android.prefs.Preferences;
import com.seltatia.common.Action;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedPost;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.discover.FeedDiscoverActivity;
import com.seltatia.feed.followers.FollowActions;
import com.seltatia.feed.followers.FollowerItem2;
import com.seltatia.feed.followers.FollowersRepository;
import com.seltatia.feed.followers.SearchUsersActivity;
import com.seltatia.feed.newpost.NewPostEvent;
import com.seltatia.feed.newpost.NewPostManager;
import com.seltatia.feed.suggestedfriends.FriendsRepository;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsActivity;
import com.seltatia.login.LoginManager;
import com.seltatia.profile.Profile;
import com.seltatia.profile.ProfileManager;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.RxObserver;
import com.seltatia.ui.home.HomeTabFragment;
import com.seltatia.utils.StatusBarUtils;
import com.seltatia.widgets.recyclerview.RecyclerAdapter;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.snackbar.SnackbarHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FeedFragment extends HomeTabFragment {

  /**
   * Bound in onCreateView and set to null again when onDestroyView unbinds.
   */
  @BindView(R.id.feed_list) RecyclerView feedList;
  @BindView(R.id.feed_refresh) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.feed_root_view) FrameLayout rootView;
  @BindView(R.id.feed_scroll_to_top_button) View scrollToTopButton;

  /**
   * Filled by the FeedComponent inject call in onCreateView and null before it.
   */
  @Inject NewPostManager newPostManager;
  @Inject com.renrevo.image.ImageLoader imageLoader;
  /**
   * Created in onCreateView for this fragment; it gets the results that onRequestPermissionsResult
   * forwards.
   */
  private PermissionManager permissionManager;
  @Inject FeedRepository feedRepository;
  @Inject FeedItemFactory itemFactory;
  @Inject LoginManager currentUser;
  @Inject FollowersRepository followersRepository;
  @Inject FollowActions followController;
  @Inject FriendsRepository suggestedFriendsRepository;
  @Inject Preferences preferences;
  @Inject ProfileManager profileManager;
  @Inject ProfileNavigator profileNavigator;

  private Unbinder unbinder;
  private RecyclerAdapter adapter;
  private SnackbarHelper snackbar;
  /**
   * Handle from the latest newPostManager.observe() subscription; renderFeed, the new-post
   * observer and newPostCreatedListener call a() on it.
   */
  private b.b.b.b_2 subscription;
  /**
   * Set to true when loadTrendingPosts starts and reset only by the callback it passes; while
   * true, further loadTrendingPosts calls return at once.
   */
  private boolean loading;
  private ConnectionMonitor connectionMonitor;
  /**
   * Assigned the first time the overlay is added and never cleared here, so later calls can only
   * hide it.
   */
  private FeedTermsFragment termsFragment;

  /**
   * Set at the end of onViewCreated; until then setUserVisibleHint does not load, because the
   * adapter and views may not exist yet.
   */
  private boolean viewCreated;

  /**
   * Same load as pull-to-refresh, with refresh set.
   */
  @Override protected void refreshFeed() {
    loadTrendingPosts(true);
  }

  private Action analyticsListener = new Action() {
    @Override public void run() {
      new AnalyticsTracker().track();
    }
  };

  /**
   * Passed to the new-post card. It does nothing unless newPostManager reports a pending update;
   * otherwise it calls a() on the current subscription and reloads without refresh, which rebuilds
   * the list through renderFeed.
   */
  private Action newPostCreatedListener = new Action() {
    @Override public void run() {
      if (!newPostManager.hasPendingUpdate()) return;
      if (subscription != null) subscription.a();
      loadTrendingPosts(false);
    }
  };

  private Action newPostListener = new Action() {
    @Override public void run() {
      newPostManager.openComposer();
    }
  };

  private Action discoverListener = new Action() {
    @Override public void run() {
      openDiscover();
    }
  };

  private Action searchUsersListener = new Action() {
    @Override public void run() {
      openSearchUsers();
    }
  };

  /**
   * Order matters: views are bound first, then fields are injected, then the adapter is built on
   * the bound feedList; updateTermsFragment comes last because it reads the injected preferences.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    timber.log.Timber.d("onCreateView");
    View inflate = inflater.inflate(R.layout.feed_fragment, container, false);
    unbinder = ButterKnife.bind(this, inflate);
    FeedComponent.builder()
        .appComponent(PrismaApplication.getAppComponent(getActivity()))
        .feedModule(new FeedModule(this))
        .build()
        .inject(this);
    permissionManager = PermissionManager.from(this);
    adapter = new RecyclerAdapter(getActivity(), feedList);
    // The adapter's load-more hook appends the next page through loadMorePosts.
    adapter.setLoadMoreListener(new Action() {
      @Override public void run() {
        loadMorePosts();
      }
    });
    adapter.setScrollToTopButton(scrollToTopButton);
    snackbar = new SnackbarHelper(getContext(), rootView);
    connectionMonitor = PrismaApplication.getConnectionMonitor(getContext());
    applyTopPadding(getActivity());
    updateTermsFragment();
    return inflate;
  }

  @Override public void onDestroyView() {
    timber.log.Timber.d("onDestroyView");
    // The adapter is released before unbind sets feedList, the list it was built with, to null.
    adapter.release();
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(code, permissions, grantResults);
    // Forwarded so that requests made through permissionManager receive their results.
    permissionManager.onRequestPermissionsResult(code, permissions, grantResults);
  }

  @Override public void onResume() {
    super.onResume();
    // Checked again on each resume so the overlay follows any agreement stored in preferences
    // since the last check.
    updateTermsFragment();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    timber.log.Timber.d("onViewCreated");
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        loadTrendingPosts(true);
      }
    });
    // Every emitted state, connected or not, triggers a refresh load; the loading flag drops any
    // that arrive while a load is running.
    connectionMonitor.observeConnectionState().a(bindToLifecycle()).b(new RxObserver<Boolean>() {
      @Override public void onNext(Boolean connected) {
        loadTrendingPosts(true);
      }
    });
    // Initial load; viewCreated is set after it so the visibility hook starts working only once
    // the view is set up.
    loadTrendingPosts(true);
    viewCreated = true;
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The visibility hint can arrive before the view exists, so it is ignored until onViewCreated
    // has run.
    if (!viewCreated) return;
    if (isVisibleToUser) loadTrendingPosts(true);
  }

  /**
   * Starts one combined load and renders the result, passing refresh on to both feed repository
   * calls. For example, a pull-to-refresh during the initial load only logs and returns, and the
   * running load renders.
   */
  private void loadTrendingPosts(final boolean refresh) {
    if (loading) {
      timber.log.Timber.d("returning, loading in progress");
      return;
    }
    loading = true;
    timber.log.Timber.d("try load trending posts refresh[%s]", refresh);
    adapter.showLoading();
    loadFeedData(refresh)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .b(new b.b.d.a_2() {
          // Stops the pull-to-refresh spinner, hides the loading row and clears loading so the
          // next request can start.
          @Override public void a() throws Exception {
            swipeRefreshLayout.setRefreshing(false);
            adapter.hideLoading();
            loading = false;
          }
        })
        .b(new RxObserver<FeedState>() {
          @Override public void onNext(FeedState state) {
            renderFeed(state);
          }

          @Override public void onError(Throwable throwable) {
            // Retry repeats the load with the original refresh flag; renderFeed is not called, so
            // the list keeps what it showed before.
            snackbar.showWithRetry(new Action() {
              @Override public void run() {
                loadTrendingPosts(refresh);
              }
            });
            timber.log.Timber.e(throwable, "failed to load feed");
          }
        });
  }

  /**
   * Each of the three sources is subscribed on the io scheduler, and the function below builds a
   * single FeedState from a feed page, the followed posts and the suggested profiles.
   */
  private b.b.l<FeedState> loadFeedData(boolean refresh) {
    b.b.l<FeedPage> feedObservable = feedRepository.fetchFeedPage(refresh)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    b.b.l<List<FeedPost>> followingPostsObservable = feedRepository.fetchPosts(refresh)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    b.b.l<List<Profile>> suggestedFriendsObservable = loadSuggestedFriends()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    return b.b.l.a(feedObservable, followingPostsObservable, suggestedFriendsObservable,
        new b.b.d.g_2<FeedPage, List<FeedPost>, List<Profile>, FeedState>() {
          @Override
          public FeedState a(FeedPage page, List<FeedPost> followingPosts, List<Profile> suggestedProfiles) {
            // The page's posts become the discover posts and the followed posts become feedPosts,
            // matching the parameter order of FeedState.
            return new FeedState(page.getPosts(), followingPosts, suggestedProfiles);
          }
        });
  }

  private b.b.l<List<Profile>> loadSuggestedFriends() {
    return suggestedFriendsRepository.getSuggested(3);
  }

  /**
   * Rebuilds the whole list from an empty adapter: header, discover strip and see-more link, then
   * the optional sections, so rendering twice does not duplicate items.
   */
  private void renderFeed(FeedState state) {
    adapter.clear();
    adapter.add(new HeaderItem(searchUsersListener));
    adapter.add(new DiscoverItem(imageLoader, state.discoverPosts, discoverListener));
    adapter.add(new SeeMoreItem(R.string.see_more, discoverListener));

    // Suggestions appear when there is no current profile, it follows nobody, or no followed posts
    // came back, and only if at least one suggestion exists. Example: following 5 users with 0
    // posts returned and 3 suggestions shows the section; following 5 with posts shows none.
    if ((profileManager.getCurrentProfile() == null || profileManager.getCurrentProfile().getFollowingCount() == 0 || state.feedPosts.isEmpty()) &&
        !state.suggestedProfiles.isEmpty()) {
      adapter.add(new SectionTitleItem(getString(R.string.feed_suggested_recommended)));
      adapter.addAll(buildSuggestedItems(state.suggestedProfiles));
      adapter.add(new LibraryMoreItem(R.string.library_more, new Action() {
        @Override public void run() {
          openSuggestedFriends();
        }
      }));
    }

    // The following title appears when there are followed posts or when the new-post card is added
    // below.
    if (!state.feedPosts.isEmpty() || newPostManager.isAvailable()) {
      adapter.add(new SectionTitleItem(getString(R.string.following)));
    }
    // Card for a post being uploaded; it is swapped for the published post once the upload succeeds.
    if (newPostManager.isAvailable()) {
      // The card's slot is the list size before the card is added, captured so the observer below
      // always replaces that same position.
      final int index = adapter.size();
      if (index < adapter.size()) adapter.removeAt(index);
      NewPostEvent initialEvent = NewPostEvent.create();
      adapter.add(new NewPostCardItem(initialEvent, newPostListener, newPostCreatedListener));
      // Calls a() on the previous handle before the field is overwritten by the new subscription.
      if (subscription != null) subscription.a();
      subscription = newPostManager.observe()
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .a(bindToLifecycle())
          .a(new b.b.d.e_2<NewPostEvent>() {
            @Override public void a(NewPostEvent event) {
              // The slot still holds the card placed above, or a form of it, until a success puts
              // a post item there.
              NewPostCardItem oldItem = (NewPostCardItem) adapter.getItem(index);
              // On success it logs with the new post id, replaces the card with a post item built
              // from that id, clears the pending post and calls a() on the subscription. A loading
              // event swaps in the card's loading form, and any other event is stored in the card
              // through withEvent.
              if (event.isSuccess()) {
                feedRepository.logFollow("following", event.getPostId(), 0);
                FeedItem item = itemFactory.createItem(event.getPostId(), adapter, getActivity(), getChildFragmentManager());
                adapter.setItem(index, item);
                newPostManager.clearPending();
                if (subscription != null) subscription.a();
              } else if (event.isLoading()) {
                adapter.setItem(index, oldItem.toLoadingItem());
              } else {
                adapter.setItem(index, oldItem.withEvent(event));
              }
            }
          }, new b.b.d.e_2<Throwable>() {
            @Override public void a(Throwable throwable) throws Exception {
              timber.log.Timber.e(throwable);
            }
          });
    }
    // Followed posts come last, so the new-post card sits directly above them.
    if (!state.feedPosts.isEmpty()) adapter.addAll(buildPostItems(state.feedPosts));
  }

  private List<? extends RecyclerItem> buildSuggestedItems(List<Profile> suggestedProfiles) {
    List<RecyclerItem> items = new ArrayList<>();
    for (int i = 0; i < suggestedProfiles.size(); i++) {
      Profile currentProfile = suggestedProfiles.get(i);
      // The boolean is true for every profile but the last; for 3 profiles it is true, true,
      // false.
      FollowerItem2 item = new FollowerItem2(currentProfile, currentUser, followersRepository, followController, profileManager, imageLoader, getActivity(), getChildFragmentManager(), profileNavigator, AnalyticsSource.AnalyticsScreen.SUGGEST, i < suggestedProfiles.size() - 1, null);
      items.add(item);
    }
    return items;
  }

  /**
   * Appends the next page below the current items; it neither checks nor sets loading.
   */
  private void loadMorePosts() {
    timber.log.Timber.d("try to load more");
    adapter.showLoading();
    feedRepository.fetchNextPage()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .b(new b.b.d.a_2() {
          @Override public void a() throws Exception {
            adapter.hideLoading();
          }
        }).b(new RxObserver<List<FeedPost>>() {
      @Override public void onNext(List<FeedPost> posts) {
        timber.log.Timber.d("more posts loaded:" + posts.size());
        adapter.addAll(buildPostItems(posts));
        // A successful page hides any retry snackbar left by an earlier failure.
        snackbar.hide();
      }

      @Override public void onError(Throwable throwable) {
        snackbar.showWithRetry(new Action() {
          @Override public void run() {
            loadMorePosts();
          }
        });
        timber.log.Timber.e(throwable, "failed to load feed");
      }
    });
  }

  private List<? extends RecyclerItem> buildPostItems(List<FeedPost> posts) {
    List<RecyclerItem> items = new ArrayList<>();
    for (FeedPost post : posts) {
      // One item per post, in the order the posts arrive.
      items.add(itemFactory.createItem(post, adapter, getActivity(), getChildFragmentManager()));
    }
    return items;
  }

  private void applyTopPadding(Context context) {
    // Top padding is the home top margin plus the status bar height; for example, a 56 px margin
    // and a 24 px status bar give 80 px.
    rootView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.home_activity_top_margin) + StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
  }

  private void openDiscover() {
    FeedDiscoverActivity.Companion.start(getActivity());
  }

  private void openSearchUsers() {
    SearchUsersActivity.Companion.start(getActivity());
  }

  private void openSuggestedFriends() {
    SuggestedFriendsActivity.start(getActivity());
  }

  /**
   * Three cases: if there is no agreement and no overlay yet, the terms fragment is added over the
   * root view; if there is agreement and an overlay exists, the overlay is hidden and a tracking
   * event is sent; otherwise, including no agreement with an overlay already present, only the
   * tracking event is sent.
   */
  private void updateTermsFragment() {
    boolean agree = preferences.getBoolean("feed_terms_and_policy_agreement", false);
    if (!agree && termsFragment == null) {
      termsFragment = FeedTermsFragment.Companion.newInstance(analyticsListener);
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.add(R.id.feed_root_view, termsFragment, FeedTermsFragment.Companion.getTag());
      transaction.commit();
    } else if (agree && termsFragment != null) {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.hide(termsFragment);
      transaction.commit();
      new AnalyticsTracker().track();
    } else {
      new AnalyticsTracker().track();
    }
  }

  /**
   * Holds the three lists from one combined load, which renderFeed reads.
   */
  private static class FeedState {
    private final List<FeedPost> feedPosts;
    private final List<FeedPost> discoverPosts;
    private final List<Profile> suggestedProfiles;

    /**
     * Parameter order differs from field order: the discover posts come first.
     */
    private FeedState(List<FeedPost> discoverPosts, List<FeedPost> feedPosts, List<Profile> suggestedProfiles) {
      this.discoverPosts = discoverPosts;
      this.feedPosts = feedPosts;
      this.suggestedProfiles = suggestedProfiles;
    }
  }
}
