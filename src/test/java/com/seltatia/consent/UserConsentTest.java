/*
 * Walks the consent screen against a fresh StubServer. It taps two boxes and Continue while
 * contactCheckBox is still unchecked and checks that nothing starts. It then checks the last box
 * and taps Continue. Finally it checks that the server holds the consent under this device's
 * analytics id, that HomeActivity started and that the consent screen is finishing.
 */
package com.seltatia.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.seltatia.PrismaApplication;
import com.seltatia.main.home.HomeActivity;
import server.StubServer;

/** The consent screen: Continue sends the consent once all three boxes are checked, the server keeps it, home opens. */
@RunWith(RobolectricTestRunner.class)
public class UserConsentTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void consentGivenReachesTheServerThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserConsentActivity consent = Robolectric.buildActivity(UserConsentActivity.class, new Intent(app, UserConsentActivity.class)).setup().get();
        // The server keys the consent by this device id, so the test reads it through the same
        // analytics client the app uses.
        String device = PrismaApplication.getAppComponent(app).createAnalyticsClient().getDeviceId();

        // With a box unchecked Continue sends nothing.
        // (ButterKnife takes one tap per frame: the looper runs between taps.)
        for (android.view.View box : new android.view.View[] {consent.agreeCheckBox, consent.processingCheckBox, consent.continueButton}) {
            box.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Continue with contactCheckBox unchecked must start no activity.
        assertNull(shadowOf(consent).getNextStartedActivity());

        consent.contactCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        consent.continueButton.performClick();
        Intent next = null;
        // Polls about 5 s (100 rounds of idling plus 50 ms) for the next activity, since sending
        // the consent is asynchronous.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(consent).getNextStartedActivity();
            Thread.sleep(50);
        }
        // The server's request log is the failure message, so a missing consent call shows what
        // was sent instead.
        assertEquals(server.requests.toString(), "true", server.consent(device, "user_consent"));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(consent.isFinishing());
    }
}
