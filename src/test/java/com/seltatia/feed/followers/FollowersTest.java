/*
 * Checks the followers and following screens in Robolectric against a stub server that is started
 * fresh for each test. Setup signs ann in with her server user id, and each test opens a screen
 * with that id as the "USER_ID" extra. The tests read the rows' names and follow buttons once the
 * list loads, waiting with idleUntil. One test follows back a follower and checks the server and
 * the following screen. Another checks that signed out there are no follow buttons. A third checks
 * that a failed reload leaves the shown users in place.
 */
package com.seltatia.feed.followers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.followers.ui.FollowingActivity;
import server.StubServer;

/** The followers and following screens, opened with their intents for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class FollowersTest {
    private StubServer server;
    /**
     * Ann's id as the server knows it, used both as the session user id and as the screens'
     * "USER_ID" extra.
     */
    private String annId;

    /**
     * Doubles as the server start for each test. Unlike the other tests' sign-in, the session user
     * id here is the server id, not the email.
     */
    @Before
    public void signIn() throws Exception {
        server = new StubServer().start();
        annId = server.userId("ann@example.com");
        AuthSessionStore session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
        session.setUserId(annId);
        session.setAuthToken(server.signIn("ann@example.com"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Lays out the list so rows attach, then collects the username of each row that has one, top
     * to bottom.
     */
    private static List<String> shownNames(RecyclerView list) {
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_username_text);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static <T extends Activity> T open(Class<T> screen, String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("USER_ID", userId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void followingAFollowerMovesThemIntoFollowing() throws Exception {
        server.follow("bob@example.com", "ann@example.com");
        server.follow("cat@example.com", "ann@example.com");

        RecyclerView followers = open(FollowersActivity.class, annId).findViewById(R.id.feed_users_list);
        idleUntil(() -> shownNames(followers).size() == 2);
        assertEquals(List.of("bob", "cat"), shownNames(followers));

        // The first row is bob's, as the names above are in the order bob, cat.
        View follow = followers.getChildAt(0).findViewById(R.id.follow_button);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        idleUntil(() -> follow.getVisibility() == View.GONE);
        // After the click the server lists bob as followed by ann, and the row swaps the follow
        // button for unfollow.
        assertEquals(List.of("bob"), server.followedBy("ann@example.com"));
        assertEquals(View.VISIBLE, followers.getChildAt(0).findViewById(R.id.unfollow_button).getVisibility());

        // The following screen uses its own list id, and there bob's row offers only unfollow.
        RecyclerView following = open(FollowingActivity.class, annId).findViewById(R.id.following_list);
        idleUntil(() -> shownNames(following).size() == 1);
        assertEquals(List.of("bob"), shownNames(following));
        assertEquals(View.VISIBLE, following.getChildAt(0).findViewById(R.id.unfollow_button).getVisibility());
    }

    @Test
    public void signedOutTheListHasNoFollowButtons() throws Exception {
        server.follow("bob@example.com", "ann@example.com");
        PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper().setAuthToken("");

        RecyclerView followers = open(FollowersActivity.class, annId).findViewById(R.id.feed_users_list);
        idleUntil(() -> !shownNames(followers).isEmpty());
        assertEquals(List.of("bob"), shownNames(followers));
        // Without a token, both the follow and unfollow buttons on the row are GONE.
        assertEquals(View.GONE, followers.getChildAt(0).findViewById(R.id.follow_button).getVisibility());
        assertEquals(View.GONE, followers.getChildAt(0).findViewById(R.id.unfollow_button).getVisibility());
    }

    @Test
    public void withTheServerDownTheListKeepsItsUsers() throws Exception {
        server.follow("bob@example.com", "ann@example.com");
        FollowersActivity activity = open(FollowersActivity.class, annId);
        RecyclerView followers = activity.findViewById(R.id.feed_users_list);
        idleUntil(() -> !shownNames(followers).isEmpty());
        assertEquals(List.of("bob"), shownNames(followers));

        server.stop();
        // Reloads directly with the server stopped. The always-false wait then runs the full 100
        // rounds, about 5 seconds, so the failure has been handled before the list is checked.
        activity.loadUsers();
        idleUntil(() -> false);
        assertEquals(List.of("bob"), shownNames(followers));
        assertEquals(false, activity.isFinishing());
        // Starts a new server, so the @After step stops a running one rather than the one already
        // stopped.
        server = new StubServer().start();
    }
}
