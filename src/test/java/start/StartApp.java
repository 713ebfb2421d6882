package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
 * target/screens/&lt;Activity&gt;.png. Not a test: surefire's default pattern skips it; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        try {
            Activity shown = run(firstIntent());
            File png = screenshot(shown);
            System.out.println("screen: " + png);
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
                // Of activities started together (startActivities) the last one, returned first, stays on top.
                while (shadowOf(activity).getNextStartedActivity() != null) { }
                return next;
            }
            Thread.sleep(100);
        }
        return null;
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
