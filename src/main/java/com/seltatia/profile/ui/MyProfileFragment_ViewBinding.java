/*
 * Wires a MyProfileFragment to its inflated layout. The constructor looks up each required view
 * under a source root, writes it into the fragment's fields, and attaches click listeners that
 * forward to the fragment's handler methods. Views that carry listeners are also kept in this
 * object's own fields, so unbind can detach those listeners later. unbind clears the fragment's
 * view fields and the listeners, and may run only once per instance; a second call throws. The
 * fragment's view fields therefore hold views only between the constructor and unbind.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seltatia.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null as its sign that the
   * bindings are already cleared.
   */
  private MyProfileFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * fragment's profilePhoto field.
   */
  private View profilePhotoView;

  /**
   * The views from here down have no matching fragment field, so these references are the only
   * handles unbind has to clear their listeners.
   */
  private View phoneLoginButtonView;

  private View emailLoginButtonView;

  private View facebookLoginButtonView;

  private View followersSectionView;

  private View followingSectionView;

  private View blockedAccountDetailsActionView;

  private View menuButtonView;

  /**
   * Each Utils lookup throws if its id is absent from source, so the layout passed in must contain
   * every id listed here. The quoted strings name the field or method for that error message.
   */
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.user_profile_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rootView = Utils.findRequiredView(source, R.id.profile_root_view, "field 'rootView'");
    target.profileView = Utils.findRequiredView(source, R.id.profile_view, "field 'profileView'");
    target.loginView = Utils.findRequiredView(source, R.id.login_view, "field 'loginView'");
    target.termsSubtitle = Utils.findRequiredViewAsType(source, R.id.terms_subtitle, "field 'termsSubtitle'", TextView.class);
    target.profileTextView = Utils.findRequiredViewAsType(source, R.id.profile_username_text, "field 'profileTextView'", TextView.class);
    target.photosCountText = Utils.findRequiredViewAsType(source, R.id.photos_count_text, "field 'photosCountText'", TextView.class);
    target.followingCountText = Utils.findRequiredViewAsType(source, R.id.following_count_text, "field 'followingCountText'", TextView.class);
    target.followersCountText = Utils.findRequiredViewAsType(source, R.id.followers_count_text, "field 'followersCountText'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.profile_photo, "field 'profilePhoto' and method 'onProfilePhotoClick'");
    target.profilePhoto = Utils.castView(view, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
    profilePhotoView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a quick double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler and onMenuClick receive the clicked view; the other handlers take no
        // argument.
        target.onProfilePhotoClick(v);
      }
    });
    target.blockedAccountView = Utils.findRequiredView(source, R.id.blocked_account_view, "field 'blockedAccountView'");
    target.blockedAccountText = Utils.findRequiredViewAsType(source, R.id.blocked_account_text, "field 'blockedAccountText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.user_profile_tabs, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.user_profile_pager, "field 'pager'", ViewPager.class);
    // The login buttons are bound for clicks only; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.phone_login_button, "method 'onPhoneLoginClick'");
    phoneLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_login_button, "method 'onEmailLoginClick'");
    emailLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_login_button, "method 'onFacebookLoginClick'");
    facebookLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.followers_section, "method 'onFollowersClick'");
    followersSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.following_section, "method 'onFollowingClick'");
    followingSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.blocked_account_details_action, "method 'onBlockedAccountDetailsAction'");
    blockedAccountDetailsActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlockedAccountDetailsAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onMenuClick'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fragment's fields can still be
    // cleared through it.
    MyProfileFragment target = this.target;
    // A null target means unbind already ran. Going on would also call methods on the listener
    // fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.rootView = null;
    target.profileView = null;
    target.loginView = null;
    target.termsSubtitle = null;
    target.profileTextView = null;
    target.photosCountText = null;
    target.followingCountText = null;
    target.followersCountText = null;
    target.profilePhoto = null;
    target.blockedAccountView = null;
    target.blockedAccountText = null;
    target.tabLayout = null;
    target.pager = null;

    // Removing each listener stops a later click from calling into a fragment whose views are
    // gone. Nulling the field afterwards means this object no longer holds the view.
    profilePhotoView.setOnClickListener(null);
    profilePhotoView = null;
    phoneLoginButtonView.setOnClickListener(null);
    phoneLoginButtonView = null;
    emailLoginButtonView.setOnClickListener(null);
    emailLoginButtonView = null;
    facebookLoginButtonView.setOnClickListener(null);
    facebookLoginButtonView = null;
    followersSectionView.setOnClickListener(null);
    followersSectionView = null;
    followingSectionView.setOnClickListener(null);
    followingSectionView = null;
    blockedAccountDetailsActionView.setOnClickListener(null);
    blockedAccountDetailsActionView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
