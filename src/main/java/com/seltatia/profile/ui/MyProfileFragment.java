/*
 * Shows the user's own profile screen, switching between a login panel and the profile header,
 * tabs and pager depending on whether loginState reports a session. updateLoginState is the hub:
 * onResume, the LoginHelper login callback and signOut all call it, and when logged in it calls
 * loadProfile, whose result is drawn by renderProfile. The menu and the photo tap open a photo
 * dialog. A gallery pick returns through onActivityResult, and a Facebook choice goes through the
 * Facebook login callback; both end in uploadProfilePicture, while delete calls deletePicture.
 * Each network call runs on the io scheduler, delivers on the main thread and is bound to the
 * fragment lifecycle. profilePhotoTracker is shared state that each photo path sets before its
 * request, so the later success or error is reported under that source.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageOptions;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.events.profile.ProfilePhotoTracker;
import com.seltatia.analytics.events.profile.ShareTracker;
import com.seltatia.blocked.BlockedUsersActivity;
import com.seltatia.common.ActionListener;
import com.seltatia.common.SelectionListener;
import com.seltatia.feed.GetLinkDialog;
import com.seltatia.feed.TermsUtils;
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.followers.ui.FollowingActivity;
import com.seltatia.feed.newpost.upload.NewPost;
import com.seltatia.feed.sharing.LinkSharer;
import com.seltatia.login.auth.LoginHelper;
import com.seltatia.login.auth.LoginState;
import com.seltatia.login.auth.SessionManager;
import com.seltatia.login.ui.TermsTextHelper;
import com.seltatia.main.gallery.ProfileGalleryActivity;
import com.seltatia.profile.ProfileComponent;
import com.seltatia.profile.blockedaccount.BlockedAccountActivity;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.data.ProfileRepository;
import com.seltatia.profile.model.ProfileModel;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.utils.ProfilePhotoResponse;
import com.seltatia.utils.ui.MenuIconTinter;
import com.seltatia.widgets.snackbar.SnackbarHelper;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Extends RxFragment so bindToLifecycle can end each subscription at the lifecycle event matching
 * the one in which it was made.
 */
public class MyProfileFragment extends RxFragment {

    @BindView(R.id.profile_root_view) View rootView;
    @BindView(R.id.user_profile_toolbar) Toolbar toolbar;
    @BindView(R.id.login_view) View loginView;
    @BindView(R.id.profile_view) View profileView;
    @BindView(R.id.profile_photo) ImageView profilePhoto;
    @BindView(R.id.profile_username_text) TextView profileTextView;
    @BindView(R.id.followers_count_text) TextView followersCountText;
    @BindView(R.id.following_count_text) TextView followingCountText;
    @BindView(R.id.photos_count_text) TextView photosCountText;
    @BindView(R.id.terms_subtitle) TextView termsSubtitle;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.user_profile_tabs) TabLayout tabLayout;
    @BindView(R.id.user_profile_pager) ViewPager pager;
    @BindView(R.id.blocked_account_view) View blockedAccountView;
    @BindView(R.id.blocked_account_text) TextView blockedAccountText;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Holds the last fetched profile; getProfile() reads it without a request, while
     * fetchProfile() refreshes it.
     */
    @Inject MyProfileService profileManager;
    @Inject SessionManager sessionManager;
    @Inject com.jakewharton.rxrelay2.Relay<NewPost> newPostSubject;
    @Inject LinkSharer linkSharer;
    @Inject ImageLoader imageLoader;
    @Inject LoginState loginState;
    @Inject ProfileRepository profileRepository;

    private SnackbarHelper snackbarHelper;
    /**
     * Created in onCreateView; its first listener re-runs updateLoginState after a login, and its
     * second opens the terms.
     */
    private LoginHelper loginHelper;
    /**
     * Set by whichever photo path starts a request and read when that request finishes, so it must
     * be assigned before any upload or delete result arrives.
     */
    private ProfilePhotoTracker profilePhotoTracker;
    private ProfilePagerAdapter pagerAdapter;
    /**
     * User id the current pagerAdapter was built for, compared with Objects.equals so a null id is
     * handled.
     */
    private Object pagerUserId;

    private Unbinder unbinder;

    /**
     * Created in initFacebook from onViewCreated; onActivityResult dereferences it, so results are
     * only handled correctly once the view has been created.
     */
    private CallbackManager callbackManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        // Binding comes first so the toolbar and other bound views exist before the configuration
        // below.
        unbinder = ButterKnife.bind(this, view);

        // Injection must come before the LoginHelper below, which needs the injected loginState.
        ProfileComponent.builder().parentGraph(PrismaApplication.applicationGraph.createActivityGraph(getActivity())).build().inject(this);

        new ToolbarConfigurator((AppCompatActivity) getActivity(), toolbar).configure(getString(R.string.profile_tab_title));
        loginHelper = new LoginHelper(this, loginState, new ActionListener() {
            @Override
            public void onAction() {
                updateLoginState();
            }
        }, new ActionListener() {
            @Override
            public void onAction() {
                openTerms();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        snackbarHelper = new SnackbarHelper(getContext(), rootView);
        // Registers the Facebook callback here, so a login result delivered later to
        // onActivityResult has a receiver.
        initFacebook();
        new TermsTextHelper(getActivity(), termsSubtitle);
    }

    @Override
    public void onResume() {
        // Runs on every resume; with RxLifecycle a subscription made in onResume ends at the
        // matching onPause, so resuming again does not stack a second subscriber.
        super.onResume();
        // Only posts with isPublished() true get through, and each one reloads the whole profile so
        // the counts stay current. The subscription is bound to the lifecycle, so it ends with the
        // fragment.
        newPostSubject.observeOn(AndroidSchedulers.mainThread()).compose(this.<NewPost>bindToLifecycle())
                .filter(new Predicate<NewPost>() {
                    @Override
                    public boolean test(NewPost newPost) throws Exception {
                        return newPost.isPublished();
                    }
                })
                .subscribe(new SimpleObserver<NewPost>() {
                    @Override
                    public void onNext(NewPost newPost) {
                        onNewPost(newPost);
                    }

                    public void onNewPost(NewPost newPost) {
                        loadProfile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                    }
                });
        // Re-checks the session each time the screen returns, which also reloads the profile when
        // logged in.
        updateLoginState();
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings before the view is torn down, so the bound fields no
        // longer point at the old views.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent r) {
        // LoginHelper always sees the result first, whatever its request code, and then the
        // Facebook SDK gets a chance to consume it.
        loginHelper.onActivityResult(requestCode, resultCode, r);
        if (callbackManager.onActivityResult(requestCode, resultCode, r)) {
            return;
        }

        // request code 1 comes from the gallery, 2 from the camera
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                uploadProfilePicture(new File(r.getData().getPath()));
            } else if (requestCode == 2) {
                uploadProfilePicture(new File(r.getData().getPath()));
            }
        }
    }

    /**
     * Toggles the login panel against the profile views and installs a new app bar drag behavior
     * on each call.
     */
    private void updateLoginState() {
        if (loginState.isLoggedIn()) {
            loginView.setVisibility(View.GONE);
            profileView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            // Expands the app bar without animation when logged in and collapses it when logged
            // out, so the header is only shown with a session.
            appBarLayout.setExpanded(true, false);
            loadProfile();
        } else {
            loginView.setVisibility(View.VISIBLE);
            profileView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            appBarLayout.setExpanded(false, false);
        }
        // Layout params can be absent before the app bar is attached; the cast below assumes its
        // parent is a CoordinatorLayout.
        if (appBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    // Reads the login state at drag time rather than capturing it, so the app bar
                    // cannot be dragged while logged out.
                    return loginState.isLoggedIn();
                }
            });
            layoutParams.setBehavior(behavior);
        }
    }

    @OnClick(R.id.menu_button) void onMenuClick(View v) {
        showMenu(v);
    }

    @OnClick(R.id.profile_photo) void onProfilePhotoClick(View v) {
        changeProfilePicture();
    }

    private void showMenu(View anchor) {
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        popup.getMenuInflater().inflate(R.menu.profile_menu, popup.getMenu());
        // Only these four items are tinted: sign out in red and the rest in a neutral color; the
        // download and blocked-users items keep their default icons.
        MenuIconTinter.tint(popup.getMenu().findItem(R.id.profile_sign_out), getResources().getColor(R.color.red_1));
        MenuIconTinter.tint(popup.getMenu().findItem(R.id.profile_share_link), getResources().getColor(R.color.black_4));
        MenuIconTinter.tint(popup.getMenu().findItem(R.id.profile_settings), getResources().getColor(R.color.black_4));
        MenuIconTinter.tint(popup.getMenu().findItem(R.id.profile_change_profile_picture), getResources().getColor(R.color.black_4));

        popup.setOnMenuItemClickListener(menuItemClickListener);
        popup.show();
    }

    private PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Returns true for each item handled here; returning false for any other id lets the
            // click be handled elsewhere.
            switch (item.getItemId()) {
                case R.id.profile_settings:
                    openSettings();
                    return true;
                case R.id.profile_download_all_pictures:
                    downloadAllPictures();
                    return true;
                case R.id.profile_share_link:
                    shareLink();
                    return true;
                case R.id.profile_change_profile_picture:
                    changeProfilePicture();
                    return true;
                case R.id.profile_sign_out:
                    signOut();
                    return true;
                case R.id.profile_blocked_users:
                    openBlockedUsers();
                    return true;
                default:
                    return false;
            }
        }
    };

    private void signOut() {
        // The session is cleared first so updateLoginState then sees a logged-out state and shows
        // the login panel.
        sessionManager.signOut();
        updateLoginState();
    }

    private void shareLink() {
        // Uses the cached profile without a fetch; when it has no share link the menu item does
        // nothing and no share event is tracked.
        ProfileModel profile = profileManager.getProfile();
        if (profile.getShareLink() != null) {
            new ShareTracker().track();
            linkSharer.share(profile.getShareLink(), getActivity());
        }
    }

    private void openSettings() {
        SettingsActivity.launcher.start(getActivity());
    }

    private void openBlockedUsers() {
        BlockedUsersActivity.launcher.start(getActivity());
    }

    private void downloadAllPictures() {
        GetLinkDialog.launcher.show(getChildFragmentManager());
    }

    private void loadProfile() {
        // Fetches on the io scheduler and delivers on the main thread, bound to the lifecycle so a
        // late reply after teardown is dropped.
        profileManager.fetchProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ProfileModel>bindToLifecycle())
                .subscribe(new SimpleObserver<ProfileModel>() {
                    @Override
                    public void onNext(ProfileModel profileModel) {
                        onProfileLoaded(profileModel);
                    }

                    public void onProfileLoaded(ProfileModel profileModel) {
                        // Renders profileManager.getProfile() rather than the emitted model, so
                        // what is drawn is whatever the service holds after the fetch.
                        renderProfile(profileManager.getProfile());
                        // Clears a retry snackbar left by an earlier failed load.
                        snackbarHelper.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                        // On failure the snackbar's retry action calls loadProfile again, starting
                        // a fresh request each time it is tapped.
                        snackbarHelper.showRetry(new ActionListener() {
                            @Override
                            public void onAction() {
                                loadProfile();
                            }
                        });
                    }

                });
    }

    private void renderProfile(ProfileModel profile) {
        // The pager adapter is built on the first render, for a newly created pager, or when the
        // profile's user id changes. Other renders keep the same adapter and user id.
        if (pagerAdapter == null || pager.getAdapter() != pagerAdapter || !Objects.equals(pagerUserId, profile.getUserId())) {
            // getChildFragmentManager keeps the tab fragments owned by this fragment, so they
            // follow its lifecycle.
            pagerAdapter = ProfilePagerAdapter.Factory.create(getChildFragmentManager(), getActivity(), profile.getUserId());
            pagerUserId = profile.getUserId();
            pager.setAdapter(pagerAdapter);
            // Rebuilds the tabs from the new adapter, which is needed whenever the adapter is
            // replaced.
            tabLayout.setupWithViewPager(pager);
        }

        ImageOptions options = new ImageOptions().placeholder(R.drawable.ic_default_userpic);
        // Loads the avatar from both the URL and the local path, showing the default userpic
        // placeholder while it loads or if neither gives an image.
        imageLoader.load(profile.getAvatarUrl(), profile.getAvatarPath()).apply(options).into(profilePhoto);
        profileTextView.setText(profile.getName());
        // Counts are shown as plain integers, for example a following count of 12 becomes the text
        // "12".
        followingCountText.setText(String.valueOf(profile.getFollowingCount()));
        followersCountText.setText(String.valueOf(profile.getFollowersCount()));
        photosCountText.setText(String.valueOf(profile.getPhotosCount()));
        Resources resources = getResources();
        // A blocked account takes precedence over blocked posts; both show the banner and differ
        // only in its text.
        if (profile.isAccountBlocked()) {
            blockedAccountView.setVisibility(View.VISIBLE);
            blockedAccountText.setText(R.string.account_has_been_blocked);
            // Each of the three sizes grows by span_56 to make room for the banner; if the normal
            // height resolved to 300 px and span_56 to 56 px, the profile view would become 356
            // px.
            profileView.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.profile_view_height_normal)
                    + resources.getDimensionPixelSize(R.dimen.span_56);
            collapsingToolbarLayout.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.profile_appbar_height_normal)
                    + resources.getDimensionPixelSize(R.dimen.span_56);
            ((ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams()).topMargin = resources.getDimensionPixelSize(R.dimen.profile_tab_top_margin)
                    + resources.getDimensionPixelSize(R.dimen.span_56);
        } else if (profile.arePostsBlocked()) {
            blockedAccountView.setVisibility(View.VISIBLE);
            blockedAccountText.setText(R.string.posts_has_been_blocked);
            profileView.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.profile_view_height_normal)
                    + resources.getDimensionPixelSize(R.dimen.span_56);
            collapsingToolbarLayout.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.profile_appbar_height_normal)
                    + resources.getDimensionPixelSize(R.dimen.span_56);
            ((ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams()).topMargin = resources.getDimensionPixelSize(R.dimen.profile_tab_top_margin)
                    + resources.getDimensionPixelSize(R.dimen.span_56);
        } else {
            // Resets all three sizes to normal, so a profile that is no longer blocked loses the
            // extra banner space on the next render.
            blockedAccountView.setVisibility(View.GONE);
            profileView.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.profile_view_height_normal);
            collapsingToolbarLayout.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.profile_appbar_height_normal);
            ((ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams()).topMargin = resources.getDimensionPixelSize(R.dimen.profile_tab_top_margin);
        }
        // The layout params above are changed in place, which does not trigger a new layout on its
        // own; this request applies the new sizes.
        appBarLayout.requestLayout();
    }

    private void changeProfilePicture() {
        // Picking an option starts the matching flow; an option with no case in the switch does
        // nothing.
        new ProfilePhotoDialog(getContext(), new SelectionListener<ProfilePhotoDialog.ProfilePhotoOption>() {
            @Override
            public void onSelected(ProfilePhotoDialog.ProfilePhotoOption profilePhotoOption) {
                switch (profilePhotoOption) {
                    case GALLERY:
                        // The tracker is set before the gallery starts; its result returns through
                        // onActivityResult with request code 1 and is reported here.
                        profilePhotoTracker = new ProfilePhotoTracker(ProfilePhotoTracker.Source.GALLERY);
                        Intent intent = new Intent(getContext(), ProfileGalleryActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                    case FACEBOOK:
                        // The tracker for this path is set later, inside uploadFacebookPicture.
                        loginWithFacebook();
                        break;
                    case DELETE:
                        profilePhotoTracker = new ProfilePhotoTracker(ProfilePhotoTracker.Source.DELETE);
                        deleteProfilePicture();
                }
            }
        }).show();
    }

    private void initFacebook() {
        this.callbackManager = CallbackManager.Factory.create();
        // LoginManager is a process-wide singleton, and callbackManager routes its result here
        // once onActivityResult passes it on.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                timber.log.Timber.d("facebook login success");
                // On success the new token's user id is used to fetch the Facebook picture and
                // upload it.
                uploadFacebookPicture(loginResult.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged; profilePhotoTracker gets no report for them.
                timber.log.Timber.d("facebook login canceled");
            }

            @Override
            public void onError(FacebookException exception) {
                timber.log.Timber.d("facebook login error:" + exception.getMessage());
            }
        });
    }

    private void loginWithFacebook() {
        // Redraws the header from the cached profile before the Facebook flow starts.
        renderProfile(profileManager.getProfile());
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An existing token skips the login screen and goes straight to the picture fetch.
        if (accessToken != null) {
            uploadFacebookPicture(accessToken.getUserId());
        } else {
            // Requests login with no read permissions; the result comes back through
            // onActivityResult to callbackManager and then to onSuccess above.
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.EMPTY_LIST);
        }
    }

    private void uploadFacebookPicture(String userId) {
        // Set here so both the existing-token path and the fresh-login path report under the
        // Facebook source.
        profilePhotoTracker = new ProfilePhotoTracker(ProfilePhotoTracker.Source.FACEBOOK);
        profileRepository.fetchFacebookPicture(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<File>bindToLifecycle())
                .subscribe(new SimpleObserver<File>() {
                    @Override
                    public void onNext(File o) {
                        onFileReady(o);
                    }

                    public void onFileReady(File file) {
                        // Chains into uploadProfilePicture on the main thread, which starts its
                        // own io-scheduled request, so fetch and upload run one after the other.
                        uploadProfilePicture(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed picture fetch is reported to the tracker and no upload is
                        // attempted.
                        profilePhotoTracker.trackError(e);
                        timber.log.Timber.e(e, "error when getting profile picture from facebook");
                    }
                });
    }

    private void uploadProfilePicture(File file) {
        // Used by both the gallery and the Facebook paths; success and failure are reported to
        // whatever tracker that path set beforehand.
        profileManager.uploadPicture(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ProfilePhotoResponse>bindToLifecycle())
                .subscribe(new SimpleObserver<ProfilePhotoResponse>() {
                    @Override
                    public void onNext(ProfilePhotoResponse profilePhotoResponse) {
                        onUploaded(profilePhotoResponse);
                    }

                    public void onUploaded(ProfilePhotoResponse response) {
                        // Success only reports to the tracker here; nothing in this observer
                        // re-renders the profile.
                        profilePhotoTracker.trackSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        profilePhotoTracker.trackError(e);
                        timber.log.Timber.e(e, "error when uploading profile picture");
                    }
                });
    }

    private void deleteProfilePicture() {
        // Set to the DELETE source just before this call in changeProfilePicture, so the result
        // below is reported under that source.
        profileManager.deletePicture()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ProfilePhotoResponse>bindToLifecycle())
                .subscribe(new SimpleObserver<ProfilePhotoResponse>() {
                    @Override
                    public void onNext(ProfilePhotoResponse profilePhotoResponse) {
                        onDeleted(profilePhotoResponse);
                    }

                    public void onDeleted(ProfilePhotoResponse response) {
                        profilePhotoTracker.trackSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        profilePhotoTracker.trackError(e);
                        timber.log.Timber.e(e, "error when deleting profile picture");
                    }
                });
    }

    @OnClick(R.id.phone_login_button) void onPhoneLoginClick() {
        // The login result returns via onActivityResult to loginHelper, whose listener then calls
        // updateLoginState.
        loginHelper.loginWithPhone();
    }

    @OnClick(R.id.email_login_button) void onEmailLoginClick() {
        loginHelper.loginWithEmail();
    }

    @OnClick(R.id.facebook_login_button) void onFacebookLoginClick() {
        loginHelper.loginWithFacebook();
    }

    @OnClick(R.id.followers_section) void onFollowersClick() {
        // Takes the user id from the cached profile, so it relies on a profile having been loaded.
        FollowersActivity.start(getActivity(), profileManager.getProfile().getUserId());
    }

    @OnClick(R.id.following_section) public void onFollowingClick() {
        FollowingActivity.start(getActivity(), profileManager.getProfile().getUserId());
    }

    @OnClick(R.id.blocked_account_details_action) void onBlockedAccountDetailsAction() {
        // Reached from the banner shown by renderProfile when the account or its posts are
        // blocked.
        BlockedAccountActivity.start(getActivity());
    }

    private void openTerms() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        TermsUtils.INSTANCE.open(requireActivity());
    }
}
