package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amplitude.api.Amplitude;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventDiskStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.events.AppComponent;
import app.signin.EmailRequestCoroutineKt;
import com.seltatia.PrismaApplication;
import com.seltatia.faq.FaqActivity;
import com.seltatia.settings.ui.SettingsActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StubServer;

/** The analytics destinations the application starts: events reach those they name, user properties those that take them. */
@RunWith(RobolectricTestRunner.class)
public class DestinationsTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** How often each destination has received the event: Firebase, Facebook, AppsFlyer, Amplitude, Palta. */
    private List<Long> received(String name, List<AppEvent> facebook) {
        // The Facebook SDK keeps its events queued (its flush would post them to its servers): its queue is written
        // to its store and read back from there, never while it writes.
        AppEventQueue.persistToDisk();
        synchronized (AppEventStore.class) {
            AppEventDiskStore.readAndClearStore().entrySet().forEach(e -> facebook.addAll(e.getValue()));
        }
        return List.of(
                FirebaseAnalytics.getInstance(app).getLoggedEvents().stream().filter(e -> e.name.equals(name)).count(),
                facebook.stream().filter(e -> e.getName().equals(name)).count(),
                AppsFlyerLib.getInstance().getLoggedEvents().stream().filter(e -> e.name.equals(name)).count(),
                Amplitude.getInstance("amplitude").getLoggedEvents().stream().filter(e -> e.type.equals(name)).count(),
                Amplitude.getInstance("palta").getLoggedEvents().stream().filter(e -> e.type.equals(name)).count());
    }

    @Test
    public void settingsTapsReachTheDestinationsTheirEventsName() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        List<AppEvent> facebook = new ArrayList<>();
        // The FAQ tap names Firebase, Facebook, AppsFlyer and Amplitude; Palta takes the Amplitude events.
        // The destinations are kept per process: count only the events of this test's taps.
        List<Long> faqBefore = settled("faq_page_tap", facebook);
        settings.binding.vHelp.performClick();
        await(() -> received("faq_page_tap", facebook).equals(plus(faqBefore, 1, 1, 1, 1, 1)));
        assertEquals(FaqActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        AppEvent faq = facebook.stream().filter(e -> e.getName().equals("faq_page_tap")).findFirst().get();
        assertEquals("Android", faq.getJSONObject().getString("os_name"));
        // The share tap names none: it goes to the default destinations, Firebase and Amplitude.
        List<Long> shareBefore = settled("settings_share_tap", facebook);
        settings.binding.vShareApp.performClick();
        await(() -> received("settings_share_tap", facebook).equals(plus(shareBefore, 1, 0, 0, 1, 1)));
    }

    /** The counts once the events of earlier tests have all arrived (the Facebook queue is written in the background). */
    private List<Long> settled(String name, List<AppEvent> facebook) throws InterruptedException {
        List<Long> last = received(name, facebook);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
            List<Long> now = received(name, facebook);
            if (now.equals(last)) {
                return now;
            }
            last = now;
        }
    }

    private static List<Long> plus(List<Long> counts, long... added) {
        List<Long> sum = new ArrayList<>();
        for (int i = 0; i < counts.size(); i++) {
            sum.add(counts.get(i) + added[i]);
        }
        return sum;
    }

    @Test
    public void attributionAndSignInReachTheUserPropertiesOfEachDestination() throws Exception {
        AppComponent component = PrismaApplication.getAppComponent(app);
        Map<String, String> firebase = FirebaseAnalytics.getInstance(app).getUserProperties();
        // The AppsFlyer stand-in reports the conversion data as failed: the install counts as organic, once.
        assertEquals("organic", component.createPreferenceCache().getString("attribution_status", ""));
        assertEquals("organic", firebase.get("attribution_status"));
        await(() -> "organic".equals(Amplitude.getInstance("amplitude").getUserProperties().get("attribution_status"))
                && "organic".equals(Amplitude.getInstance("palta").getUserProperties().get("attribution_status")));

        // Sign-in sets the account id in Firebase; the Amplitude clients take it in their identify at the next start.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> EmailRequestCoroutineKt.requestEmail(scope, component.createSyncService(), "ann@example.com", done));
        String accountId = component.createAuthHelper().getUserId();
        assertTrue(!accountId.isEmpty());
        assertEquals(accountId, FirebaseAnalytics.getInstance(app).getUserProperties().get("account_id"));
        app.onCreate();
        await(() -> accountId.equals(Amplitude.getInstance("amplitude").getUserProperties().get("account_id"))
                && accountId.equals(Amplitude.getInstance("palta").getUserProperties().get("account_id")));
    }
}
