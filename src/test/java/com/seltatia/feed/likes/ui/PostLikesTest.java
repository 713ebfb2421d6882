/*
 * Checks that the likes screen, started with the post id under "POST_ID", lists each named liker
 * and then a single row counting the anonymous likes. A stub server is started before each test
 * and stopped after it. The test seeds two named and two anonymous likes and opens the activity.
 * It then polls until the list shows three rows and compares their texts.
 */
package com.seltatia.feed.likes.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import com.seltatia.R;
import server.StubServer;

/** The likes screen, opened with its intent for a post liked by two users and two anonymous likes. */
@RunWith(RobolectricTestRunner.class)
public class PostLikesTest {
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
     * Idles the main looper and sleeps 50 ms per round, at most 100 rounds, and stops early once
     * the condition is true. A timeout is left for the following assertion to report.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Lays the list out at 1080x1920 so the RecyclerView creates and binds child views, then takes
     * each child's username text or, if it has none, its anonymous count text. Children with
     * neither are skipped. For two likers and two anonymous likes this gives "bob", "cat", "and 2
     * more".
     */
    private static List<String> shownRows(RecyclerView list) {
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_username_text);
            TextView anon = list.getChildAt(i).findViewById(R.id.anon_likes_count);
            if (name != null || anon != null) rows.add((name != null ? name : anon).getText().toString());
        }
        return rows;
    }

    @Test
    public void listsTheLikersThenTheAnonymousCount() throws Exception {
        String post = server.addPost("ann@example.com", "sunset");
        server.like(post, "bob@example.com");
        server.like(post, "cat@example.com");
        // A null liker records an anonymous like; the two of these are shown together as one count
        // row, not as two rows.
        server.like(post, null);
        server.like(post, null);

        PostLikesActivity activity = Robolectric.buildActivity(PostLikesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostLikesActivity.class).putExtra("POST_ID", post)).setup().get();
        RecyclerView list = activity.findViewById(R.id.feed_users_list);
        // Three rows are expected: the two named likers plus the one anonymous count row.
        idleUntil(() -> shownRows(list).size() == 3);
        assertEquals(List.of("bob", "cat", "and 2 more"), shownRows(list));
    }
}
