/*
 * Drives the sign-in activity under Robolectric against a StubServer that is started before each
 * test and stopped after it. Each test either builds the activity from an explicit intent or
 * reaches it through the settings screen's sign-in tap. It then clicks views of the activity's
 * binding and polls the main looper until the asynchronous result lands. Success is read back from
 * the AuthSessionStore that the app component creates, so the tests check the stored session and
 * not only the views.
 */
package com.seltatia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.signin.AuthSessionStore;
import app.signin.SignInBinding;
import com.google.android.gms.auth.api.signin.SignInUnavailableActivity;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.settings.ui.SettingsActivity;
import server.StubServer;

/** The sign-in screen, as a user types and taps: by e-mail key, Google and Apple. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Replaced by startServer before every test; the tests read sent keys, user ids and tokens
     * from it, so it must be running before any activity is built.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 100 rounds of idling the main looper and sleeping 50 ms, so it waits about 5
     * s; on timeout it returns without failing, and the caller's next assertion reports the
     * failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Idling runs work posted to the main thread, such as network callbacks; the sleep
            // gives background threads time to post that work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Builds and sets up the activity, checks that the e-mail step is the one shown, types the
     * address into rootFrame and taps firstLabel. It then waits until vSendKey is visible, so the
     * returned activity is on its key step.
     */
    private static SignInActivity sendKeyTo(String email) throws InterruptedException {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        SignInBinding views = activity.binding;
        // Confirms the start label before typing, so a different first screen fails here and not
        // later inside a silent wait.
        assertEquals("Send me a key", views.firstLabel.getText().toString());
        views.rootFrame.setText(email);
        views.firstLabel.performClick();
        idleUntil(() -> views.vSendKey.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void typedKeySignsIn() throws Exception {
        SignInActivity activity = sendKeyTo("ann@example.com");
        SignInBinding views = activity.binding;
        assertEquals(View.GONE, views.vSendEmail.getVisibility());
        assertEquals(View.VISIBLE, views.vSendKey.getVisibility());
        assertTrue("the key field has the focus", views.fourthLabel.isFocused());
        // The server remembers the key it sent for each address, so the test types the exact key
        // without reading any mail.
        views.fourthLabel.setText(server.sentKey("ann@example.com"));
        views.thirdLabel.performClick();
        // The activity finishing is the sign-in's end signal; the session checks below hold only
        // once it has happened.
        idleUntil(activity::isFinishing);
        AuthSessionStore session = PrismaApplication.getAppComponent(activity).createAuthHelper();
        assertTrue("signed in", session.isLoggedIn());
        // The store records "email" for this path; the Apple test expects "apple" for its own.
        assertEquals("email", session.getAuthType());
    }

    @Test
    public void wrongKeyShowsTheKeyErrorAndBackShowsTheResendCooldown() throws Exception {
        SignInActivity activity = sendKeyTo("bob@example.com");
        SignInBinding views = activity.binding;
        // Types whichever of two six-digit strings differs from the key the server sent, so for
        // any sent key the entered key is wrong.
        views.fourthLabel.setText("000000".equals(server.sentKey("bob@example.com")) ? "111111" : "000000");
        views.thirdLabel.performClick();
        idleUntil(() -> views.tvKeyError.getVisibility() == View.VISIBLE);
        assertEquals("The key is not valid", views.tvKeyError.getText().toString());
        assertFalse(activity.isFinishing());

        // Back from the key step returns to the e-mail step, where the send button stays disabled
        // and shows a countdown such as "Resend in 42 s", as the regex checks.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, views.vSendEmail.getVisibility());
        assertFalse("send waits for the cooldown", views.firstLabel.isEnabled());
        // The label's own text is the assertion message, so a failure shows what was displayed.
        assertTrue(views.firstLabel.getText().toString(), views.firstLabel.getText().toString().matches("Resend in [0-9]+ s"));
    }

    /** The sign-in screen as settings opens it for a signed-out user (request code 300). */
    private static SignInActivity openFromSettings() throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the work settings posted during setup before its sign-in row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        settings.binding.vSignInOut.performClick();
        // Robolectric records a started activity instead of launching it, so the recorded intent
        // is used to build SignInActivity by hand with exactly the extras settings sent.
        IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(300, started.requestCode);
        return Robolectric.buildActivity(SignInActivity.class, started.intent).setup().get();
    }

    /**
     * Passes only when the view is shown and laid out with a nonzero height and its text equals
     * word; the cast requires the view to be a TextView.
     */
    private static void assertShown(View button, String word) {
        assertTrue(word, button.isShown() && button.getHeight() > 0);
        assertEquals(word, ((TextView) button).getText().toString());
    }

    @Test
    public void googleAppleAndEmailOptInShowTheirWordsAndWork() throws Exception {
        SignInActivity activity = openFromSettings();
        SignInBinding views = activity.binding;
        assertShown(views.progressView, "Sign in with Google");
        assertShown(views.dividerView, "Sign in with Apple");
        assertShown(views.rightColumn, "Send me news and offers by e-mail");

        // The opt-in starts selected, and one click must clear it.
        assertTrue(views.rightColumn.isSelected());
        views.rightColumn.performClick();
        assertFalse("the opt-in toggles", views.rightColumn.isSelected());

        // The Google button starts an activity for result with request code 200.
        views.progressView.performClick();
        IntentForResult google = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, google.requestCode);
        // The target class is checked by name; here it is SignInUnavailableActivity.
        assertEquals(SignInUnavailableActivity.class.getName(), google.intent.getComponent().getClassName());
        views.dividerView.performClick();
        IntentForResult apple = shadowOf(activity).getNextStartedActivityForResult();
        // The Apple button starts AppleSignInActivity for result with request code 300.
        assertEquals(300, apple.requestCode);
        assertEquals(AppleSignInActivity.class.getName(), apple.intent.getComponent().getClassName());
    }

    @Test
    public void appleScreenOpensFromItsButtonAndItsAnswerSignsIn() throws Exception {
        SignInActivity signIn = openFromSettings();
        signIn.binding.dividerView.performClick();
        IntentForResult started = shadowOf(signIn).getNextStartedActivityForResult();
        // resolveActivity returns null for an activity the manifest does not declare, so this
        // checks that the intent can really launch and is not only recorded.
        assertTrue("declared in the manifest", signIn.getPackageManager().resolveActivity(started.intent, 0) != null);
        AppleSignInActivity apple = Robolectric.buildActivity(AppleSignInActivity.class, started.intent).setup().get();
        WebView page = apple.findViewById(R.id.web_view);
        // The authorize address carries a state parameter that starts with android_.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://appleid.apple.com/auth/authorize?state=android_"));

        // Apple's service is not rebuilt: it posts its answer to the redirect address, whose page text is the app
        // server's session for the user (Robolectric's WebView loads no page, so the test hands back that text).
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        // Loads the redirect address after the page-load callbacks have run; the idle lets the
        // activity's JavaScript evaluation be recorded so its callback can be fetched below.
        page.loadUrl("https://webapi.service.example/auth/apple");
        shadowOf(Looper.getMainLooper()).idle();
        String userId = server.userId("eve@example.com");
        String token = server.signIn("eve@example.com");
        // evaluateJavascript hands back a JSON-encoded string, so the session object arrives
        // quoted with its inner quotes escaped, and the activity must decode the outer string
        // before reading status, user_id and token.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"{\\\"status\\\":\\\"ok\\\",\\\"user_id\\\":\\\"" + userId + "\\\",\\\"token\\\":\\\"" + token + "\\\"}\"");
        idleUntil(apple::isFinishing);
        // The extra is read with default false, so a missing extra also fails.
        assertTrue(shadowOf(apple).getResultIntent().getBooleanExtra("EXTRA_SIGN_IN_SUCCESS", false));

        // Robolectric passes no result between activities, so the Apple activity's result code and
        // intent are fed to the sign-in activity by hand, matched to the intent it started.
        shadowOf(signIn).receiveResult(started.intent, shadowOf(apple).getResultCode(), shadowOf(apple).getResultIntent());
        idleUntil(signIn::isFinishing);
        assertTrue("sign-in closes", signIn.isFinishing());
        AuthSessionStore session = PrismaApplication.getAppComponent(signIn).createAuthHelper();
        assertTrue("signed in", session.isLoggedIn());
        assertEquals("apple", session.getAuthType());
        // The stored user id must be the one the server gave the address, which shows that the
        // page text's user_id reached the store.
        assertEquals(userId, session.getUserId());
    }
}
