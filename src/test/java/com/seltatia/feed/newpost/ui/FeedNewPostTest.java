/*
 * Drives the new post screen, which opens with a styled image path and a style id and name. One
 * test posts the image and another shares it. The open helper writes a real JPEG and starts the
 * activity with the extras it reads. The posting test first signs a user in through the app's
 * session store so the upload can go to the stub server. It checks that home is started and that
 * the trimmed caption reaches the server. The sharing test checks the chooser intent and the
 * content URI it carries.
 */
package com.seltatia.feed.newpost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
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
import com.seltatia.R;
import com.seltatia.main.home.HomeActivity;
import server.StubServer;

/** The new post screen, opened with its intent for a styled photo. */
@RunWith(RobolectricTestRunner.class)
public class FeedNewPostTest {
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
     * Idles the main looper with 50 ms sleeps for up to 100 rounds, ending early when the
     * condition holds; on timeout the next assertion fails instead.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The new post screen as the editor opens it, for a styled picture. */
    public static FeedNewPostActivity open() throws Exception {
        // Writes a 64x48 JPEG at quality 90 into the app's files directory, so the path handed to
        // the activity names a real, decodable image.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "styled.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedNewPostActivity.class)
                .putExtra("image_path", image.getAbsolutePath()).putExtra("style_id", "mosaic").putExtra("style_name", "Mosaic");
        return Robolectric.buildActivity(FeedNewPostActivity.class, intent).setup().get();
    }

    @Test
    public void postsThePhotoWithItsCaptionAndGoesHome() throws Exception {
        // Stores a user id and a token issued by the stub server in the session, so the submit
        // runs as a signed-in user.
        AuthSessionStore session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
        session.setUserId("ann");
        session.setAuthToken(server.signIn("ann@example.com"));
        FeedNewPostActivity activity = open();

        ((EditText) activity.findViewById(R.id.post_title_input)).setText(" my cat ");
        // The caption was typed with spaces around it; the assertion below expects the server to
        // hold "my cat" with them removed.
        activity.findViewById(R.id.post_submit).performClick();
        // The click listener is ButterKnife's debouncing one: idling lets it take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        // Home is checked after just one idle pass, before the test waits for the post to reach
        // the server.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> !server.postsBy("ann@example.com").isEmpty());
        assertEquals(List.of("my cat"), server.postsBy("ann@example.com"));
    }

    @Test
    public void sharesThePhotoThroughTheChooser() throws Exception {
        // No session is set here, so sharing is exercised without a signed-in user.
        FeedNewPostActivity activity = open();

        activity.findViewById(R.id.post_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT, and the image travels as
        // that intent's EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI doubles as the failure message. Only the prefix up to the file name is fixed, so
        // anything after it is accepted.
        assertTrue(stream.toString(), stream.toString().startsWith("content://com.seltatia.provider/export/styled.jpg"));
    }
}
