/*
 * Exercises the comments screen in Robolectric against a stub server that is started fresh for
 * each test. Tests seed posts and comments on the server, optionally sign in through the app's
 * session store, and open the activity with the post id. They then act on the views, poll with
 * idleUntil until the list or the server changes, and assert on both. Helpers lay out the
 * RecyclerView and read rows by view id, so only rows attached in a 1080×1920 area are seen. Cases
 * covered: sending while signed in, the sign-in prompt when signed out, its dismissal on recreate,
 * deleting a refused comment, and the network error.
 */
package com.seltatia.feed.comments.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.signin.AuthSessionStore;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.auth.SignInActivity;
import server.StubServer;

/** The comments screen, opened with its intent for a post the stub server holds. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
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
     * Drains the main looper and sleeps 50 ms per round, for up to 100 rounds or about 5 seconds.
     * It returns quietly on timeout, so the assertion after it reports any failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Lays out the list first so its adapter attaches rows. Rows without the comment text view are
     * skipped, so other row types do not enter the result.
     */
    private static List<String> shownComments(RecyclerView list) {
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.feed_item_comment_post);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first attached row whose comment text equals the given string exactly, or null
     * if none is laid out.
     */
    private static View row(RecyclerView list, String text) {
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView comment = list.getChildAt(i).findViewById(R.id.feed_item_comment_post);
            if (comment != null && comment.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The post id travels as the "POST_ID" extra, and setup() runs the activity through create,
     * start and resume.
     */
    private static FeedItemCommentsActivity open(String postId) {
        return Robolectric.buildActivity(FeedItemCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedItemCommentsActivity.class).putExtra("POST_ID", postId)).setup().get();
    }

    /**
     * Here the session's user id is the email itself; the token is the one the stub server issues
     * for it.
     */
    private void signIn(String email) {
        AuthSessionStore session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
        session.setUserId(email);
        session.setAuthToken(server.signIn(email));
    }

    private static void send(FeedItemCommentsActivity activity, String text) {
        EditText input = activity.findViewById(R.id.feed_item_new_comment_text);
        input.setText(text);
        activity.findViewById(R.id.feed_item_new_comment_send).performClick();
    }

    @Test
    public void listsTheCommentsAndSendsOneWhenSignedIn() throws Exception {
        String post = server.addPost("bob@example.com", "sunset");
        server.comment(post, "cat@example.com", "nice");
        signIn("ann@example.com");

        FeedItemCommentsActivity activity = open(post);
        RecyclerView list = activity.findViewById(R.id.feed_comment_list);
        idleUntil(() -> shownComments(list).size() == 1);
        // The stored comment appears as "cat nice", while the one sent below appears as plain
        // "hello".
        assertEquals(List.of("cat nice"), shownComments(list));

        send(activity, "  hello  ");
        idleUntil(() -> server.commentsOf(post).size() == 2);
        // The text was sent as "  hello  " but is stored as "hello", so the surrounding spaces are
        // trimmed on the way.
        assertEquals(List.of("nice", "hello"), server.commentsOf(post));
        // The row shows up before the send completes. Its progress view going away is what marks
        // the send as finished.
        idleUntil(() -> row(list, "hello") != null && row(list, "hello").findViewById(R.id.progress_item_progress).getVisibility() == View.GONE);
        assertEquals(List.of("cat nice", "hello"), shownComments(list));
        assertEquals(View.GONE, row(list, "hello").findViewById(R.id.progress_item_progress).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.feed_item_new_comment_text)).getText().toString());
    }

    @Test
    public void sendingWhileSignedOutAsksToSignIn() throws Exception {
        String post = server.addPost("bob@example.com", "sunset");
        FeedItemCommentsActivity activity = open(post);

        send(activity, "hello");
        // Signed out, the send shows a dialog fragment tagged "login_dialog" instead of posting;
        // its positive button starts SignInActivity.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("login_dialog") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("login_dialog")).getDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.commentsOf(post).isEmpty());
    }

    @Test
    public void theSignInDialogClosesWhenTheScreenIsRecreated() throws Exception {
        String post = server.addPost("bob@example.com", "sunset");
        ActivityController<FeedItemCommentsActivity> controller = Robolectric.buildActivity(FeedItemCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedItemCommentsActivity.class).putExtra("POST_ID", post)).setup();
        send(controller.get(), "hello");
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("login_dialog") != null);

        // After recreation the new activity's fragment manager holds no "login_dialog", so the
        // prompt is not restored.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("login_dialog"));
    }

    @Test
    public void aCommentTheServerRefusesCanBeDeleted() throws Exception {
        signIn("ann@example.com");
        // The id names no post on the server, so the send fails and the row shows its error icon.
        FeedItemCommentsActivity activity = open("no-such-post");
        RecyclerView list = activity.findViewById(R.id.feed_comment_list);

        send(activity, "hello");
        idleUntil(() -> errorIcon(list) != null);
        errorIcon(list).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(choice);
        // Clicking the error icon opens a list dialog; item 1 removes the comment, leaving the
        // list empty.
        shadowOf(choice.getListView()).performItemClick(1);
        idleUntil(() -> shownComments(list).isEmpty());
        assertTrue(shownComments(list).isEmpty());
    }

    @Test
    public void theServerDownShowsRetry() throws Exception {
        String post = server.addPost("bob@example.com", "sunset");
        // Stopping the server before opening makes the first load fail, and the network error
        // message is then searched for across the whole window.
        server.stop();
        FeedItemCommentsActivity activity = open(post);
        String message = activity.getString(R.string.network_error_message);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        idleUntil(() -> findText(decor, message) != null);
        assertNotNull(findText(decor, message));
    }

    /**
     * Returns the first attached row's error view that is VISIBLE, or null.
     */
    private static View errorIcon(RecyclerView list) {
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.feed_item_comment_error);
            if (icon != null && icon.getVisibility() == View.VISIBLE) return icon;
        }
        return null;
    }

    /**
     * Depth-first search from the given view. contentEquals compares the string against any
     * CharSequence, so styled text still matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
