/*
 * Drives the get-link dialog in Robolectric against a stub server that is started before each test
 * and stopped after it. open() hosts the dialog in a bare activity. Each test then types an
 * address, clicks the button and polls with idleUntil until the views or the server's record of
 * sent links show the outcome. Signed in, a malformed address shows the invalid-email view and a
 * well-formed one is mailed. Signed out, the request reaches the server but the form stays and no
 * link is recorded.
 */
package com.seltatia.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.signin.AuthSessionStore;
import com.seltatia.PrismaApplication;
import server.StubServer;

/** The get-link sheet as its show() opens it: an address is checked, then the server mails the link. */
@RunWith(RobolectricTestRunner.class)
public class GetLinkDialogTest {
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
     * Polls at most 100 times, draining the main looper and then sleeping 50 ms, so it waits about
     * 5 seconds in all. On timeout it returns quietly and leaves the next assertions to fail. The
     * sleep lets work outside the main looper, such as the stub server's reply, progress between
     * idles.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * executePendingTransactions commits show()'s transaction at once, and idle() runs posted work
     * so the dialog's views exist. The lookup tag must match the one show() uses, or the method
     * returns null.
     */
    private static GetLinkDialog open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GetLinkDialog.Companion.show(host.getSupportFragmentManager());
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (GetLinkDialog) host.getSupportFragmentManager().findFragmentByTag("GetLinkDialog");
    }

    @Test
    public void aValidAddressGetsTheLinkAndAnInvalidOneIsRefused() throws Exception {
        // The session store comes from the application's component, so the user id and token set
        // here are what the dialog's request carries.
        AuthSessionStore session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
        session.setUserId("ann");
        session.setAuthToken(server.signIn("ann@example.com"));
        GetLinkDialog dialog = open();

        dialog.getEmailEditText().setText("ann@example");
        dialog.getGetLinkButton().performClick();
        assertEquals(View.VISIBLE, dialog.getInvalidEmailView().getVisibility());
        // The refused address never reaches the server, so no link is recorded for it.
        assertNull(server.sentLink("ann@example"));

        dialog.getEmailEditText().setText("ann@example.com");
        dialog.getGetLinkButton().performClick();
        idleUntil(() -> dialog.getGetLinkSuccessView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dialog.getGetLinkSuccessView().getVisibility());
        assertEquals(View.GONE, dialog.getGetLinkView().getVisibility());
        assertEquals(View.GONE, dialog.getInvalidEmailView().getVisibility());
        assertEquals(true, server.sentLink("ann@example.com") != null);
    }

    @Test
    public void signedOutTheFormStays() throws Exception {
        GetLinkDialog dialog = open();
        dialog.getEmailEditText().setText("ann@example.com");
        dialog.getGetLinkButton().performClick();
        // The first wait ends once the POST is received. The always-false condition then runs the
        // full 100 rounds, so the reply has been handled before the form is checked.
        idleUntil(() -> server.requests.contains("POST /feed/get_link"));
        idleUntil(() -> false);
        assertEquals(View.GONE, dialog.getGetLinkSuccessView().getVisibility());
        assertEquals(View.VISIBLE, dialog.getGetLinkView().getVisibility());
        assertNull(server.sentLink("ann@example.com"));
    }
}
