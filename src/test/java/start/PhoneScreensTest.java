package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import com.seltatia.R;
import com.seltatia.editor.presentation.EditorTest;
import com.seltatia.editor.presentation.EditorView;
import com.seltatia.faq.FaqActivity;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.onboarding.ui.OnboardingActivity;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.starter.StarterActivity;
import server.StubServer;

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, walked by touches at the centre of each
 * control as a user taps: every control that a screen shows has a size, lies on the screen and is the one that a touch
 * at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreensTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // Frames follow the clock, so the onboarding's looping figure does not keep the looper busy.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The clickable view that a touch at (x, y) reaches: the last drawn one that holds the point, deepest first. */
    private static View touched(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    /** Each control that the window shows: not 0 px, on the screen, with a word or a picture, and reached by a touch at its centre. */
    private static void check(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        check(root, root);
    }

    private static void check(View root, View view) {
        if (!view.isShown()) return;
        // A sheet's backdrop (the whole window, a touch outside the sheet closes it) is no control.
        if (view.isClickable() && view.hasOnClickListeners() && (view.getWidth() != root.getWidth() || view.getHeight() != root.getHeight())) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String what = name(view) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
            assertTrue(what + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(what + " is on the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
            assertTrue(what + " shows a word or a picture", shows(view));
            View hit = touched(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
            View up = hit;
            while (up != null && up != view) up = up.getParent() instanceof View ? (View) up.getParent() : null;
            assertTrue(what + " is reached by a touch, not " + (hit == null ? "nothing" : name(hit)), up == view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(root, ((ViewGroup) view).getChildAt(i));
        }
    }

    private static boolean shows(View view) {
        if (view.getBackground() != null) return true;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (((ViewGroup) view).getChildAt(i).isShown() && shows(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A user's tap: a touch down and up at the centre of the view, through its window. */
    private static void tap(View view) throws InterruptedException {
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }

    private static Activity next(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " starts", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idle(20);
        check(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void firstRunWalksFromOnboardingToHomeEditorSettingsAndFaq() throws Exception {
        // The device's gallery holds a photo and the app may read it.
        Robolectric.setupContentProvider(EditorTest.GalleryPhoto.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Activity launcher = Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle(30);
        Activity onboarding = next(launcher, OnboardingActivity.class);
        View window = onboarding.getWindow().getDecorView();
        for (int page = 0; page < 4; page++) {
            tap(window.findViewById(R.id.tv_onboarding_control_next));
            idle(10);
            check(window);
        }
        idle(40);
        // The paywall's close, then the sign-in step's Close leaves the onboarding for home beneath it.
        tap(window.findViewById(R.id.icon_image));
        idle(10);
        check(window);
        tap(window.findViewById(R.id.close_text));
        assertTrue(onboarding.isFinishing());

        HomeActivity home = (HomeActivity) next(launcher, HomeActivity.class);
        View photo = null;
        for (View view : home.getWindow().getDecorView().getTouchables()) if (view.getTransitionName() != null) photo = view;
        tap(photo);
        Activity editor = Robolectric.buildActivity(EditorView.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        idle(30);
        check(editor.getWindow().getDecorView());

        tap(home.findViewById(R.id.home_settings_button));
        Activity settings = next(home, SettingsActivity.class);
        tap(settings.findViewById(R.id.restore_purchases_text));
        Dialog feedback = ShadowDialog.getLatestDialog();
        check(feedback.getWindow().getDecorView());
        feedback.dismiss();
        tap(settings.findViewById(R.id.help_text));
        Activity faq = next(settings, FaqActivity.class);
        tap(faq.findViewById(R.id.item1_view));
        assertNotNull("a FAQ page opens", shadowOf(faq).getNextStartedActivity());
    }
}
