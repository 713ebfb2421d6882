package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import androidx.core.app.JobIntentService;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The start command (see README): runs the program the way Android would. The stub server starts, Robolectric creates
 * the manifest's application, the launcher activity gets ACTION_MAIN (or ACTION_VIEW of -Dstart.uri, or ACTION_SEND of
 * the image file -Dstart.image), every activity it starts is followed until one stays, and that screen is written to
 * target/screens/&lt;Activity&gt;.png. The jobs the app scheduled then run as the system would run them, and the
 * requests they make to the stub server are printed. -Dstart.open names screens (activity classes) that are then opened
 * with a plain intent, one after another, and written to target/screens as well. Not a test: surefire's default
 * pattern skips it; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        // -Dstart.config=key=value,...: the remote config values the server serves (the console's part).
        for (String entry : System.getProperty("start.config", "").split(",")) {
            if (entry.contains("=")) server.remoteConfig.put(entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1));
        }
        try {
            Activity shown = run(firstIntent());
            int seen = server.requests.size();
            for (String job : runScheduledJobs()) System.out.println("job: " + job);
            synchronized (server.requests) {
                for (String request : server.requests.subList(seen, server.requests.size())) System.out.println("request: " + request);
            }
            File png = screenshot(shown);
            System.out.println("screen: " + png);
            // -Dstart.open=<activity class>,...: screens the app opens with a plain intent, each shown after the start.
            for (String name : System.getProperty("start.open", "").split(",")) {
                if (name.isBlank()) continue;
                Activity screen = run(new Intent().setClassName(shown, name.trim()));
                System.out.println("screen: " + screenshot(screen));
            }
        } finally {
            server.stop();
        }
    }

    static Intent firstIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String uri = System.getProperty("start.uri", "");
        String image = System.getProperty("start.image", "");
        if (!uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.getPackageName());
        } else if (!image.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(context.getPackageName())
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image).getAbsoluteFile()));
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("no activity of the manifest handles " + intent);
        return intent.setClassName(context, info.activityInfo.name);
    }

    /** Starts the intent's activity and follows the activities started from it; returns the one that stays. */
    @SuppressWarnings("unchecked")
    static Activity run(Intent intent) throws Exception {
        Activity current = null;
        for (int hop = 0; hop < 10 && intent != null; hop++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("activity: " + type.getName());
            current = Robolectric.buildActivity(type, intent).setup().get();
            intent = settle(current);
        }
        return current;
    }

    /** Lets the main looper and the background work run until the activity starts another one or 5 s pass quietly. */
    static Intent settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // The clock moves on with the wait, so animations and delayed messages run as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Activities started together stack up: the last one is on top, the earlier ones wait beneath it.
                for (Intent under; (under = shadowOf(activity).getNextStartedActivity()) != null; ) {
                    System.out.println("activity beneath: " + under.getComponent().getClassName());
                }
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Plays the system's part for the jobs the app scheduled (Robolectric keeps them but never runs them): each pending
     * job's service is created and, for a JobIntentService, handed its work on a background thread as the system's
     * job engine would (the app enqueues empty intents; Robolectric's scheduler keeps no work items); the main looper
     * runs until 2 s after the work ends. Returns the class names of the services run.
     */
    public static List<String> runScheduledJobs() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        List<String> ran = new ArrayList<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            Class<? extends Service> type = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(type).create().get();
            if (service instanceof JobIntentService) {
                Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                handle.setAccessible(true);
                Thread work = new Thread(() -> {
                    try {
                        handle.invoke(service, new Intent());
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                });
                work.start();
                // The steps launch some requests in the background: the looper runs 2 s more after the work ends.
                for (int quiet = 0; quiet < 20; ) {
                    shadowOf(Looper.getMainLooper()).idle();
                    if (work.isAlive()) {
                        work.join(100);
                    } else {
                        Thread.sleep(100);
                        quiet++;
                    }
                }
            }
            service.onDestroy();
            ran.add(type.getName());
        }
        return ran;
    }

    static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
