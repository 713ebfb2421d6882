/*
 * Hosts the feed fragment in a bare AppCompatActivity and checks it against a stub server that is
 * started fresh for each test. Tests seed users, posts, likes and follows on the server, sign in
 * through the app's session store, and set the terms flag in the "Prisma" preferences before
 * host() adds the fragment. The list is read through texts(), which measures and lays it out tall
 * enough to attach the header, suggestions, trending and post rows. idleUntil polls until the
 * asynchronous loads settle. Cases covered: accepting the terms, likes, a new post, navigation to
 * the search, suggestion and profile screens, the signed-out view and the network error.
 */
package com.seltatia.feed.dashboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.seltatia.feed.newpost.ui.FeedNewPostActivity;
import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;
import com.seltatia.profile.ui.MyProfileActivity;
import server.StubServer;

/** The feed dashboard, hosted in a plain activity as nothing built opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {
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
     * Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds in all. It
     * returns quietly on timeout, so the assertion after it reports any failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void signIn(String email) {
        AuthSessionStore session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
        session.setUserId(email);
        session.setAuthToken(server.signIn(email));
    }

    /**
     * Stores the same flag that accepting the terms screen sets. commit() writes it synchronously,
     * so it is in place before host() creates the fragment.
     */
    private static void acceptTerms() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Prisma", Context.MODE_PRIVATE).edit()
                .putBoolean("feed_terms_and_policy_agreement", true).commit();
    }

    private static AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when host() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FeedFragment()).commitNow();
        return host;
    }

    /** The texts of the rows' views with this id, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        // An exact 1080×4000 measure and layout gives room to attach every row these tests seed,
        // including the header and trending rows above the posts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void afterTheTermsListsTrendingAndOwnPostsAndALikeCounts() throws Exception {
        String sunset = server.addPost("bob@example.com", "sunset");
        // Only bob's post gets a like, so ann's own post starts at "0 likes".
        server.like(sunset, "cat@example.com");
        server.addPost("ann@example.com", "my cat");
        signIn("ann@example.com");
        AppCompatActivity host = host();

        // A fresh install shows the terms over the feed until they are accepted.
        View toFeed = host.findViewById(R.id.feed_terms_and_policy_to_feed);
        assertNotNull(toFeed);
        ((CheckBox) host.findViewById(R.id.feed_terms_and_policy_checkbox)).setChecked(true);
        toFeed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Prisma", Context.MODE_PRIVATE)
                .getBoolean("feed_terms_and_policy_agreement", false));

        RecyclerView list = host.findViewById(R.id.feed_list);
        idleUntil(() -> texts(list, R.id.feed_item_post).size() == 1);
        // The post rows hold only ann's own post, while bob's post appears in the trending row
        // instead.
        assertEquals(List.of("my cat"), texts(list, R.id.feed_item_post));
        LinearLayout trending = list.findViewById(R.id.feed_trending_list);
        assertEquals(2, trending.getChildCount());
        assertEquals("sunset", trending.getChildAt(0).getContentDescription());
        // The count reads "0 likes" and, after one like, "1 like", so the label switches to the
        // singular at one.
        assertEquals(List.of("0 likes"), texts(list, R.id.feed_item_likes));

        // findViewById returns the first like button in the list, which is the only post row's.
        list.findViewById(R.id.feed_item_like_button).performClick();
        idleUntil(() -> texts(list, R.id.feed_item_likes).equals(List.of("1 like")));
        assertEquals(List.of("1 like"), texts(list, R.id.feed_item_likes));
    }

    @Test
    public void aNewPostAppearsInTheFeed() throws Exception {
        signIn("ann@example.com");
        acceptTerms();
        // Uses the new-post screen's own test helper to open it. The test then waits until the
        // server holds ann's post before a fresh host loads the feed.
        FeedNewPostActivity newPost = com.seltatia.feed.newpost.ui.FeedNewPostTest.open();
        ((EditText) newPost.findViewById(R.id.post_title_input)).setText("new one");
        newPost.findViewById(R.id.post_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> !server.postsBy("ann@example.com").isEmpty());

        RecyclerView list = host().findViewById(R.id.feed_list);
        idleUntil(() -> texts(list, R.id.feed_item_post).size() == 1);
        assertEquals(List.of("new one"), texts(list, R.id.feed_item_post));
    }

    @Test
    public void theHeaderAndTheSuggestionsOpenTheProfileScreens() throws Exception {
        // Asks the server for an id for each of five addresses, then makes ann follow cat; cat is
        // absent from the suggestions checked below.
        for (String name : List.of("bob", "cat", "dan", "eve", "fay")) server.userId(name + "@example.com");
        server.follow("ann@example.com", "cat@example.com");
        signIn("ann@example.com");
        acceptTerms();
        AppCompatActivity host = host();
        RecyclerView list = host.findViewById(R.id.feed_list);
        idleUntil(() -> !texts(list, R.id.user_username_text).isEmpty());
        // The server's suggestions (the users ann does not follow), three of them.
        assertEquals(List.of("bob", "dan", "eve"), texts(list, R.id.user_username_text));

        list.findViewById(R.id.feed_search_users).performClick();
        assertEquals(SearchUsersActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Clicks every row whose see-more button shows the library_more text; it is the row that
        // is clicked, not the button.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView more = list.getChildAt(i).findViewById(R.id.feed_see_more_button);
            if (more != null && host.getString(R.string.library_more).contentEquals(more.getText())) list.getChildAt(i).performClick();
        }
        assertEquals(SuggestedFriendsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The first user photo in the list leads to ann's profile. Building that intent into
        // MyProfileActivity shows the username "ann" once loaded.
        list.findViewById(R.id.feed_item_user_photo).performClick();
        Intent profile = shadowOf(host).getNextStartedActivity();
        MyProfileActivity screen = Robolectric.buildActivity(MyProfileActivity.class, profile).setup().get();
        TextView username = screen.findViewById(R.id.profile_username_text);
        idleUntil(() -> "ann".contentEquals(username.getText()));
        assertEquals("ann", username.getText().toString());
    }

    @Test
    public void signedOutTheFeedShowsThePostsWithoutRetry() throws Exception {
        server.addPost("bob@example.com", "sunset");
        acceptTerms();
        AppCompatActivity host = host();
        RecyclerView list = host.findViewById(R.id.feed_list);
        // Signed out, no post rows appear, but the trending row fills; the wait needs both the
        // trending layout and at least one child in it.
        idleUntil(() -> texts(list, R.id.feed_item_post).isEmpty() && list.findViewById(R.id.feed_trending_list) != null
                && ((LinearLayout) list.findViewById(R.id.feed_trending_list)).getChildCount() > 0);
        LinearLayout trending = list.findViewById(R.id.feed_trending_list);
        assertEquals("sunset", trending.getChildAt(0).getContentDescription());
        // The signed-out load is not treated as a failure, so the network error message is absent.
        assertNull(findText(host.getWindow().getDecorView(), host.getString(R.string.network_error_message)));
    }

    @Test
    public void theServerDownShowsRetry() throws Exception {
        acceptTerms();
        // Stopping the server before host() makes the fragment's first load fail.
        server.stop();
        AppCompatActivity host = host();
        String message = host.getString(R.string.network_error_message);
        idleUntil(() -> findText(host.getWindow().getDecorView(), message) != null);
        assertNotNull(findText(host.getWindow().getDecorView(), message));
    }

    /**
     * Depth-first search from the given view for a TextView whose text equals the string, using
     * contentEquals so styled text also matches.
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
