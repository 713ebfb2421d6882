/*
 * Builds and refreshes the home feed list. On each resume it fetches trending posts,
 * followed-account posts and suggested profiles in parallel, zips them into a FeedData and
 * rebuilds the adapter from scratch. Swipe-to-refresh, external refresh requests and a published
 * upload all go through loadFeed, whose loading flag drops overlapping calls. While an upload is
 * active, a placeholder row sits at a recorded adapter position and is swapped as the upload relay
 * emits, until the next rebuild. loadMore appends further following posts, and a terms child
 * fragment covers the feed until a preference flag is true.
 */
package com.seltatia.feed.dashboard.ui;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevo.images.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.events.feed.DiscoverOpenEvent;
import com.seltatia.analytics.events.feed.FeedListHolder;
import com.seltatia.analytics.events.feed.FeedViewEvent;
import com.seltatia.common.ActionListener;
import com.seltatia.feed.FeedRefreshNotifier;
import com.seltatia.feed.GetLinkDialog;
import com.seltatia.feed.TermsUtils;
import com.seltatia.feed.data.FeedPage;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.likes.data.LikeStore;
import com.seltatia.feed.model.FeedPost;
import com.seltatia.feed.newpost.upload.NewPost;
import com.seltatia.feed.newpost.upload.NewPostManager;
import com.seltatia.feed.suggested.data.SuggestedFriendsService;
import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;
import com.seltatia.feed.terms.FeedTermsFragment;
import com.seltatia.login.session.LoginManager;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.profile.ui.MyProfileActivity;
import com.seltatia.profile.ui.ProfileNavigator;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.widgets.items.ActionViewModelFactory;
import com.seltatia.widgets.recyclerview.ContentListAdapter;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.snackbar.SnackbarHelper;
import com.seltatia.widgets.subtitle.SubtitleViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Main PRISMAFeed container fragment
 */
public class FeedFragment extends RxFragment {

  /**
   * Preference key read by updateTermsFragment with a default of false; this class only reads it,
   * so the terms screen stays until something else stores true.
   */
  private static final String FEED_TERMS_AND_POLICY_AGREEMENT = "feed_terms_and_policy_agreement";

  private Unbinder unbinder;
  private ContentListAdapter feedAdapter;
  private SnackbarHelper snackbarHelper;
  private SubtitleViewModelFactory subtitleFactory;
  /**
   * True from the start of loadFeed until its doFinally runs; loadFeed returns early while it is
   * set, but loadMore ignores it.
   */
  private boolean loading;
  private FeedTermsFragment termsFragment;
  /**
   * Login state seen at the previous onResume; it starts false, so the first resume of a logged-in
   * user forces a refresh.
   */
  private boolean wasLoggedIn;

  @BindView(R.id.feed_list) RecyclerView feedList;
  @BindView(R.id.feed_refresh) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.feed_root_view) FrameLayout rootView;
  @BindView(R.id.feed_scroll_to_top_button) View scrollToTopButton;

  @Inject ImageLoader stylesRepository;
  @Inject FeedRepository feedRepository;
  @Inject LoginManager loginState;
  @Inject FeedRefreshNotifier feedRefreshSource;
  @Inject SuggestedFriendsService suggestedUsersRepository;
  @Inject FeedUsersUseCase followersRefresher;
  @Inject FollowActions followersStore;
  @Inject com.seltatia.preferences.PreferenceStore preferences;

  @Inject com.seltatia.profile.domain.MyProfileService profileHolder;
  @Inject ProfileNavigator profileRouter;
  @Inject com.seltatia.feed.detail.ui.PostItemFactory postDetailFactory;
  @Inject ActionViewModelFactory seeMoreItemFactory;
  @Inject com.jakewharton.rxrelay2.BehaviorRelay<NewPost> newPostSource;
  @Inject NewPostManager newPostState;

  /**
   * Emits each time showFeed rebuilds the list, ending the upload subscription of the previous list.
   */
  private final io.reactivex.subjects.PublishSubject<Boolean> feedRebuilt =
      io.reactivex.subjects.PublishSubject.create();

  private ActionListener termsAcceptedListener = new ActionListener() {
    @Override
    public void onAction() {
      new FeedViewEvent().send();
    }
  };

  private ActionListener newPostListener = new ActionListener() {
    @Override
    public void onAction() {
      // Only a published post reloads the feed; failed or in-progress uploads do not, and the
      // reload passes refresh=false.
      if (newPostState.isPublished()) {
        loadFeed(false);
      }
    }
  };

  private ActionListener newPostDismissAction = new ActionListener() {
    @Override
    public void onAction() {
      newPostState.dismiss();
    }
  };

  private ActionListener discoverAction = new ActionListener() {
    @Override
    public void onAction() {
      openDiscover();
    }
  };

  private ActionListener searchUsersAction = new ActionListener() {
    @Override
    public void onAction() {
      openSearchUsers();
    }
  };

  private ActionListener myProfileAction = new ActionListener() {
    @Override
    public void onAction() {
      openMyProfile();
    }
  };

  /**
   * Cleared on pull-to-refresh so likes are read fresh with the reloaded posts.
   */
  @Inject LikeStore likeStore;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    timber.log.Timber.d("onCreateView");
    // This local view shadows the rootView field; the field is the FrameLayout bound inside it by
    // ButterKnife.
    View rootView = inflater.inflate(R.layout.feed_fragment, container, false);
    // Binding must come before the adapter and snackbar setup below, which read feedList,
    // scrollToTopButton and this.rootView.
    unbinder = ButterKnife.bind(this, rootView);
    // Injection must run before updateTermsFragment reads preferences and before any load uses the
    // repositories.
    com.seltatia.feed.FeedComponent.builder()
            .applicationComponent(PrismaApplication.Companion.appComponent(requireActivity()))
            .build()
            .inject(this);
    subtitleFactory = new SubtitleViewModelFactory();
    // A new adapter is made per view and released in onDestroyView, so it never outlives the
    // RecyclerView it wraps.
    feedAdapter = new ContentListAdapter(requireActivity(), feedList);
    feedAdapter.setOnLoadMoreListener(new ActionListener() {
      @Override
      public void onAction() {
        loadMore();
      }
    });
    feedAdapter.setScrollToTopButton(scrollToTopButton);
    snackbarHelper = new SnackbarHelper(requireContext(), this.rootView);
    // Called again in onResume; the termsFragment null check stops the terms fragment being added
    // twice.
    updateTermsFragment();
    return rootView;
  }


  @SuppressLint("CheckResult")
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    timber.log.Timber.d("onViewCreated");
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        likeStore.clear();
        loadFeed(true);
      }
    });

    // bindToLifecycle ends this subscription at the matching lifecycle event, so requests stop
    // reaching a destroyed view.
    feedRefreshSource.refreshRequests().compose(bindToLifecycle())
            .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
              @Override public void accept(Boolean refresh) throws Exception {
                loadFeed(refresh);
              }
            });
  }

    @Override
  public void onDestroyView() {
    timber.log.Timber.d("onDestroyView");
    // Released before unbind, while feedList is still assigned.
    feedAdapter.release();
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    updateTermsFragment();
    // Compared before wasLoggedIn is overwritten: false before and logged in now gives
    // refresh=true; an unchanged state loads with refresh=false.
    boolean loggedInChanged = wasLoggedIn != loginState.isLoggedIn();
    wasLoggedIn = loginState.isLoggedIn();
    loadFeed(loggedInChanged);
  }

  private void loadFeed(final boolean refresh) {
    // A retry tapped while a load is running is dropped here too.
    if (loading) {
      timber.log.Timber.d("returning, loading in progress");
      return;
    }
    loading = true;
    timber.log.Timber.d("try load trending posts refresh[%s]", refresh);
    // Paired with hideLoading in doFinally, which runs on success, error or disposal.
    feedAdapter.showLoading();
    // observeOn the main thread comes before doFinally and the observer, so the swipe layout and
    // adapter are touched on the UI thread.
    buildFeedData(refresh).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doFinally(new io.reactivex.functions.Action() {
              @Override public void run() throws Exception {
                swipeRefreshLayout.setRefreshing(false);
                feedAdapter.hideLoading();
                loading = false;
              }
            })
            .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                    loading = false;
              }
            })
            .subscribe(new SimpleObserver<FeedData>() {
              @Override public void onNext(FeedData feedData) {
                showFeed(feedData);
              }

              @Override public void onError(Throwable t) {
                // The retry repeats the load with the same refresh flag that failed.
                snackbarHelper.showRetry(new ActionListener() {
                  @Override
                  public void onAction() {
                    loadFeed(refresh);
                  }
                });
                timber.log.Timber.e(t, "failed to load feed");
              }
            });
  }

  private Observable<FeedData> buildFeedData(boolean refresh) {
    // zip emits only once all three sources have emitted, pairing their items in order; an error
    // from any one fails the whole load and shows the retry snackbar.
    return Observable.zip(
            feedRepository.getTrending(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
            feedRepository.getFollowing(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
            loadSuggestedUsers().subscribeOn(io.reactivex.schedulers.Schedulers.io()),
            new io.reactivex.functions.Function3<FeedPage, List<FeedPost>, List<ProfileModel>, FeedData>() {
              @Override public FeedData apply(FeedPage d, List<FeedPost> f, List<ProfileModel> s) {
                // Only the pages list of the trending FeedPage is kept.
                return new FeedData(d.getPages(), f, s);
              }
            });
  }

  private Observable<List<ProfileModel>> loadSuggestedUsers() {
    return suggestedUsersRepository.getSuggestedUsers(3);
  }

  private void showFeed(FeedData feedData) {
    // Emitted before clearing so the previous upload subscription ends first and cannot replace a
    // position in the new list.
    feedRebuilt.onNext(true);
    feedAdapter.clear();
    feedAdapter.add(new FeedHeaderItem(
        stylesRepository, profileHolder, searchUsersAction, myProfileAction
    ));
    feedAdapter.add(new ShutDownItem(new ActionListener() {
      @Override
      public void onAction() {
        if (loginState.isLoggedIn()) {
          GetLinkDialog.Companion.show(getChildFragmentManager());
        } else {
          LoginDialogFragment.Companion.show(getChildFragmentManager(), new ActionListener() {
            @Override
            public void onAction() {
              GetLinkDialog.Companion.show(getChildFragmentManager());
            }
          }, new ActionListener() {
            @Override
            public void onAction() {
              TermsUtils.INSTANCE.open(requireActivity());
            }
          });
        }
      }
    }));
    feedAdapter.add(new TrendingItem(stylesRepository, feedData.trendingPosts, discoverAction));

    feedAdapter.add(seeMoreItemFactory.create(
        discoverAction, R.layout.feed_item_see_more, R.id.feed_see_more_button,
        getString(R.string.see_more)
    ));

    // Suggestions show when there are any and the profile is missing, follows nobody or yielded no
    // following posts; for example, a following count of 5 with no following posts and 3
    // suggestions still shows the block.
    if ((profileHolder.getProfile() == null || profileHolder.getProfile().getFollowingCount() == 0
        || feedData.followingPosts.isEmpty())
        && !feedData.suggestedUsers.isEmpty()) {
      feedAdapter.add(subtitleFactory.create(getString(R.string.feed_suggested_recommended)));
      feedAdapter.addAll(createSuggestedUserItems(feedData.suggestedUsers));
      feedAdapter.add(
              seeMoreItemFactory.create(new ActionListener() {
                @Override
                public void onAction() {
                  openSuggestedFriends();
                }
              }, R.layout.feed_item_see_more_users, R.id.feed_see_more_button, getString(R.string.library_more))
      );
    }

    // The Following subtitle appears if there are posts or an upload row will sit under it.
    if (!feedData.followingPosts.isEmpty() || newPostState.isActive()) {
      feedAdapter.add(subtitleFactory.create(getString(R.string.following)));
    }

    if (newPostState.isActive()) {
      // The size before the add becomes the row's index: header, shutdown, trending, see-more and
      // subtitle give position 5 when no suggestions are shown.
      final int position = feedAdapter.size();
      feedAdapter.markPosition(position);
      feedAdapter.add(new PostUploadItem(
          NewPost.empty(), newPostDismissAction, newPostListener
      ));

      // The upload item at this position is swapped as the new post's state changes
      newPostSource.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .takeUntil(feedRebuilt)
              .compose(bindToLifecycle())
              .subscribe(new SimpleObserver<NewPost>() {

                @Override public void onNext(NewPost newPost) {
                  // Once the row has become a post item after publishing, later emissions fail the
                  // instanceof check and change nothing.
                  RecyclerItem item = feedAdapter.get(position);

                  if (item instanceof PostUploadItem) {
                    PostUploadItem uploadItem = (PostUploadItem) item;

                    if (newPost.isPublished()) {
                      // The published post is handed to the repository under "following" at index
                      // 0, and the row becomes a normal post item.
                      feedRepository.insertPost("following",
                          newPost.getPost(), 0
                      );
                      com.seltatia.feed.detail.ui.PostItem detailItem = postDetailFactory.create(
                          newPost.getPost(), feedAdapter, requireActivity());
                      feedAdapter.replace(position, detailItem);
                    } else if (newPost.isFailed()) {
                      feedAdapter.replace(position, uploadItem.failed());
                    } else {
                      feedAdapter.replace(position, uploadItem.update(newPost));
                    }
                  }
                }

                @Override public void onError(Throwable throwable) {
                  timber.log.Timber.e(throwable);
                }
              });
    }

    // Following posts go after the upload row, so the recorded position stays valid while they are
    // appended.
    if (!feedData.followingPosts.isEmpty()) {
      feedAdapter.addAll(createPostItems(feedData.followingPosts));
    }
  }

  private void openDiscover() {
    new DiscoverOpenEvent().send();
  }

  private void openSearchUsers() {
    SearchUsersActivity.launcher.start(requireActivity());
  }

  private void openMyProfile() {
    MyProfileActivity.start(requireActivity());
  }

  private void openSuggestedFriends() {
    SuggestedFriendsActivity.start(requireActivity());
  }

  private List<? extends RecyclerItem> createSuggestedUserItems(List<ProfileModel> suggestedProfiles) {
    List<RecyclerItem> items = new ArrayList<>();
    for (int i = 0; i < suggestedProfiles.size(); i++) {
      ProfileModel profile = suggestedProfiles.get(i);
      // The boolean argument is false only for the last profile: with 3 profiles it is true, true,
      // false.
      com.seltatia.feed.suggested.ui.SuggestedFriendItem fruserItem = new com.seltatia.feed.suggested.ui.SuggestedFriendItem(profile, loginState, followersRefresher,
              followersStore, profileHolder,
          stylesRepository, requireActivity(), getChildFragmentManager(), profileRouter, FeedListHolder.FeedListType.SUGGEST, i < suggestedProfiles.size() - 1, (ActionListener) null);
      items.add(fruserItem);
    }
    return items;
  }

  private List<? extends RecyclerItem> createPostItems(List<FeedPost> posts) {
    List<RecyclerItem> postItems = new ArrayList<>();
    for (FeedPost followingPost : posts) {
      postItems.add(postDetailFactory.create(followingPost, feedAdapter, requireActivity()));
    }
    return postItems;
  }

  /**
   * Unlike loadFeed, this sets no loading flag, and a success hides any retry snackbar left from
   * an earlier failure.
   */
  private void loadMore() {
    timber.log.Timber.d("try to load more");
    feedAdapter.showLoading();
    feedRepository.loadMoreFollowing()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doFinally(new io.reactivex.functions.Action() {
              @Override
              public void run() throws Exception {
                feedAdapter.hideLoading();
              }
            })
            .subscribe(new SimpleObserver<List<FeedPost>>() {
              @Override
              public void onNext(List<FeedPost> posts) {
                timber.log.Timber.d("more posts loaded:" + posts.size());
                feedAdapter.addAll(createPostItems(posts));
                snackbarHelper.hide();
              }

              @Override
              public void onError(Throwable throwable) {
                snackbarHelper.showRetry(new ActionListener() {
                  @Override
                  public void onAction() {
                    loadMore();
                  }
                });
                timber.log.Timber.e(throwable, "failed to load feed");
              }
            });
  }

  // Shows the terms screen over the feed until the user has agreed to it
  private void updateTermsFragment() {
    boolean termsAccepted = preferences.getBoolean(FEED_TERMS_AND_POLICY_AGREEMENT, false);

    // Adds the overlay only if the terms are not accepted and none is shown; removes it once
    // accepted; otherwise, if accepted, only sends the view event.
    if (!termsAccepted && termsFragment == null) {
      termsFragment = FeedTermsFragment.Companion.newInstance(termsAcceptedListener);
      getChildFragmentManager().beginTransaction()
          .add(R.id.feed_root_view, termsFragment, FeedTermsFragment.Companion.getFragmentTag())
          .commit();
    } else if (termsAccepted && termsFragment != null) {
      getChildFragmentManager().beginTransaction()
          .remove(termsFragment)
          .commit();
          // The view event is sent after the terms screen is removed, and on every other call where
          // the terms are accepted.
          new FeedViewEvent().send();
    } else if (termsAccepted) {
      new FeedViewEvent().send();
    }
  }

  /**
   * Immutable holder for one zipped result, read once by showFeed.
   */
  private static class FeedData {

    private final List<FeedPost> trendingPosts;
    private final List<FeedPost> followingPosts;
    private final List<ProfileModel> suggestedUsers;

    private FeedData(List<FeedPost> trendingPosts, List<FeedPost> followingPosts,
                     List<ProfileModel> suggestedUsers) {
      this.trendingPosts = trendingPosts;
      this.followingPosts = followingPosts;
      this.suggestedUsers = suggestedUsers;
    }
  }
}
