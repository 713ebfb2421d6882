/*
 * Seeds the StubServer with two users blocked by ann and signs ann in through the session store.
 * It then opens the blocked users screen and checks its rows and one unblock. The io scheduler is
 * swapped for trampoline in setup and reset in teardown, so loads and the unblock run on the
 * calling thread in the order they are asked for. The list's rows exist only after it is laid out,
 * so the polls lay it out again on every round.
 */
package com.seltatia.blocked;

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
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StubServer;

/** The blocked users screen, opened with its intent by a signed-in user who blocked two others. */
@RunWith(RobolectricTestRunner.class)
public class BlockedUsersTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        // Loads and the unblock run at once, in the order asked: the reload that the list's layout
        // asks for ends before the tap, so it can't bring back a row the tap changed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        // Reset comes before stop so that later tests get the normal io scheduler back.
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * Runs at most 100 rounds of idling plus a 50 ms sleep, and returns without failing on
     * timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * True only when some attached row shows exactly name and its unblock button is visible; rows
     * without the name view are skipped.
     */
    private static boolean unblockShownFor(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView shown = row.findViewById(R.id.user_username_text);
            if (shown != null && name.contentEquals(shown.getText())
                    && row.findViewById(R.id.unblock_button).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    /**
     * Names of the rows now attached to the list, in child order; rows that are not laid out are
     * not included.
     */
    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_username_text);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheBlockedUsersAndUnblocksOne() throws Exception {
        server.block("ann@example.com", "bob@example.com");
        server.block("ann@example.com", "cat@example.com");
        // The screen reads the signed-in user from this store, so the id and the server's token
        // are set before the activity is built.
        AuthSessionStore session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).createAuthHelper();
        session.setUserId("ann");
        session.setAuthToken(server.signIn("ann@example.com"));

        BlockedUsersActivity activity = Robolectric.buildActivity(BlockedUsersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockedUsersActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.feed_users_list);
        // A first layout at phone size creates the initial rows, and the poll below repeats it as
        // the loaded data arrives.
        list.layout(0, 0, 1080, 1920);
        idleUntil(() -> { list.layout(0, 0, 1080, 1920); return shownNames(list).size() == 2; });
        assertEquals(List.of("bob", "cat"), shownNames(list));

        // Child 0 is bob's row, per the order just asserted.
        View unblock = list.getChildAt(0).findViewById(R.id.unblock_button);
        unblock.performClick();
        // The server's own list decides the unblock; one entry left means the request arrived.
        idleUntil(() -> server.blockedBy("ann@example.com").size() == 1);
        assertEquals(List.of("cat"), server.blockedBy("ann@example.com"));
        // The row hides its button; a later page load may instead drop bob's row.
        idleUntil(() -> { list.layout(0, 0, 1080, 1920); return !unblockShownFor(list, "bob"); });
        assertEquals(false, unblockShownFor(list, "bob"));
    }
}
