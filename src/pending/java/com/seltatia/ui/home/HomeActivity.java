/*
 * Hosts the main tabbed screen: a ViewPager of HomePagerAdapter fragments linked to a TabLayout
 * whose tabs are built by TabBuilder and recoloured by TabPageChangeListener. Launch intents carry
 * the starting tab, whether to show the consent dialog, and an optional local push type that is
 * tracked on creation. While the user is logged in, each resume subscribes to an unseen-badge
 * flag, which decorates the third tab, and to notification messages, which are shown over the root
 * view. Key events go first to the current page fragment when it implements KeyHandlerFragment.
 */
package com.seltatia.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.consent.ConsentAcceptedEvent;
import com.seltatia.analytics.consent.ConsentShownEvent;
import com.seltatia.analytics.push.LocalPushEvent;
import com.seltatia.common.FollowersFormatter;
import com.seltatia.common.tabs.TabBuilder;
import com.seltatia.common.tabs.TabPageChangeListener;
import com.seltatia.consent.ConsentManager;
import com.seltatia.login.LoginManager;
import com.seltatia.notifications.NotificationMessage;
import com.seltatia.notifications.NotificationsManager;
import com.seltatia.profile.ProfileManager;
import com.seltatia.rx.RxObserver;
import com.seltatia.settings.Preferences;
import com.seltatia.tracking.AnalyticsTracker;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.KeyHandlerFragment;
import com.seltatia.widgets.browser.UrlOpener;

import javax.inject.Inject;

public class HomeActivity extends BaseActivity {

  public static int DEFAULT_TAB_INDEX = 0;

  public static int TAB_INDEX_1 = 1;

  public static int TAB_INDEX_2 = 2;

  private HomePagerAdapter pagerAdapter;

  private TabPageChangeListener pageChangeListener;

  @Inject ConsentManager consentManager;
  @Inject ProfileManager profileManager;
  @Inject LoginManager loginManager;
  @Inject NotificationsManager notificationsManager;
  @Inject AnalyticsTracker analyticsTracker;
  @Inject Preferences settingsStore;
  @BindView(R.id.home_root_view) View rootView;
  @BindView(R.id.home_tabs) TabLayout tabLayout;
  @BindView(R.id.home_pager) ViewPager viewPager;

  /**
   * Opens the default tab without the consent dialog; the flags clear any existing task so that
   * this activity becomes the root of a new one.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, HomeActivity.class)
        .putExtra("tab_index", DEFAULT_TAB_INDEX)
        .putExtra("consent", false)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }

  /**
   * Same as createIntent(Context) plus a local_push_type extra, which onCreate passes to
   * trackLocalPush.
   */
  public static Intent createIntent(Context context, String localPushType) {
    final Intent startIntent = HomeActivity.createIntent(context);
    startIntent.putExtra("local_push_type", localPushType);
    return startIntent;
  }

  private Fragment currentFragment() {
    // If the adapter returns null here, the instanceof checks in onKeyDown and onKeyUp fail and
    // the default key handling runs.
    return pagerAdapter.getFragment(viewPager.getCurrentItem());
  }

  private TextView tabTextView(int index) {
    // Requires a tab at this index whose custom view contains android.R.id.text1; a missing tab or
    // custom view throws a NullPointerException.
    TabLayout.Tab tab = tabLayout.getTabAt(index);
    View customView = tab.getCustomView();
    return (TextView) customView.findViewById(android.R.id.text1);
  }

  /**
   * CLEAR_TASK takes effect only together with NEW_TASK, so both are set.
   */
  public static void start(Activity activity, int tabIndex, boolean consent) {
    Intent intent = new Intent(activity, HomeActivity.class)
        .putExtra("tab_index", tabIndex)
        .putExtra("consent", consent)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    activity.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.home_activity);
    ButterKnife.bind(this);

    DaggerHomeComponent.builder()
        .application(PrismaApplication.get(this))
        .build()
        .inject(this);

    // Intents without these extras fall back to the default tab and no dialog.
    int tabIndex = getIntent().getIntExtra("tab_index", DEFAULT_TAB_INDEX);
    boolean showConsentDialog = getIntent().getBooleanExtra("consent", false);

    // A missing extra arrives here as null and is passed on unchanged.
    trackLocalPush(getIntent().getStringExtra("local_push_type"));

    if (showConsentDialog) {
      showConsentDialog();
    }

    // The adapter must be set before setCurrentItem and setupWithViewPager, which take the page
    // count and selection from it.
    pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(tabIndex);

    tabLayout.setupWithViewPager(viewPager);

    TabBuilder tabBuilder = new TabBuilder(tabLayout, this);
    // getTabCount reflects the tabs that setupWithViewPager created from the adapter, so there is
    // one custom tab per page.
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      tabBuilder.addTab(i, pagerAdapter.getPageTitle(i));
    }

    // The six colours go to TabPageChangeListener in this order, and that class decides what each
    // one styles.
    pageChangeListener = new TabPageChangeListener(
        tabBuilder,
        getResources().getColor(R.color.grey_5),
        getResources().getColor(R.color.black_4),
        getResources().getColor(R.color.white_1),
        getResources().getColor(R.color.white_1_99),
        getResources().getColor(R.color.white_1),
        getResources().getColor(R.color.black_1_4D)
    );
    // Removed again in onDestroy.
    viewPager.addOnPageChangeListener(pageChangeListener);
  }

  private void trackLocalPush(String localPushType) {
    // Returns early for a blank type, so ordinary launches record no push event.
    if (FollowersFormatter.isBlank(localPushType)) {
      return;
    }

    new LocalPushEvent(localPushType).track();
  }

  private void subscribeToUpdates() {
    // Nothing is subscribed while logged out, so the badge and notifications stay unchanged.
    if (loginManager.isLoggedIn()) {
      profileManager.hasUnseenBadge()
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .a(bindToLifecycle())
          .b(new RxObserver<Boolean>() {
            @Override public void onNext(Boolean hasUnseenBadge) {
              // Passing zero as the drawable id clears the end drawable, so the badge disappears
              // once the flag turns false.
              int id = hasUnseenBadge ? R.drawable.ic_profile_tab_badge : 0;
              // Index 2 is the third tab, the one that carries the badge.
              tabTextView(2).setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
            }

            @Override public void onError(Throwable error) {
              timber.log.Timber.e(error);
            }
          });

      notificationsManager.getNotifications()
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .a(bindToLifecycle())
          .b(new RxObserver<NotificationMessage>() {
            @Override public void onNext(NotificationMessage notificationMessage) {
              // Each message is shown anchored to rootView, the home_root_view.
              showNotification(rootView, notificationMessage);
            }

            @Override public void onError(Throwable error) {
              timber.log.Timber.e(error);
            }
          });
    }
  }

  private void showConsentDialog() {
    new ConsentShownEvent().track();
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConsentDialogTheme);
    builder.setTitle(R.string.user_consent_title);
    builder.setMessage(R.string.user_consent_desc);
    // The dialog is not cancelable, so a back press or an outside tap cannot close it; only the
    // continue button dismisses it.
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.user_consent_continue, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // Consent is stored and tracked only from this button, and the dialog is dismissed
        // afterwards.
        consentManager.setConsent(true).b(new RxObserver());
        new ConsentAcceptedEvent().track();
        dialog.dismiss();
      }
    });
    // A null listener still creates the button; its real click handler is installed in onShow
    // below.
    builder.setNegativeButton(R.string.user_consent_review, null);

    AlertDialog dialog = builder.create();
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      // Buttons exist only once the dialog is shown, so the listener is attached here. Setting it
      // directly on the Button replaces AlertDialog's own handler, so tapping review opens the
      // privacy policy without closing the dialog.
      @Override public void onShow(final DialogInterface d) {
        Button button = ((AlertDialog) d).getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            UrlOpener.openUrl(HomeActivity.this, getString(R.string.privacy_policy_url));
          }
        });
      }
    });
    dialog.show();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Detaches the listener added in onCreate so the pager no longer refers to it after
    // destruction.
    viewPager.removeOnPageChangeListener(pageChangeListener);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    Fragment fragment = currentFragment();
    // The fragment gets the key only while resumed; if it returns false, the activity's default
    // handling runs.
    if (fragment instanceof KeyHandlerFragment && fragment.isResumed() &&
        ((KeyHandlerFragment) fragment).handleKey(keyCode, event)) {
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    Fragment fragment = currentFragment();
    // Same routing as onKeyDown, so the fragment sees both down and up events through its single
    // handleKey method.
    if (fragment instanceof KeyHandlerFragment && fragment.isResumed() &&
        ((KeyHandlerFragment) fragment).handleKey(keyCode, event)) {
      return true;
    }

    return super.onKeyUp(keyCode, event);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // -1 marks a missing extra and leaves the current tab unchanged; any other value selects that
    // page.
    int tabIndex = intent.getIntExtra("tab_index", -1);
    if (tabIndex != -1) {
      viewPager.setCurrentItem(tabIndex);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, and each subscription is passed bindToLifecycle.
    subscribeToUpdates();
  }
}
