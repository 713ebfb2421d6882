/*
 * Tests the user search screen for a signed-in user. It shows suggestions first, switches to
 * search results after a query, and shows an empty result for a query that matches no one. Setup
 * registers three other users and signs ann in through the session store. The open helper builds
 * the activity and idles once. The type helper finds the SearchView as the toolbar's action view,
 * sets the query and advances the looper clock. Assertions read the list through shownTexts, which
 * marks section titles with a leading "# ".
 */
package com.seltatia.feed.suggested;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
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
import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import server.StubServer;

/** The user search, opened with its intent by a signed-in user; the search field is the toolbar's action view. */
@RunWith(RobolectricTestRunner.class)
public class SearchUsersTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        // Calls userId for three other addresses before signing ann in; the first test expects
        // exactly these three as suggestions.
        for (String name : List.of("bob", "cat", "dan")) server.userId(name + "@example.com");
        AuthSessionStore session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
        session.setUserId(server.userId("ann@example.com"));
        session.setAuthToken(server.signIn("ann@example.com"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idles the main looper and sleeps 50 ms per round, at most 100 rounds, stopping once the
     * condition is met; the assertion that follows reports a timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The rows' texts: user names, section titles, the empty-result title. */
    private static List<String> shownTexts(RecyclerView list) {
        // The 5000 px height lets the RecyclerView lay out every row here, so none are left off
        // screen and skipped.
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child that is itself a TextView is a section title and gets the "# " prefix. Other
            // children count only if they hold a username text.
            if (list.getChildAt(i) instanceof TextView) {
                texts.add("# " + ((TextView) list.getChildAt(i)).getText());
                continue;
            }
            TextView name = list.getChildAt(i).findViewById(R.id.user_username_text);
            if (name != null) texts.add(String.valueOf(name.getText()));
        }
        return texts;
    }

    private SearchUsersActivity open() {
        SearchUsersActivity activity = Robolectric.buildActivity(SearchUsersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchUsersActivity.class)).setup().get();
        // Idles once after setup so the tasks queued during start run before the test looks up
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(SearchUsersActivity activity, String text) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        assertNotNull(search);
        // Sets the query without submitting it.
        search.setQuery(text, false);
        // Advances the main looper's clock by 300 ms, so tasks posted with delays up to that
        // length run before the caller starts polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void suggestsUsersThenFindsTheOneSearchedFor() throws Exception {
        SearchUsersActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.search_users_list);
        idleUntil(() -> shownTexts(list).contains("bob"));
        // ann, the signed-in user, is not among the suggestions, which list bob, cat and dan under
        // one title.
        assertEquals(List.of("# Suggested for you", "bob", "cat", "dan"), shownTexts(list));

        type(activity, "da");
        idleUntil(() -> shownTexts(list).contains("# Search results"));
        // "da" matches only dan, and the suggestions title gives way to the results title.
        assertEquals(List.of("# Search results", "dan"), shownTexts(list));
    }

    @Test
    public void aSearchThatFindsNoOneShowsTheEmptyResult() throws Exception {
        SearchUsersActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.search_users_list);
        idleUntil(() -> shownTexts(list).contains("bob"));

        type(activity, "zed");
        idleUntil(() -> shownTexts(list).contains("# Search results"));
        assertEquals(List.of("# Search results"), shownTexts(list));
        // The list still holds two children, but the second one is neither a plain TextView nor
        // has a username text, so shownTexts leaves it out.
        assertEquals(2, list.getChildCount());
    }
}
