/*
 * Opens SettingsActivity under Robolectric, with a StubServer for each test, and checks controls
 * by what reaches the server or shows on screen. The controls are the what's-new sheet and its
 * like, the photo consent dialog, the online processing confirmation, and the e-mail notifications
 * switch with sign-out. requests copies the server's recorded request lines, and idleUntil polls
 * them between looper idles. The signed-in test runs the e-mail request and key confirmation
 * coroutines before opening the screen.
 */
package com.seltatia.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import analytics.events.AppComponent;
import app.bootstrap.IntercomBootstrapJob;
import app.feed.WhatsNewDialogFragment;
import app.policy.PolicyDialog;
import app.signin.ConfirmTokenCoroutineKt;
import app.signin.EmailRequestCoroutineKt;
import app.signin.GoogleSignInInteractor;
import app.signin.UserProfileRepository;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.api.auth.UserProfile;
import com.seltatia.services.bootstrap.BootstrapIntentService;
import com.seltatia.starter.StarterActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StubServer;

/** The settings screen's switches and rows, each with the stub server behind it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<String> requests() {
        // Copies under the lock on server.requests, so a request recorded during the copy cannot
        // disturb iteration. Entries read like "POST /feed/like".
        synchronized (server.requests) {
            return new ArrayList<>(server.requests);
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of an idle and a 50 ms sleep (about five seconds). It returns quietly
        // on timeout, so each call is followed by an assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static SettingsActivity openSettings() throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        // Ten fixed rounds, at least 500 ms, let the screen's first loads settle before any
        // control is touched.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return settings;
    }

    @Test
    public void whatsNewSheetListsThePostsAndSendsALike() throws Exception {
        server.remoteConfig.put("whats_new_show", "true");
        // The launcher fetches the remote config; the bootstrap job loads the news feed.
        Activity launcher = Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // peek leaves the started intent in place and only signals that the launcher has moved on.
        idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        BootstrapIntentService service = Robolectric.buildService(BootstrapIntentService.class).create().get();
        // Runs the bootstrap job to completion with runBlocking, so the feed is loaded before
        // settings opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> new IntercomBootstrapJob(service, null).run(done));

        SettingsActivity settings = openSettings();
        // The row is visible because whats_new_show was set to true before launch.
        assertEquals(View.VISIBLE, settings.binding.vSettingsWhatsNew.getVisibility());
        settings.binding.vSettingsWhatsNew.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WhatsNewDialogFragment sheet = (WhatsNewDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("WhatsNewDialogFragment");
        RecyclerView list = sheet.getBinding().recyclerView;
        idleUntil(() -> list.getChildCount() > 0);
        TextView title = list.getChildAt(0).findViewById(R.id.caption_text);
        assertEquals("Styles in HD", title.getText().toString());

        list.getChildAt(0).findViewById(R.id.next_icon).performClick();
        idleUntil(() -> requests().contains("POST /feed/like"));
        // The recorded request lines serve as the failure message, showing what was sent instead.
        assertTrue(requests().toString(), requests().contains("POST /feed/like"));
    }

    @Test
    public void photoAnalysisConsentAcceptReachesTheServer() throws Exception {
        SettingsActivity settings = openSettings();
        settings.binding.vSaveUploadPhotoSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PolicyDialog consent = (PolicyDialog) settings.getSupportFragmentManager().findFragmentByTag("AskSavePhotoDialog");
        assertTrue("the consent dialog shows", consent.getDialog().isShowing());
        consent.binding.okButton.performClick();
        // The accept shows up at the server as this GET.
        idleUntil(() -> requests().contains("GET /save_photos/allow/0123456789abcdef"));
        assertTrue(requests().toString(), requests().contains("GET /save_photos/allow/0123456789abcdef"));
    }

    @Test
    public void onlineProcessingOffAsksWithItsOwnTexts() throws Exception {
        SettingsActivity settings = openSettings();
        // Online processing starts on, so the click asks whether to turn it off.
        assertTrue(settings.binding.vOnlineProcessingSwitch.isChecked());
        settings.binding.vOnlineProcessingSwitch.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Turn off online processing?", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().startsWith("Styles are applied on our server."));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming turns it off and opens a second dialog, which is now the latest one.
        assertFalse(settings.configService.isOnlineProcessing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Online processing is off", ((TextView) done.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void emailNotificationsSwitchStoresTheAllowanceOnTheServerAndSignOutHidesTheAccount() throws Exception {
        AppComponent component = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication());
        GoogleSignInInteractor interactor = component.createSyncService();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> EmailRequestCoroutineKt.requestEmail(scope, interactor, "cy@example.com", done));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> ConfirmTokenCoroutineKt.confirmToken(scope, interactor, server.sentKey("cy@example.com"), done));

        SettingsActivity settings = openSettings();
        // Waits for the user check made when the screen opens; the extra idle lets its answer be
        // bound.
        idleUntil(() -> requests().contains("GET /auth/user/check"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.binding.vEmailNotification.getVisibility());
        // The switch starts off for this freshly signed-in user.
        assertFalse(settings.binding.vEmailNotificationSwitch.isChecked());
        settings.binding.vEmailNotificationSwitch.performClick();
        idleUntil(() -> requests().contains("POST /auth/send_email_allowance"));
        UserProfileRepository profiles = (UserProfileRepository) component.createCoreService();
        // Re-reads the profile from the server to show the allowance was stored, not only toggled
        // on screen.
        UserProfile stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> profiles.requestProfile(done));
        assertEquals(Boolean.TRUE, stored.getEmailNotifications());

        assertTrue(settings.binding.vEmail.isShown());
        settings.binding.vSignInOut.performClick();
        // isShown also needs every ancestor to be visible, so it catches the whole account group
        // being hidden.
        idleUntil(() -> !settings.binding.vEmail.isShown());
        assertFalse("signed out, the account's rows go with the profile group", settings.binding.vEmail.isShown() || settings.binding.vLoginProvider.isShown());
    }
}
