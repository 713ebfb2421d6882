/*
 * Shows the signed-in user's profile as a list whose row 0 is a header (picture, menu, followers
 * and following links) and whose later rows are the user's feed, or a login page when there is no
 * session. updateLoginState decides which page is visible and, when logged in, calls loadProfile.
 * loadProfile first fills the list from the locally held profile and the cached feed, then starts
 * a profile refresh and a feed load, sharing the loading flag between them. A new profile picture
 * can come from a gallery or camera activity or from Facebook, or the picture can be deleted; each
 * path sets analyticsTracker before uploadProfilePicture or deleteProfilePicture reads it.
 * New-post events received while resumed trigger a reload.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renrevo.images.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.profile.AnalyticsTracker;
import com.seltatia.analytics.profile.FeedItemFactory;
import com.seltatia.camera.ui.ProfileCameraActivity;
import com.seltatia.common.RequestResult;
import com.seltatia.common.ui.MenuItemTinter;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.data.FeedResponse;
import com.seltatia.feed.data.ShareLinkHelper;
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.followers.ui.FollowingActivity;
import com.seltatia.feed.gallery.ui.GalleryItemMapper;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.feed.newpost.events.NewPostEvent;
import com.seltatia.feed.newpost.events.NewPostEvents;
import com.seltatia.functions.Callback;
import com.seltatia.login.auth.AccountManager;
import com.seltatia.login.auth.LoginHelper;
import com.seltatia.login.auth.LoginSessionStore;
import com.seltatia.login.ui.TermsSubtitleHelper;
import com.seltatia.main.gallery.ProfileGalleryActivity;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.main.home.HomeTabFragment;
import com.seltatia.profile.ProfileComponent;
import com.seltatia.profile.data.FacebookPhotoSource;
import com.seltatia.profile.data.ProfileRepository;
import com.seltatia.profile.model.Profile;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.utils.SystemBarHelper;
import com.seltatia.widgets.recyclerview.FeedAdapter;
import com.seltatia.widgets.recyclerview.FeedRow;
import com.seltatia.widgets.snackbar.SnackbarHelper;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Overrides the HomeTabFragment refresh hook so a tab refresh re-runs the login check.
 */
public class ProfileFragment extends HomeTabFragment {

  /**
   * Request codes passed to startActivityForResult and matched again in onActivityResult. That
   * method hands every result to loginHelper and to the Facebook callback manager before it checks
   * these codes.
   */
  private static final int GALLERY_INTENT = 1;
  private static final int CAMERA_INTENT = 2;

  /**
   * Read from the "with_top_padding" argument in readArguments. When true, onCreateView pads the
   * root view down below the status bar.
   */
  private boolean withTopPadding;

  @BindView(R.id.profile_login_phone_button) View phoneLoginButton;
  @BindView(R.id.profile_login_email_button) View emailLoginButton;
  @BindView(R.id.profile_login_facebook_button) View facebookLoginButton;
  @BindView(R.id.profile_empty_take_picture_button) Button takePictureButton;
  @BindView(R.id.profile_view) SwipeRefreshLayout profileView;
  @BindView(R.id.profile_list) RecyclerView profileListView;
  @BindView(R.id.profile_login_page) View loginView;
  @BindView(R.id.profile_empty) View noItemsView;
  @BindView(R.id.root_view) FrameLayout rootView;
  @BindView(R.id.create_account_subtitle) TextView termsSubtitle;

  @Inject LoginSessionStore loginSession;
  @Inject AccountManager accountActions;
  @Inject ProfileRepository profileRepository;
  @Inject FeedRepository feedRepository;
  @Inject ImageLoader imageLoader;
  @Inject NewPostEvents newPostEvents;
  @Inject FacebookPhotoSource facebookPhotoSource;
  @Inject ShareLinkHelper shareLinkHelper;

  private GalleryItemMapper galleryItemMapper;
  private FeedAdapter feedAdapter;
  /**
   * Set by loadProfile so repeat calls return early while a load is running. It is cleared by the
   * callbacks of both refreshProfile and loadFeed, so the first of those callbacks to run
   * re-enables loading.
   */
  private boolean loading = false;
  private SnackbarHelper snackbarHelper;
  /**
   * Created in setupFacebookLogin and given every activity result. When it consumes a result,
   * onActivityResult stops there.
   */
  private CallbackManager facebookCallbackManager;
  /**
   * Replaced each time a picture change starts, recording where the picture came from. The upload
   * and delete callbacks report success or error through whichever instance is current when they
   * run.
   */
  private AnalyticsTracker analyticsTracker;
  private LoginHelper loginHelper;
  private Unbinder unbinder;
  @BindView(R.id.profile_scroll_to_top) View scrollToTopButton;

  /**
   * Stores the tapped item's post id and list position in feedRepository, then opens the details
   * screen for that post and its owner.
   */
  private Callback<FeedItem> feedItemClickListener = feedItem -> {
    feedRepository.setSelectedPosition(feedItem.post.getId(), feedItem.position);
    ProfileFeedDetailsActivity.start(getActivity(), feedItem.post.getId(), feedItem.post.getUserId());
  };

  /**
   * Returns true for each of the five menu ids it handles and false for any other item.
   */
  private PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
    @Override
    public boolean onMenuItemClick(MenuItem item) {
      switch (item.getItemId()) {
        case R.id.profile_settings:
          openSettings();
          return true;
        case R.id.profile_sign_out:
          signOut();
          return true;
        case R.id.profile_delete:
          showDeleteAccountDialog();
          return true;
        case R.id.profile_share_link:
          shareProfileLink();
          return true;
        case R.id.profile_change_profile_picture:
          showProfilePictureOptions();
          return true;
        default:
          return false;
      }
    }
  };

  /**
   * Keeps the padding flag in the arguments Bundle, which readArguments reads back when the view
   * is created.
   */
  public static ProfileFragment newInstance(boolean withTopPadding) {
    ProfileFragment fragment = new ProfileFragment();
    Bundle args = new Bundle();
    args.putBoolean("with_top_padding", withTopPadding);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.profile_fragment, container, false);
    // Arguments must be read before the padding check below, because that check uses
    // withTopPadding.
    readArguments();
    if (withTopPadding) {
      // Top padding is the home activity's top margin plus the status bar height; for example, a
      // 56px margin and a 24px status bar give 80px.
      view.setPadding(0, getResources().getDimensionPixelSize(R.dimen.home_activity_top_margin) + SystemBarHelper.getStatusBarHeight(getActivity()), 0, 0);
    }
    // Binding has to happen here, before onViewCreated sets listeners on the bound views.
    unbinder = ButterKnife.bind(this, view);

    // Injection must run before LoginHelper is built from loginSession, and before onViewCreated
    // and onResume use the injected objects.
    ProfileComponent.builder().appComponent(PrismaApplication.getAppComponent(getActivity())).build().inject(this);
    loginHelper = new LoginHelper(this, loginSession, this::updateLoginState);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    phoneLoginButton.setOnClickListener(v -> loginHelper.loginWithPhone());
    emailLoginButton.setOnClickListener(v -> loginHelper.loginWithEmail());
    facebookLoginButton.setOnClickListener(v -> loginHelper.loginWithFacebook());
    takePictureButton.setOnClickListener(v -> openHome());
    // setupPullToRefresh creates feedAdapter, which every load method and onDestroyView use, so it
    // must run before any load.
    setupPullToRefresh();
    galleryItemMapper = new GalleryItemMapper(imageLoader);
    snackbarHelper = new SnackbarHelper(getContext(), rootView);
    // The Facebook callback is registered here, so it exists before the picture source picker can
    // start a Facebook login.
    setupFacebookLogin();
    new TermsSubtitleHelper(getActivity(), termsSubtitle);
  }

  private void openHome() {
    HomeActivity.start(getActivity(), HomeActivity.CAMERA_PAGE, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Subscribes again on each resume. Each event that reaches onNext, delivered on the main
    // thread, reloads the profile; errors are only logged.
    newPostEvents.observe()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .a(NewPostEvent::isCompleted)
        .b(new SimpleObserver<NewPostEvent>() {
          @Override
          public void onNext(NewPostEvent event) {
            loadProfile();
          }

          @Override public void onError(Throwable error) {
            timber.log.Timber.e(error);
          }
        });
    // Re-checks the session on every resume, so signing in or out elsewhere changes which page is
    // shown.
    updateLoginState();
  }

  @Override
  public void onDestroyView() {
    // Releases the adapter before unbinding the views. This relies on onViewCreated having created
    // feedAdapter.
    feedAdapter.release();
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  protected void refresh() {
    // Re-running the login check also reloads the profile when the user is signed in.
    updateLoginState();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result goes to loginHelper first. The Facebook manager may then consume it, which ends
    // handling here.
    loginHelper.onActivityResult(requestCode, resultCode, data);
    if (facebookCallbackManager.onActivityResult(requestCode, resultCode, data)) return;
    // Only successful results carrying one of this fragment's request codes start an upload; all
    // other results are ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == GALLERY_INTENT) {
        analyticsTracker = new AnalyticsTracker(AnalyticsTracker.PictureSource.GALLERY);
        // The file to upload is built from the path of the URI returned in the result intent.
        uploadProfilePicture(new File(data.getData().getPath()));
      } else if (requestCode == CAMERA_INTENT) {
        analyticsTracker = new AnalyticsTracker(AnalyticsTracker.PictureSource.CAMERA);
        uploadProfilePicture(new File(data.getData().getPath()));
      }
    }
  }

  /**
   * The login page and the profile view are never both visible. Signing out also hides the
   * empty-feed view, which loadFeed controls while the user is signed in.
   */
  private void updateLoginState() {
    if (loginSession.isLoggedIn()) {
      loginView.setVisibility(View.GONE);
      profileView.setVisibility(View.VISIBLE);
      loadProfile();
    } else {
      loginView.setVisibility(View.VISIBLE);
      profileView.setVisibility(View.GONE);
      noItemsView.setVisibility(View.GONE);
    }
  }

  private void setupPullToRefresh() {
    // Pulling to refresh reloads the whole profile, while reaching the end of the list asks
    // loadMoreFeed for the next page.
    profileView.setOnRefreshListener(this::loadProfile);
    feedAdapter = new FeedAdapter(getActivity(), profileListView);
    feedAdapter.setOnLoadMoreListener(this::loadMoreFeed);
    feedAdapter.setScrollToTopButton(scrollToTopButton);
  }

  private void showPopupMenu(View view) {
    PopupMenu popupMenu = new PopupMenu(getContext(), view);
    popupMenu.getMenuInflater().inflate(R.menu.profile_menu, popupMenu.getMenu());
    // Sign out and delete are tinted red, and the remaining three items black_4, before the menu
    // is shown.
    MenuItemTinter.tint(popupMenu.getMenu().findItem(R.id.profile_sign_out), getResources().getColor(R.color.red_1));
    MenuItemTinter.tint(popupMenu.getMenu().findItem(R.id.profile_delete), getResources().getColor(R.color.red_1));
    MenuItemTinter.tint(popupMenu.getMenu().findItem(R.id.profile_share_link), getResources().getColor(R.color.black_4));
    MenuItemTinter.tint(popupMenu.getMenu().findItem(R.id.profile_settings), getResources().getColor(R.color.black_4));
    MenuItemTinter.tint(popupMenu.getMenu().findItem(R.id.profile_change_profile_picture), getResources().getColor(R.color.black_4));
    popupMenu.setOnMenuItemClickListener(menuItemClickListener);
    popupMenu.show();
  }

  private void signOut() {
    accountActions.signOut();
    // The login state is re-checked right after sign-out, so the login page replaces the profile.
    updateLoginState();
  }

  private void showDeleteAccountDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DeleteDialogTheme);
    builder.setTitle(R.string.delete_account_warning_title);
    builder.setMessage(R.string.delete_account_warning_desc);

    builder.setPositiveButton(R.string.delete_account_delete, (dialog, which) -> deleteAccount());
    builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
    builder.show();
  }

  private void deleteAccount() {
    accountActions.deleteAccount();
  }

  private void shareProfileLink() {
    Profile profile = profileRepository.getProfile();
    // Sharing needs a share link; when the profile has none, this menu item does nothing.
    if (profile.getShareLink() != null) {
      new FeedItemFactory().track();
      shareLinkHelper.share(profile.getShareLink(), getActivity());
    }
  }

  private void openSettings() {
    SettingsActivity.start(getActivity());
  }

  private void showFeedItems(List<FeedItem> feedItems) {
    // Appends a page of rows to the end of the list, unlike loadFeed, which replaces everything
    // from row 1 onward.
    feedAdapter.appendItems(galleryItemMapper.map(feedItems, feedItemClickListener));
  }

  private void loadProfile() {
    // Returns at once while another load holds the flag, so swipes and events during a load do not
    // start duplicate requests.
    if (loading) return;
    loading = true;
    String userId = profileRepository.getProfile().getId();

    // Row 0 is the profile header, built from the locally held profile before the refresh answers.
    feedAdapter.setItem(0, createProfileHeader(profileRepository.getProfile()));

    List<? extends FeedRow> feedItems = createFeedItems(userId);
    // Cached feed rows fill the list from row 1 so something shows before the network answers.
    // With no cache, the existing rows are left in place.
    if (!feedItems.isEmpty()) feedAdapter.setItems(1, feedItems);
    feedAdapter.showLoading();

    // Both requests start here. Each one's callbacks clear loading and hide the loading
    // indicators.
    refreshProfile();
    loadFeed(userId);
  }

  private List<? extends FeedRow> createFeedItems(String userId) {
    FeedResponse feedFromCache = feedRepository.getCachedFeed(userId);
    // A missing cache yields an empty list, which loadProfile skips rather than using to clear
    // rows.
    return feedFromCache == null ? Collections.emptyList() : galleryItemMapper.map(feedFromCache.getItems(), feedItemClickListener);
  }

  private void loadFeed(String userId) {
    // Loads the user's own feed, passing the same id as both of the first two arguments.
    feedRepository.loadFeed(userId, userId, true)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .b(() -> {
          profileView.setRefreshing(false);
          feedAdapter.hideLoading();
          loading = false;
        })
        .b(new SimpleObserver<FeedResponse>() {
          @Override public void onNext(FeedResponse feedResponse) {
            List<? extends FeedRow> items = galleryItemMapper.map(feedResponse.getItems(), feedItemClickListener);
            feedAdapter.setItems(1, items);// 0 possition is ProfileHeaderAdapter
            // The empty view appears only when the freshly loaded feed maps to no rows.
            noItemsView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            loading = false;
          }

          @Override
          public void onError(Throwable error) {
            timber.log.Timber.e(error);
            // Retry runs loadProfile again, which refreshes both the header and the feed, not just
            // the feed.
            snackbarHelper.showRetry(() -> loadProfile());
            loading = false;
          }
        });
  }

  private void refreshProfile() {
    profileRepository.refreshProfile()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .b(() -> {
          profileView.setRefreshing(false);
          feedAdapter.hideLoading();
          loading = false;
        })
        .b(new SimpleObserver<Profile>() {
          @Override
          public void onNext(Profile profile) {
            // The header is rebuilt from the repository's profile rather than the emitted one. A
            // successful refresh also hides any retry snackbar.
            feedAdapter.setItem(0, createProfileHeader(profileRepository.getProfile()));
            snackbarHelper.hide();
            loading = false;
          }

          @Override
          public void onError(Throwable error) {
            timber.log.Timber.e(error);
            snackbarHelper.showRetry(() -> loadProfile());
            loading = false;
          }
        });
  }

  /**
   * Not guarded by the loading flag. Each call requests the next page for the current profile id
   * and appends only that page's items.
   */
  private void loadMoreFeed() {
    String userId = profileRepository.getProfile().getId();
    feedAdapter.showLoading();
    feedRepository.loadNextPage(userId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .b(() -> feedAdapter.hideLoading())
        .b(new SimpleObserver<FeedResponse>() {
          @Override public void onNext(FeedResponse feedResponse) {
            showFeedItems(feedResponse.getLastPageItems());
          }

          @Override public void onError(Throwable error) {
            // Retry repeats just this page request, leaving the header and the earlier rows
            // untouched.
            snackbarHelper.showRetry(() -> loadMoreFeed());
          }
        });
  }

  private void showProfilePictureOptions() {
    // Each source except FACEBOOK sets analyticsTracker before its action; the Facebook path sets
    // it later, in uploadFacebookPicture.
    new PhotoSourcePicker(getContext(), source -> {
      switch (source) {
        case GALLERY: {
          analyticsTracker = new AnalyticsTracker(AnalyticsTracker.PictureSource.GALLERY);
          Intent intent = new Intent(getContext(), ProfileGalleryActivity.class);
          // The picked file returns through onActivityResult under GALLERY_INTENT, and camera
          // shots under CAMERA_INTENT.
          startActivityForResult(intent, GALLERY_INTENT);
          break;
        }
        case CAMERA: {
          analyticsTracker = new AnalyticsTracker(AnalyticsTracker.PictureSource.CAMERA);
          Intent intent = new Intent(getContext(), ProfileCameraActivity.class);
          startActivityForResult(intent, CAMERA_INTENT);
          break;
        }
        case FACEBOOK:
          loginWithFacebook();
          break;
        case DELETE:
          analyticsTracker = new AnalyticsTracker(AnalyticsTracker.PictureSource.DELETE);
          deleteProfilePicture();
          break;
      }
    }).show();
  }

  private ProfileHeaderAdapter createProfileHeader(Profile profile) {
    // The follower and following callbacks capture this profile's id, so they open lists for the
    // profile the header was built from.
    ProfileHeaderAdapter header = new ProfileHeaderAdapter(getActivity(), profile, imageLoader);
    header.setOnPictureClickListener(this::showProfilePictureOptions);
    header.setOnMenuClickListener(this::showPopupMenu);
    header.setOnFollowersClickListener(() -> FollowersActivity.start(getActivity(), profile.getId()));
    header.setOnFollowingClickListener(() -> FollowingActivity.start(getActivity(), profile.getId()));
    return header;
  }

  private void setupFacebookLogin() {
    // A new callback manager is registered with the shared LoginManager each time the view is
    // created. Its login results arrive only through the forwarding in onActivityResult.
    facebookCallbackManager = CallbackManager.Factory.create();
    LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        timber.log.Timber.d("facebook login success");
        // A successful login goes straight on to downloading and uploading the picture.
        uploadFacebookPicture(loginResult.getAccessToken().k());
      }

      @Override
      public void onCancel() {
        timber.log.Timber.d("facebook login canceled");
      }

      @Override
      public void onError(FacebookException exception) {
        timber.log.Timber.d("facebook login error:" + exception.getMessage());
      }
    });
  }

  private void loginWithFacebook() {
    // Replaces row 0 with a header in its picture-loading state. The download and upload callbacks
    // later replace it with a freshly built header.
    ProfileHeaderAdapter header = createProfileHeader(profileRepository.getProfile());
    header.setPictureLoading(true);
    feedAdapter.setItem(0, header);

    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    // With a current Facebook access token, login is skipped. Otherwise a login with an empty
    // permission list starts, and its result reaches the callback registered in
    // setupFacebookLogin.
    if (accessToken != null) {
      uploadFacebookPicture(accessToken.k());
    } else {
      LoginManager.getInstance().logInWithReadPermissions(this, Collections.emptyList());
    }
  }

  private void uploadFacebookPicture(String token) {
    // The tracker is created here because the picker's FACEBOOK case does not set one.
    analyticsTracker = new AnalyticsTracker(AnalyticsTracker.PictureSource.FACEBOOK);
    // The downloaded file then takes the same upload path as gallery and camera pictures.
    facebookPhotoSource.downloadProfilePicture(token)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .b(new SimpleObserver<File>() {
          @Override
          public void onNext(File file) {
            uploadProfilePicture(file);
          }

          @Override
          public void onError(Throwable error) {
            analyticsTracker.trackError(error);
            // Rebuilding the header on failure takes it out of the loading state that
            // loginWithFacebook set.
            feedAdapter.setItem(0, createProfileHeader(profileRepository.getProfile()));
            timber.log.Timber.e(error, "error when getting profile picture from facebook");
          }
        });
  }

  private void uploadProfilePicture(File file) {
    // Relies on analyticsTracker having been set by the picker, onActivityResult or
    // uploadFacebookPicture.
    analyticsTracker.setFileSize(file.length());
    // File.length returns 0 for a file that does not exist, so the size is recorded before the
    // upload starts.
    profileRepository.uploadProfilePicture(file)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .b(new SimpleObserver<RequestResult>() {
          @Override
          public void onNext(RequestResult result) {
            analyticsTracker.trackSuccess();
            // The header is rebuilt after both success and failure, so the repository's current
            // picture replaces any loading state.
            feedAdapter.setItem(0, createProfileHeader(profileRepository.getProfile()));
          }

          @Override
          public void onError(Throwable error) {
            analyticsTracker.trackError(error);
            feedAdapter.setItem(0, createProfileHeader(profileRepository.getProfile()));
            timber.log.Timber.e(error, "error when uploading profile picture");
          }
        });
  }

  private void deleteProfilePicture() {
    profileRepository.deleteProfilePicture()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .b(new SimpleObserver<RequestResult>() {
          @Override
          public void onNext(RequestResult result) {
            // Only analytics are updated here; row 0 keeps its current header.
            analyticsTracker.trackSuccess();
          }

          @Override
          public void onError(Throwable error) {
            analyticsTracker.trackError(error);
            timber.log.Timber.e(error, "error when deleting profile picture");
          }
        });
  }

  private void readArguments() {
    Bundle bundle = getArguments();
    // With no arguments set, withTopPadding stays false, and a missing key also reads as false.
    if (bundle != null) {
      withTopPadding = bundle.getBoolean("with_top_padding", false);
    }
  }
}
