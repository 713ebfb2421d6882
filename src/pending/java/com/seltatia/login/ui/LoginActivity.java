/*
 * Lets the user sign in by phone, email or Facebook and reports success to the activity that
 * launched it. start() stores an optional flow choice in shared preferences and opens the screen
 * for a result. onCreate binds the views, injects loginService and registers the Facebook
 * callback, then replays that stored choice. Phone and email results come back from
 * AccountKitActivity in onActivityResult, and Facebook results through its LoginManager callback.
 * Each path ends in a loginService call whose session leads to navigateAfterLogin, which either
 * returns RESULT_OK and finishes or sends the user to profile setup; an OK result from setup loops
 * back into it.
 */
package com.seltatia.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.login.LoginAnalyticsEvent;
import com.seltatia.analytics.login.LoginAnalyticsEvent.LoginMethod;
import com.seltatia.data.UserSession;
import com.seltatia.login.LoginService;
import com.seltatia.rx.BaseSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.loading.LoadingStateController;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

  // Remembers which login flow should open right away, then shows the login screen.
  public static void start(final Activity activity, int forwardValue) {
    SharedPreferences preferences =
        activity.getSharedPreferences(LOGIN_FORWARD_TARGET_PREFS, MODE_PRIVATE);
    // Expected values are FORWARD_TARGET_PHONE_LOGIN (1), EMAIL (2) or FACEBOOK (3); any other
    // value, including 0, makes launchForwardTarget open nothing. Example: start(activity, 2)
    // leads onCreate to call startEmailLogin.
    preferences.edit().putInt(FORWARD_TARGET_KEY, forwardValue).apply();

    Intent intent = new Intent(activity, LoginActivity.class);
    // The caller receives LOGIN_REQUEST_CODE with RESULT_OK once navigateAfterLogin finishes this
    // activity with a complete profile.
    activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
  }

  private static final String LOGIN_FORWARD_TARGET_PREFS = "login_forward_preferences";
  private static final String FORWARD_TARGET_KEY = "forward_to";

  /**
   * 449 is seen by the caller of start(). 446 and 447 tell the two AccountKit flows apart in
   * onActivityResult and loginWithAccountKit. 450 marks the profile setup result.
   */
  private static final int LOGIN_REQUEST_CODE = 449;
  private static final int ACCOUNT_KIT_PHONE_LOGIN_REQUEST_CODE = 446;
  private static final int ACCOUNT_KIT_EMAIL_LOGIN_REQUEST_CODE = 447;
  private static final int SETUP_PROFILE_REQUEST_CODE = 450;
  private static final int FORWARD_TARGET_NONE = 0;
  private static final int FORWARD_TARGET_PHONE_LOGIN = 1;
  private static final int FORWARD_TARGET_EMAIL_LOGIN = 2;
  private static final int FORWARD_TARGET_FACEBOOK_LOGIN = 3;

  @BindView(R.id.phone_login_button) Button phoneLoginButton;
  @BindView(R.id.email_login_button) Button emailLoginButton;
  @BindView(R.id.facebook_login_button) Button facebookLoginButton;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.login_progress_bar) View loginProgress;
  @BindView(R.id.terms_subtitle) TextView termsSubtitle;

  private CallbackManager callbackManager;
  private LoadingStateController progressController;

  @Inject LoginService loginService;

  /**
   * Set from preferences in launchForwardTarget; stays FORWARD_TARGET_NONE when nothing was
   * stored.
   */
  private int forwardTarget = FORWARD_TARGET_NONE;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    ButterKnife.bind(this);

    // Injection must come before launchForwardTarget below, since a forwarded Facebook login with
    // an existing token calls loginService at once.
    DaggerLoginComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    phoneLoginButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            startPhoneLogin();
          }
        });

    emailLoginButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            startEmailLogin();
          }
        });

    facebookLoginButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            startFacebookLogin();
          }
        });

    // The three login buttons are registered with this controller alongside the progress view; the
    // login methods call showProgress before subscribing and hideProgress in onFinish.
    progressController =
        new LoadingStateController()
            .progressView(loginProgress)
            .blockedView(phoneLoginButton)
            .blockedView(emailLoginButton)
            .blockedView(facebookLoginButton);

    new ToolbarConfigurator(this, toolbar);

    // Order matters here. callbackManager and progressController must exist before
    // launchForwardTarget, because a forwarded flow may open the Facebook dialog or call
    // loginWithFacebook at once, and onActivityResult dereferences callbackManager.
    registerFacebookCallback();
    launchForwardTarget();
    new TermsLinkifier(this, termsSubtitle);
  }

  // Opens the login flow stored by start(), if any, and forgets it.
  private void launchForwardTarget() {
    SharedPreferences preferences =
        getSharedPreferences(LOGIN_FORWARD_TARGET_PREFS, MODE_PRIVATE);

    forwardTarget = preferences.getInt(FORWARD_TARGET_KEY, FORWARD_TARGET_NONE);
    // clear() empties the whole preferences file, not only FORWARD_TARGET_KEY. A later onCreate,
    // such as after the activity is recreated, therefore reads FORWARD_TARGET_NONE and does not
    // reopen the flow.
    preferences.edit().clear().apply();

    if (forwardTarget == FORWARD_TARGET_PHONE_LOGIN) {
      startPhoneLogin();
    } else if (forwardTarget == FORWARD_TARGET_EMAIL_LOGIN) {
      startEmailLogin();
    } else if (forwardTarget == FORWARD_TARGET_FACEBOOK_LOGIN) {
      startFacebookLogin();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The Facebook SDK gets each result first; when it reports the result as handled, the
    // AccountKit and profile setup checks are skipped.
    if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
      return;
    }

    if (requestCode == ACCOUNT_KIT_EMAIL_LOGIN_REQUEST_CODE
        || requestCode == ACCOUNT_KIT_PHONE_LOGIN_REQUEST_CODE) {

      // Both AccountKit request codes read the same extra, and only the last branch below passes a
      // value on, together with requestCode, to loginWithAccountKit.
      AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");

      if (loginResult.b() != null) {
        loginResult.b().b().a();
      } else if (!loginResult.c()) {
        loginWithAccountKit(requestCode, loginResult.a());
      }
    } else if (requestCode == SETUP_PROFILE_REQUEST_CODE && resultCode == RESULT_OK) {
      // Reached only for a profile setup result with RESULT_OK; any other setup result leaves the
      // login screen showing, and navigateAfterLogin rechecks completeness instead of relying on
      // the result.
      navigateAfterLogin();
    }
  }

  private void startPhoneLogin() {
    Intent intent = new Intent(this, AccountKitActivity.class);
    // ResponseType.CODE asks AccountKit for a code, which loginWithAccountKit sends to
    // loginService; the email flow below differs only in LoginType and request code.
    AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
        new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE,
            AccountKitActivity.ResponseType.CODE);
    intent.putExtra(AccountKitActivity.a, configurationBuilder.build());
    startActivityForResult(intent, ACCOUNT_KIT_PHONE_LOGIN_REQUEST_CODE);
  }

  private void startEmailLogin() {
    Intent intent = new Intent(this, AccountKitActivity.class);
    AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
        new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.EMAIL,
            AccountKitActivity.ResponseType.CODE);
    intent.putExtra(AccountKitActivity.a, configurationBuilder.build());
    startActivityForResult(intent, ACCOUNT_KIT_EMAIL_LOGIN_REQUEST_CODE);
  }

  private void startFacebookLogin() {
    // With a token already present, the dialog is skipped and accessToken.getToken() goes straight to
    // loginWithFacebook. Otherwise the dialog asks for user_friends.
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    if (accessToken == null) {
      LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("user_friends"));
    } else {
      loginWithFacebook(accessToken.getToken());
    }
  }

  private void registerFacebookCallback() {
    // A new manager is created on each onCreate, and onActivityResult hands every result to it
    // first.
    callbackManager = CallbackManager.Factory.create();

    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        timber.log.Timber.d("facebook login success");
        loginWithFacebook(loginResult.getAccessToken().getToken());
      }

      // Cancel and error only log, leaving the user on the login screen; progress is shown only
      // after a token arrives, so there is nothing to hide here.
      @Override
      public void onCancel() {
        timber.log.Timber.d("facebook login canceled");
      }

      @Override
      public void onError(FacebookException error) {
        timber.log.Timber.d("facebook login error:" + error.getMessage());
      }
    });
  }

  private void loginWithAccountKit(final int requestCode, String code) {
    // Maps the request code to the analytics method: 447 gives EMAIL, and any other code, in
    // practice 446, gives PHONE.
    final LoginMethod loginMethod =
        (requestCode == ACCOUNT_KIT_EMAIL_LOGIN_REQUEST_CODE) ? LoginMethod.EMAIL : LoginMethod.PHONE;

    // The login call runs on the io scheduler and results arrive on the main thread, where the
    // subscriber touches views and may finish the activity.
    Observable<UserSession> loginObservable =
        loginService.loginWithAccountKit(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    final LoginAnalyticsEvent analyticsEvent = new LoginAnalyticsEvent(loginMethod);
    // Progress is shown before subscribing and hidden again in onFinish below.
    progressController.showProgress();
    SubscriptionHelper.subscribe(loginObservable, new BaseSubscriber<UserSession>() {
      @Override
      public void onSuccess(UserSession session) {
        analyticsEvent.logSuccess();
        navigateAfterLogin();
      }

      @Override
      public void onFailure(Throwable exception) {
        // On failure the user stays on the login screen, and the error shows up only in analytics
        // and the log.
        analyticsEvent.logFailure(exception);
        timber.log.Timber.e(exception, "failed to login with account kit code");
      }

      @Override
      public void onFinish() {
        progressController.hideProgress();
      }
    });
  }

  /**
   * Follows the same flow as loginWithAccountKit, with the Facebook access token as input and
   * FACEBOOK as the analytics method.
   */
  private void loginWithFacebook(String facebookToken) {
    final LoginAnalyticsEvent analyticsEvent = new LoginAnalyticsEvent(LoginMethod.FACEBOOK);
    Observable<UserSession> loginObservable =
        loginService.loginWithFacebook(facebookToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    progressController.showProgress();
    SubscriptionHelper.subscribe(loginObservable, new BaseSubscriber<UserSession>() {
      @Override
      public void onSuccess(UserSession session) {
        navigateAfterLogin();
        analyticsEvent.logSuccess();
      }

      @Override
      public void onFailure(Throwable exception) {
        analyticsEvent.logFailure(exception);
        timber.log.Timber.e(exception, "failed to login with account kit code");
      }

      @Override
      public void onFinish() {
        progressController.hideProgress();
      }
    });
  }

  private void navigateAfterLogin() {
    // A complete profile ends the login with RESULT_OK for the caller of start().
    if (loginService.isProfileComplete()) {
      setResult(RESULT_OK);
      finish();
    } else if (!loginService.isProfileSetupStarted()) {
      // Opens profile setup only if it has not started yet; if the profile is incomplete but setup
      // has already started, this activity stays open with nothing launched.
      SetupProfileActivity.show(this);
    }
  }
}
