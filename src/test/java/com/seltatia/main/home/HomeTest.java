/*
 * Tests jobs the home screen does itself: the settings button, the actions that the intent's tab
 * number triggers, and acceptance of a new legal-terms version. Each test starts the stub server
 * first. The home helper builds the activity from createIntent with a tab number and lets the main
 * looper run for a while. The legal test sets a remote-config default and accepts the terms. It
 * then checks that the version is stored and that a freshly opened home no longer shows the legal
 * view.
 */
package com.seltatia.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.widgets.popup.PopupView;
import server.StubServer;

/** The home screen's own jobs: settings button, the actions links hand it, legal-terms acceptance. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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
     * Builds home from createIntent with the given tab, then idles the main looper ten times with
     * 20 ms sleeps, about 200 ms, so queued startup work and resume actions can run.
     */
    private static HomeActivity home(int tab) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication(), tab)).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return home;
    }

    @Test
    public void settingsButtonOpensSettings() throws Exception {
        HomeActivity home = home(0);
        home.findViewById(R.id.home_settings_button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkActionsRunOnceOnResume() throws Exception {
        HomeActivity promo = home(1);
        // Tab 1 shows the dreams promo dialog. Afterwards pendingAction is back to 0, so the
        // action does not run again on the next resume.
        assertNotNull(promo.getSupportFragmentManager().findFragmentByTag("DreamsPromoDialogFragment"));
        assertEquals(0, promo.pendingAction);
        // Tab 8 adds a PopupView as the last child of the content view.
        ViewGroup content = home(8).findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof PopupView);
    }

    @Test
    public void newLegalVersionAskedOnceThenStored() throws Exception {
        // A legal version of "7" set as the remote-config default differs from the empty stored
        // preference, so home asks for acceptance.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("legal_version_android", "7"));
        HomeActivity home = home(0);
        assertEquals(View.VISIBLE, home.binding.vLegalView.getVisibility());
        home.binding.legalAcceptButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting stores the version under PREF_LEGAL_VERSION.
        assertEquals("7", PrismaApplication.getAppComponent(home).createPreferenceCache().getString("PREF_LEGAL_VERSION", ""));
        // A new home opened after that hides the legal view, since the stored version now matches.
        assertEquals(View.GONE, home(0).binding.vLegalView.getVisibility());
    }
}
