package com.seltatia.settings.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.renrevo.R;

/**
 * Wires a SettingsFragment to its layout. The constructor looks up each required view in source,
 * puts typed references into the fragment's fields, and attaches listeners that pass user actions
 * to fragment methods. Four switches report checked-state changes through the shared onToggle,
 * while the other interactive rows report taps through debounced click listeners. Each view that
 * gets a listener is also kept in a private field here. unbind uses those fields to detach the
 * listeners after clearing the fragment's fields. Construct once with an inflated view, then call
 * unbind once.
 */
public final class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * These fields exist so unbind can reach the same View objects and remove their listeners. This
   * includes rows such as signInView that the fragment itself never holds.
   */
  private View saveOriginalSwitchView;

  private View onlineProcessingSwitchView;

  private View stagingSwitchView;

  private View adsManageView;

  private View aboutIdTextView;

  private View notificationsSwitchView;

  private View helpPrismaSwitchView;

  private View signInView;

  private View signOutView;

  private View stagingTitleView;

  private View openWebsiteView;

  private View sendFeedbackView;

  private View legalView;

  private View shareWithFriendsView;

  private View rateAppView;

  /**
   * target is final because every anonymous listener below captures it. Until unbind removes those
   * listeners, the views keep a reference to the fragment.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup does two jobs. castView checks that the same view is a SwitchCompat for the
    // fragment field, and the raw view is kept for the listener and for unbind. The description
    // names both the field and the method, so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.save_original_switch, "field 'saveOriginalSwitch' and method 'onToggle'");
    target.saveOriginalSwitch = Utils.castView(view, R.id.save_original_switch, "field 'saveOriginalSwitch'", SwitchCompat.class);
    saveOriginalSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Passes the switch and its new checked state. Since four switches share onToggle, the
      // fragment has to tell them apart by p0. This fires whenever the checked state changes,
      // including through programmatic setChecked calls, not only on user taps.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onToggle(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_processing_switch, "field 'onlineProcessingSwitch' and method 'onToggle'");
    target.onlineProcessingSwitch = Utils.castView(view, R.id.online_processing_switch, "field 'onlineProcessingSwitch'", SwitchCompat.class);
    onlineProcessingSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onToggle(p0, p1);
      }
    });
    // Stored as a plain View with no listener, so it needs no private field here. Only the
    // fragment field is cleared on unbind.
    target.stagingSwitchLayout = Utils.findRequiredView(source, R.id.staging_switch_layout, "field 'stagingSwitchLayout'");
    target.stagingHostTextView = Utils.findRequiredViewAsType(source, R.id.staging_host, "field 'stagingHostTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.staging_switch, "field 'stagingSwitch' and method 'onToggle'");
    target.stagingSwitch = Utils.castView(view, R.id.staging_switch, "field 'stagingSwitch'", SwitchCompat.class);
    stagingSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onToggle(p0, p1);
      }
    });
    // adsManageText is both a fragment field and a tap target. It follows the same look-up, cast,
    // store and listen steps as the switches, but with a click listener.
    view = Utils.findRequiredView(source, R.id.ads_manage, "field 'adsManageText' and method 'manageSubscription'");
    target.adsManageText = Utils.castView(view, R.id.ads_manage, "field 'adsManageText'", TextView.class);
    adsManageView = view;
    // Debounced: taps that come immediately after an accepted one are dropped, so a quick double
    // tap calls manageSubscription once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageSubscription();
      }
    });
    // Display-only text views: each is type-checked and bound to a field, with no listener.
    target.adsSubscriptionText = Utils.findRequiredViewAsType(source, R.id.ads_subscription, "field 'adsSubscriptionText'", TextView.class);
    target.adsSubscribeText = Utils.findRequiredViewAsType(source, R.id.ads_subscribe, "field 'adsSubscribeText'", TextView.class);
    target.adsUnlimitedText = Utils.findRequiredViewAsType(source, R.id.ads_unlimited, "field 'adsUnlimitedText'", TextView.class);
    target.aboutVersionText = Utils.findRequiredViewAsType(source, R.id.about_version_text, "field 'aboutVersionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_id_text, "field 'aboutIdText' and method 'onIdClick'");
    target.aboutIdText = Utils.castView(view, R.id.about_id_text, "field 'aboutIdText'", TextView.class);
    aboutIdTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdClick();
      }
    });
    target.aboutCopyrightText = Utils.findRequiredViewAsType(source, R.id.about_copyright_text, "field 'aboutCopyrightText'", TextView.class);
    target.downloadStylesButton = Utils.findRequiredViewAsType(source, R.id.download_styles_button, "field 'downloadStylesButton'", TextView.class);
    // Bound without a type check, unlike its neighbours, so any View with this id is accepted.
    target.downloadStyleProgressLayout = Utils.findRequiredView(source, R.id.download_style_progress_layout, "field 'downloadStyleProgressLayout'");
    target.downloadStyleProgressText = Utils.findRequiredViewAsType(source, R.id.download_style_progress_text, "field 'downloadStyleProgressText'", TextView.class);
    target.downloadStyleProgressbar = Utils.findRequiredViewAsType(source, R.id.download_style_progressbar, "field 'downloadStyleProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.notifications_switch, "field 'notificationsSwitch' and method 'onToggle'");
    target.notificationsSwitch = Utils.castView(view, R.id.notifications_switch, "field 'notificationsSwitch'", SwitchCompat.class);
    notificationsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onToggle(p0, p1);
      }
    });
    // helpPrismaSwitch is cast to SwitchCompat but gets a click listener rather than a
    // checked-change listener. onImpovePrismaClick therefore runs on taps, not when code changes
    // the checked state.
    view = Utils.findRequiredView(source, R.id.help_prisma_switch, "field 'helpPrismaSwitch' and method 'onImpovePrismaClick'");
    target.helpPrismaSwitch = Utils.castView(view, R.id.help_prisma_switch, "field 'helpPrismaSwitch'", SwitchCompat.class);
    helpPrismaSwitchView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImpovePrismaClick();
      }
    });
    // From here on the views are only tap targets. The fragment has no field for them, and this
    // class keeps each View only to detach its listener.
    view = Utils.findRequiredView(source, R.id.vSignIn, "method 'signIn'");
    signInView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.vSignOut, "method 'signOut'");
    signOutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.staging_title, "method 'onStagingClick'");
    stagingTitleView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStagingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_website, "method 'onOpenSiteClick'");
    openWebsiteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback, "method 'onSendFeedback'");
    sendFeedbackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.legal, "method 'onTermsClick'");
    legalView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_with_friends, "method 'onShare'");
    shareWithFriendsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app, "method 'onRateClick'");
    rateAppView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Nulling target first makes a second unbind throw here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, and the listeners are detached afterwards. The listeners
    // still hold the captured fragment until they are removed, so both steps are needed to drop
    // the references in both directions.
    target.saveOriginalSwitch = null;
    target.onlineProcessingSwitch = null;
    target.stagingSwitchLayout = null;
    target.stagingHostTextView = null;
    target.stagingSwitch = null;
    target.adsManageText = null;
    target.adsSubscriptionText = null;
    target.adsSubscribeText = null;
    target.adsUnlimitedText = null;
    target.aboutVersionText = null;
    target.aboutIdText = null;
    target.aboutCopyrightText = null;
    target.downloadStylesButton = null;
    target.downloadStyleProgressLayout = null;
    target.downloadStyleProgressText = null;
    target.downloadStyleProgressbar = null;
    target.notificationsSwitch = null;
    target.helpPrismaSwitch = null;

    ((CompoundButton) saveOriginalSwitchView).setOnCheckedChangeListener(null);
    saveOriginalSwitchView = null;
    ((CompoundButton) onlineProcessingSwitchView).setOnCheckedChangeListener(null);
    onlineProcessingSwitchView = null;
    ((CompoundButton) stagingSwitchView).setOnCheckedChangeListener(null);
    stagingSwitchView = null;
    // Click rows detach with setOnClickListener(null). The switch rows above needed the
    // CompoundButton cast because they were given checked-change listeners. helpPrismaSwitchView
    // below clears a click listener, matching how it was bound.
    adsManageView.setOnClickListener(null);
    adsManageView = null;
    aboutIdTextView.setOnClickListener(null);
    aboutIdTextView = null;
    ((CompoundButton) notificationsSwitchView).setOnCheckedChangeListener(null);
    notificationsSwitchView = null;
    helpPrismaSwitchView.setOnClickListener(null);
    helpPrismaSwitchView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    stagingTitleView.setOnClickListener(null);
    stagingTitleView = null;
    openWebsiteView.setOnClickListener(null);
    openWebsiteView = null;
    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
    legalView.setOnClickListener(null);
    legalView = null;
    shareWithFriendsView.setOnClickListener(null);
    shareWithFriendsView = null;
    rateAppView.setOnClickListener(null);
    // After this the instance holds no views and no fragment, and a further unbind throws.
    rateAppView = null;
  }
}
