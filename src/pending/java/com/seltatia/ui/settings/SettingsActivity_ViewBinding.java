/*
 * Binds a settings screen's views to a SettingsActivity and routes their events to its handler
 * methods, then undoes that on request. The constructor looks up each view by id in the given
 * root, stores it in the activity's fields, and attaches listeners that call back into the
 * activity. Views that only carry listeners are also kept in private fields here so unbind can
 * detach them. unbind must be called at most once after construction, because a second call
 * throws.
 */
package com.seltatia.ui.settings;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevo.R;

/**
 * Holds the activity until unbind clears it, so a null target marks the binding as already
 * released.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  /**
   * These views carry listeners and are kept only so unbind can remove those listeners. The
   * activity holds no fields for them.
   */
  private View saveOriginalSwitchView;
  private View openWebsiteView;
  private View termsOfUseView;
  private View privacyPolicyView;
  private View shareWithFriendsView;
  private View rateAppView;

  /**
   * Every lookup is required, so a layout lacking any of these ids, or holding a view of the wrong
   * type, makes construction fail with an exception rather than leaving a field null.
   */
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The switch serves both as a field and as a listener source, so it is looked up once and then
    // cast. The description names both uses for any error message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.save_original_switch, "field 'saveOriginalSwitch' and method 'onToggle'");
    target.saveOriginalSwitch = butterknife.internal.Utils.castView(view, R.id.save_original_switch, "field 'saveOriginalSwitch'", SwitchCompat.class);
    saveOriginalSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        target.onToggle(compoundButton, b);
      }
    });
    target.aboutText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.about_text, "field 'aboutText'", TextView.class);
    target.downloadStylesButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.download_styles_button, "field 'downloadStylesButton'", TextView.class);
    // Stored as a plain View, so no type check is done for this one.
    target.downloadStyleProgressLayout = butterknife.internal.Utils.findRequiredView(source, R.id.download_style_progress_layout, "field 'downloadStyleProgressLayout'");
    target.downloadStyleProgressText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.download_style_progress_text, "field 'downloadStyleProgressText'", TextView.class);
    target.downloadStyleProgressbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.download_style_progressbar, "field 'downloadStyleProgressbar'", ProgressBar.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.open_website, "method 'onOpenSiteClick'");
    openWebsiteView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap opens the site once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOpenSiteClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.terms_of_use, "method 'onTermsClick'");
    termsOfUseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTermsClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicyUrl'");
    privacyPolicyView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPrivacyPolicyUrl();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.share_with_friends, "method 'onShare'");
    shareWithFriendsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShare();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rate_app, "method 'onRateClick'");
    rateAppView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRateClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, which would otherwise reach the view fields already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.saveOriginalSwitch = null;
    target.aboutText = null;
    target.downloadStylesButton = null;
    target.downloadStyleProgressLayout = null;
    target.downloadStyleProgressText = null;
    target.downloadStyleProgressbar = null;

    ((CompoundButton) saveOriginalSwitchView).setOnCheckedChangeListener(null);
    saveOriginalSwitchView = null;
    // Listeners are removed before the references are dropped, because the anonymous listeners
    // hold the target and would otherwise keep the activity reachable through the views.
    openWebsiteView.setOnClickListener(null);
    openWebsiteView = null;
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    shareWithFriendsView.setOnClickListener(null);
    shareWithFriendsView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;

    // Cleared last so that the guard above rejects any later unbind.
    this.target = null;
  }
}
