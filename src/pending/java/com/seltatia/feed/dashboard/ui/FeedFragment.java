// Parts of src/main/java/com/seltatia/feed/dashboard/ui/FeedFragment.java left out of the build, in their first-commit text (not compiled).
import com.seltatia.analytics.AppSettings;

import com.seltatia.feed.discover.ui.FeedDiscoverActivity;

import com.seltatia.feed.suggested.data.SuggestedFriendsService;
import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;

import com.seltatia.profile.ui.MyProfileActivity;

  private com.seltatia.android.permissions.PermissionsHelper permissionsHelper;
  private com.seltatia.AppComponent appComponent;

  @Inject SuggestedFriendsService suggestedUsersRepository;

  @Inject AppSettings appSettings;
  @Inject com.seltatia.session.SessionStore sessionStore;

    permissionsHelper = com.seltatia.android.permissions.PermissionsHelper.create(this);

    appComponent = PrismaApplication.Companion.appComponent(OI0QQ());

  @Override
  public void O0QDo() {
    super.O0QDo();
    // Any emission here forces a full refresh. The login stream below only reloads on a login,
    // never on a logout.
    appComponent.updates()
            .QIQOO(bindToLifecycle())
            .ooIOI(new SimpleObserver<Boolean>() {
              @Override public void onNext(Boolean login) {
                loadFeed(true);
              }
            });
    sessionStore.loginChanges()
        .QIQOO(bindToLifecycle())
        .ooIOI(new SimpleObserver<Boolean>() {
          @Override
          public void onNext(Boolean isLoggedIn) {
            if (isLoggedIn) {
              loadFeed(true);
            }
          }
        });
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }


  private O01ol<List<ProfileModel>> loadSuggestedUsers() {
    // At most three suggestions are requested for the feed. The full list opens in
    // SuggestedFriendsActivity.
    return suggestedUsersRepository.getSuggested(3);
  }


    // Suggestions are shown when there is no profile, the user follows nobody, or no following
    // posts came back, and there is at least one suggestion.
    if ((profileHolder.getProfile() == null || profileHolder.getProfile().getFollowingCount() == 0
        || feedData.followingPosts.isEmpty())
        && !feedData.suggestedUsers.isEmpty()) {
      feedAdapter.add(subtitleFactory.create(QIQOO(R.string.feed_suggested_recommended)));
      feedAdapter.addAll(createSuggestedUserItems(feedData.suggestedUsers));
      feedAdapter.add(
              seeMoreItemFactory.create(new ActionListener() {
                @Override
                public void onAction() {
                  openSuggestedFriends();
                }
              }, R.layout.feed_item_see_more_users, R.id.feed_see_more_button, QIQOO(R.string.library_more))
      );
    }


    FeedDiscoverActivity.Companion.start(OlDI0());

    SearchUsersActivity.launcher.start(OlDI0());

    MyProfileActivity.start(OlDI0());

  private void openSuggestedFriends() {
    SuggestedFriendsActivity.start(OlDI0());
  }

  private List<? extends RecyclerItem> createSuggestedUserItems(List<ProfileModel> suggestedProfiles) {
    List<RecyclerItem> items = new ArrayList<>();
    // Every item but the last gets true for the second-to-last argument. With three users, items 0
    // and 1 get true and item 2 gets false.
    for (int i = 0; i < suggestedProfiles.size(); i++) {
      ProfileModel profile = suggestedProfiles.get(i);
      com.seltatia.feed.suggested.ui.SuggestedUserItem fruserItem = new com.seltatia.feed.suggested.ui.SuggestedUserItem(profile, loginState, followersRefresher,
              followersStore, profileHolder,
          stylesRepository, OlDI0(), oQDl1(), profileRouter, FeedListHolder.FeedListType.SUGGEST, i < suggestedProfiles.size() - 1, null);
      items.add(fruserItem);
    }
    return items;
  }

