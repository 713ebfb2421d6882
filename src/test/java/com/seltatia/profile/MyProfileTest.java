/*
 * Hosts MyProfileFragment in a bare AppCompatActivity and checks it against a StubServer seeded
 * for each test. It covers the login view when signed out and the server's counts, lists and menu
 * when signed in. It also covers the blocked-account banner and its details screen, a reload after
 * a new post, and the error message with the server stopped. signIn writes the server's user id
 * and token straight into the AuthSessionStore, so no sign-in screen runs. idleUntil alternates
 * looper idles with sleeps until a visible condition holds, and click idles after each tap.
 */
package com.seltatia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.signin.AuthSessionStore;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.auth.SignInActivity;
import com.seltatia.blocked.BlockedUsersActivity;
import com.seltatia.feed.detail.ui.FeedSinglePostActivity;
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.newpost.ui.FeedNewPostActivity;
import com.seltatia.profile.blockedaccount.BlockedAccountActivity;
import com.seltatia.profile.ui.MyProfileFragment;
import server.StubServer;

/** The profile tab, shown in a screen as the app's pager would hold it. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    private StubServer server;
    /**
     * The app component's session store; tests sign in through it, and sign-out is checked on it.
     */
    private AuthSessionStore session;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of an idle and a 50 ms sleep, so at least 15 seconds. It returns
        // quietly on timeout, which is why each call is followed by an assertion on the same
        // condition.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void signIn(String email) {
        // Stores the id and token the server issued for this address.
        session.setUserId(server.userId(email));
        session.setAuthToken(server.signIn(email));
    }

    private static AppCompatActivity show(MyProfileFragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment into android.R.id.content synchronously, and the idle runs
        // what it posts while being created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** A tap; then the main looper runs, as ButterKnife's click debouncing waits for it. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AppCompatActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given string. It is
     * used to find the error message without knowing which view shows it.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void signedOutShowsTheLoginView() throws Exception {
        AppCompatActivity host = show(new MyProfileFragment());
        assertEquals(View.VISIBLE, host.findViewById(R.id.login_view).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.profile_view).getVisibility());

        click(host.findViewById(R.id.email_login_button));
        Intent signIn = shadowOf(host).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void showsTheServersProfileAndOpensItsListsAndMenu() throws Exception {
        // bob and cat follow ann, and ann follows dan, so ann has 2 followers and follows 1. ann's
        // single post gives her 1 photo, and bob's post does not count.
        server.follow("bob@example.com", "ann@example.com");
        server.follow("cat@example.com", "ann@example.com");
        server.follow("ann@example.com", "dan@example.com");
        server.addPost("ann@example.com", "mine");
        server.addPost("bob@example.com", "not mine");
        signIn("ann@example.com");

        AppCompatActivity host = show(new MyProfileFragment());
        // Waits for the username, which appears once the profile answer is bound.
        idleUntil(() -> "ann".equals(text(host, R.id.profile_username_text)));
        assertEquals(View.VISIBLE, host.findViewById(R.id.profile_view).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.login_view).getVisibility());
        assertEquals("ann", text(host, R.id.profile_username_text));
        assertEquals("2", text(host, R.id.followers_count_text));
        assertEquals("1", text(host, R.id.following_count_text));
        assertEquals("1", text(host, R.id.photos_count_text));
        // An account that is not moderated keeps the blocked banner gone.
        assertEquals(View.GONE, host.findViewById(R.id.blocked_account_view).getVisibility());

        click(host.findViewById(R.id.followers_section));
        Intent followers = shadowOf(host).getNextStartedActivity();
        assertEquals(FollowersActivity.class.getName(), followers.getComponent().getClassName());
        // The followers list is opened for ann's own user id.
        assertEquals(server.userId("ann@example.com"), followers.getStringExtra("USER_ID"));

        // Each menu choice first reopens the popup, then calls its item listener directly with the
        // item found by id.
        click(host.findViewById(R.id.menu_button));
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.profile_blocked_users));
        assertEquals(BlockedUsersActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        click(host.findViewById(R.id.menu_button));
        menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.profile_sign_out));
        // Signing out clears the session and brings the login view back in place.
        assertFalse(session.isLoggedIn());
        assertEquals(View.VISIBLE, host.findViewById(R.id.login_view).getVisibility());
    }

    @Test
    public void aBlockedAccountShowsItsBannerAndTheReportedPosts() throws Exception {
        // Moderates ann's account, with p1 and p2 as the reported posts.
        server.moderate("ann@example.com", "account", "p1", "p2");
        signIn("ann@example.com");

        AppCompatActivity host = show(new MyProfileFragment());
        idleUntil(() -> host.findViewById(R.id.blocked_account_view).getVisibility() == View.VISIBLE);
        assertEquals("Your account has been blocked", text(host, R.id.blocked_account_text));

        click(host.findViewById(R.id.blocked_account_details_action));
        Intent details = shadowOf(host).getNextStartedActivity();
        // The details screen is built from the intent that the banner action started.
        BlockedAccountActivity blocked = Robolectric.buildActivity(BlockedAccountActivity.class, details).setup().get();
        assertEquals("Account blocked", ((Toolbar) blocked.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = blocked.findViewById(R.id.reported_content_list);
        // Each round lays the list out in a 1080×1920 frame so that the RecyclerView creates its
        // children. Two children are expected, the first holding what_happened_text.
        idleUntil(() -> { list.layout(0, 0, 1080, 1920); return list.getChildCount() == 2; });
        assertNotNull(list.getChildAt(0).findViewById(R.id.what_happened_text));
        // With two reported posts, post_thumbnail_2 shows p2, and post_thumbnail_3 is INVISIBLE,
        // so it keeps its space.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.post_thumbnail_2).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.post_thumbnail_3).getVisibility());

        click(list.getChildAt(1).findViewById(R.id.post_thumbnail_2));
        Intent post = shadowOf(blocked).getNextStartedActivity();
        assertEquals(FeedSinglePostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("p2", post.getStringExtra("post_id"));
    }

    @Test
    public void aNewPostReloadsTheProfile() throws Exception {
        signIn("ann@example.com");
        AppCompatActivity host = show(new MyProfileFragment());
        idleUntil(() -> "ann".equals(text(host, R.id.profile_username_text)));
        assertEquals("0", text(host, R.id.photos_count_text));

        // Opens the new-post screen through FeedNewPostTest's helper; submitting should make the
        // profile reload and count the new photo.
        FeedNewPostActivity newPost = com.seltatia.feed.newpost.ui.FeedNewPostTest.open();
        newPost.findViewById(R.id.post_submit).performClick();
        idleUntil(() -> "1".equals(text(host, R.id.photos_count_text)));
        assertEquals("1", text(host, R.id.photos_count_text));
    }

    @Test
    public void withTheServerDownTheRetrySnackbarShows() throws Exception {
        signIn("ann@example.com");
        // Stopped after signing in, so the profile request cannot reach the server.
        server.stop();

        AppCompatActivity host = show(new MyProfileFragment());
        View root = host.findViewById(R.id.profile_root_view);
        String error = host.getString(R.string.network_error_message);
        // The message is searched for anywhere under profile_root_view.
        idleUntil(() -> showsText(root, error));
        assertEquals(true, showsText(root, error));
        // The username stays empty because no profile was loaded.
        assertEquals("", text(host, R.id.profile_username_text));
    }
}
