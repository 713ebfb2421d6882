/*
 * Tests the suggested friends screen. It first shows three placeholder rows and then replaces them
 * with users the signed-in user does not follow. Following one of them is sent to the server, and
 * the row then shows its unfollow button. A second test stops the server before opening the screen
 * and checks that the placeholders stay. It starts a new server at the end so the @After stop
 * still has one to stop.
 */
package com.seltatia.feed.suggested;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import app.signin.AuthSessionStore;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;
import server.StubServer;

/** The suggested friends screen, opened with its intent by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SuggestedFriendsTest {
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
     * Idles the main looper with 50 ms sleeps, up to 100 rounds, returning early when the
     * condition holds.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Lays the list out at 1080x1920 and reads the username text of every child. Each child is
     * expected to have one, and placeholder rows have an empty name.
     */
    private static List<String> shownNames(RecyclerView list) {
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_username_text);
            names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void suggestsTheUsersNotFollowedYetAndFollowsOne() throws Exception {
        // ann already follows dan, so only bob and cat are left to suggest.
        server.follow("ann@example.com", "dan@example.com");
        server.userId("bob@example.com");
        server.userId("cat@example.com");
        AuthSessionStore session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
        session.setUserId(server.userId("ann@example.com"));
        session.setAuthToken(server.signIn("ann@example.com"));

        SuggestedFriendsActivity activity = Robolectric.buildActivity(SuggestedFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestedFriendsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.suggested_friends_list);
        // Three placeholder rows first, then the server's suggestions.
        idleUntil(() -> shownNames(list).contains("bob"));
        assertEquals(List.of("bob", "cat"), shownNames(list));

        // The second row is cat's, so this follows cat.
        list.getChildAt(1).findViewById(R.id.follow_button).performClick();
        idleUntil(() -> server.followedBy("ann@example.com").size() == 2);
        // The server lists follows in the order they were made: dan first, then the newly followed
        // cat.
        assertEquals(List.of("dan", "cat"), server.followedBy("ann@example.com"));
        // The button is looked up once; the loop then polls that same view until the follow result
        // makes it visible.
        View unfollow = list.getChildAt(1).findViewById(R.id.unfollow_button);
        idleUntil(() -> unfollow.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unfollow.getVisibility());
    }

    @Test
    public void withTheServerDownThePlaceholdersStay() throws Exception {
        server.userId("bob@example.com");
        // The server is stopped before the activity is built, so its requests for suggestions
        // cannot reach it.
        server.stop();

        SuggestedFriendsActivity activity = Robolectric.buildActivity(SuggestedFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestedFriendsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.suggested_friends_list);
        // A condition that never holds makes this run all 100 rounds, about five seconds, giving
        // the failed requests time to settle.
        idleUntil(() -> false);
        assertEquals(List.of("", "", ""), shownNames(list));
        // A new server is started so the @After method has a running one to stop.
        server = new StubServer().start();
    }
}
