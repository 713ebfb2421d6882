/*
 * Robolectric tests of the app's start: most tests launch StarterActivity with an ACTION_MAIN or
 * ACTION_VIEW intent, idle the main looper, and check which activity it started and with which
 * extras. A fresh StubServer runs for each test, and its recorded request lines show what the
 * start fetched. One test replays the scheduled bootstrap job through StartApp.runScheduledJobs.
 * Another backs the media store with a fixed two-row provider and reads what the gallery tab
 * lists.
 */
package com.seltatia.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import analytics.events.AppComponent;
import app.adapters.ImageAdapter;
import app.signin.AuthSessionStore;
import app.signin.EmailRequestCoroutineKt;
import app.signin.GoogleSignInInteractor;
import com.seltatia.PrismaApplication;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.seltatia.main.gallery.GalleryFragment;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.onboarding.ui.OnboardingActivity;
import com.seltatia.services.bootstrap.BootstrapIntentService;
import server.StubServer;
import start.StartApp;

/** The start jobs: launcher to home, deep links, the bootstrap steps against the stub server, the gallery tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Replaced before each test, so requests recorded in one test never reach the next.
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

    /** Idles the main looper until the activity starts another one (at most 5 s). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Each round first runs the queued main-thread messages and then checks. The sleep gives
        // background threads time to post their results before the next idle.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric hands each started intent out once, so calling this again yields the
            // activity started after it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static Intent start(Intent intent) throws InterruptedException {
        // setup() takes the launcher through create, start and resume, which is where it decides
        // what to start.
        Activity launcher = Robolectric.buildActivity(StarterActivity.class, intent).setup().get();
        Intent next = nextStarted(launcher);
        assertNotNull("the launcher started nothing", next);
        // On a first run the onboarding opens over home.
        if (OnboardingActivity.class.getName().equals(next.getComponent().getClassName())) next = nextStarted(launcher);
        return next;
    }

    private synchronized List<String> requests() {
        // The copy is taken while holding the list's own monitor. The checks then work on a
        // snapshot rather than the live list.
        synchronized (server.requests) {
            return new ArrayList<>(server.requests);
        }
    }

    @Test
    public void launcherLoadsStartDataThenOpensHome() throws Exception {
        Intent next = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the fallback value, so a missing tab extra fails here instead of reading as tab 0.
        assertEquals(0, next.getIntExtra(HomeActivity.EXTRA_TAB, -1));
        assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.contains("/subscription")));
    }

    @Test
    public void deepLinksOpenHomeWithTheirAction() throws Exception {
        // The path segment after the host becomes the promo id; here "spring" is expected along
        // with tab 1.
        Intent promo = start(new Intent(Intent.ACTION_VIEW, Uri.parse("prisma://promo/spring")));
        assertEquals(HomeActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals(1, promo.getIntExtra(HomeActivity.EXTRA_TAB, -1));
        assertEquals("spring", promo.getStringExtra(HomeActivity.EXTRA_PROMO_ID));
        assertEquals(8, start(new Intent(Intent.ACTION_VIEW, Uri.parse("prisma://grace-period"))).getIntExtra(HomeActivity.EXTRA_TAB, -1));
        Intent survey = start(new Intent(Intent.ACTION_VIEW, Uri.parse("prisma://trial-cancel-survey")));
        assertEquals(9, survey.getIntExtra(HomeActivity.EXTRA_TAB, -1));
        // Home shows the cancel survey the link asked for.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, survey).setup().get();
        // Twenty idle rounds, about 400 ms of sleeps, let home add the fragment the tab extra asks
        // for before the lookup.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("PrineZoFragment"));
    }

    @Test
    public void verificationLinkConfirmsAPendingEmailSignIn() throws Exception {
        AppComponent component = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication());
        GoogleSignInInteractor interactor = component.createSyncService();
        // runBlocking waits until requestEmail has finished, so the stub server has recorded the
        // key it sent before the link below is built.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> EmailRequestCoroutineKt.requestEmail(scope, interactor, "ann@example.com", done));
        AuthSessionStore session = component.createAuthHelper();
        // An empty token shows the request alone does not sign in; only the confirmation below
        // does.
        assertEquals("", session.getAuthToken());

        Activity launcher = Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("prisma://verification/" + server.sentKey("ann@example.com")))).setup().get();
        // Up to 100 rounds of 50 ms, ending early once the launcher finishes after handling the
        // link.
        for (int i = 0; i < 100 && !launcher.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(requests().contains("POST /auth/confirm/email"));
        assertTrue("signed in", session.isLoggedIn());
        assertEquals("email", session.getAuthType());
    }

    @Test
    public void unknownOrIncompleteLinksTakeTheNormalStart() throws Exception {
        // No promo id and an unknown host both fall through to the plain start: home, first tab, no promo.
        for (String link : new String[] {"prisma://promo", "prisma://nowhere/1", "https://promo/1"}) {
            Intent next = start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            // The link string is the assertion message, so a failure names the case that broke.
            assertEquals(link, 0, next.getIntExtra(HomeActivity.EXTRA_TAB, -1));
            assertEquals(link, null, next.getStringExtra(HomeActivity.EXTRA_PROMO_ID));
        }
    }

    @Test
    public void startReachesHomeWhenTheServerIsDown() throws Exception {
        // Stopped before the launcher runs, so every request fails. The start must still end on
        // home.
        server.stop();
        Intent next = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void plainStartRunsTheBootstrapSteps() throws Exception {
        // androidx keeps one enqueuer per service, holding the job scheduler of the first application it met; each
        // Robolectric test has a new application, so the cache is emptied to schedule on this test's.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is private and static, hence setAccessible and get(null).
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        start(new Intent(Intent.ACTION_MAIN));
        // Exactly one scheduled job, the bootstrap service, is expected. runScheduledJobs cancels
        // it, runs its work on a background thread and idles until 2 s after the work ends.
        assertEquals(List.of(BootstrapIntentService.class.getName()), StartApp.runScheduledJobs());
        String[] expected = {"GET /feed/list", "POST /push/token", "GET /save_photos/check/0123456789abcdef", "GET /android/subscription/status"};
        // containsAll ignores order and extra requests; only these four must appear.
        assertTrue(requests().toString(), requests().containsAll(List.of(expected)));
    }

    /** A media store with two images: what the gallery's query sees on a device. */
    public static class TwoImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Arguments are ignored. Every query returns the same two rows: id 7 added at 200, then id
         * 3 added at 100.
         */
        @Override public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED});
            cursor.addRow(new Object[] {7L, 200L});
            cursor.addRow(new Object[] {3L, 100L});
            return cursor;
        }
        /**
         * The older query signature delegates here, so either form of query sees the same rows.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return query(uri, p, (Bundle) null, null); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void galleryTabListsMediaStoreImages() throws Exception {
        // Registered under the media store authority, so content resolver queries for MediaStore
        // URIs reach TwoImages.
        Robolectric.setupContentProvider(TwoImages.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Tab 0 is the tab whose fragment is tagged GalleryFragment.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app, 0)).setup();
        GalleryFragment gallery = (GalleryFragment) home.get().getSupportFragmentManager().findFragmentByTag("GalleryFragment");
        List<Uri> shown = new ArrayList<>();
        for (int i = 0; i < 50 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The adapter's items also hold entries other than ImageAdapter. Only those carry an
            // image URI and are collected.
            for (Object item : gallery.selectionHelper.adapter.items) {
                if (item instanceof ImageAdapter) shown.add(((ImageAdapter) item).imageUri);
            }
            Thread.sleep(50);
        }
        // Each row id is appended to the external images URI, in the provider's row order: 7 and
        // then 3.
        assertEquals(List.of(Uri.parse("content://media/external/images/media/7"), Uri.parse("content://media/external/images/media/3")), shown);
    }
}
