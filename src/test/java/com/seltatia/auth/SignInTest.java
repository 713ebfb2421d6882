package com.seltatia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.signin.AuthSessionStore;
import app.signin.SignInBinding;
import com.seltatia.PrismaApplication;
import server.StubServer;

/** Sign-in by e-mail key on the sign-in screen, as a user types and taps. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static SignInActivity sendKeyTo(String email) throws InterruptedException {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        SignInBinding views = activity.binding;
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
        views.fourthLabel.setText(server.sentKey("ann@example.com"));
        views.thirdLabel.performClick();
        idleUntil(activity::isFinishing);
        AuthSessionStore session = PrismaApplication.getAppComponent(activity).createAuthHelper();
        assertTrue("signed in", session.isLoggedIn());
        assertEquals("email", session.getAuthType());
    }

    @Test
    public void wrongKeyShowsTheKeyErrorAndBackShowsTheResendCooldown() throws Exception {
        SignInActivity activity = sendKeyTo("bob@example.com");
        SignInBinding views = activity.binding;
        views.fourthLabel.setText("000000".equals(server.sentKey("bob@example.com")) ? "111111" : "000000");
        views.thirdLabel.performClick();
        idleUntil(() -> views.tvKeyError.getVisibility() == View.VISIBLE);
        assertEquals("The key is not valid", views.tvKeyError.getText().toString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, views.vSendEmail.getVisibility());
        assertFalse("send waits for the cooldown", views.firstLabel.isEnabled());
        assertTrue(views.firstLabel.getText().toString(), views.firstLabel.getText().toString().matches("Resend in [0-9]+ s"));
    }
}
