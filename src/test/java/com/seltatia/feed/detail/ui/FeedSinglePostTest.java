/*
 * Opens the single-post screen in Robolectric for a post seeded on a fresh stub server with one
 * like and one comment. It waits until the list holds exactly one row, then checks the title,
 * author and counts shown. It then clicks the comments and likes views and checks which activity
 * each click starts. idleUntil polls the main looper with short sleeps for up to about 5 seconds.
 */
package com.seltatia.feed.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.seltatia.R;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.likes.ui.PostLikesActivity;
import server.StubServer;

/** The single post screen, opened with its intent for a post with a like and a comment. */
@RunWith(RobolectricTestRunner.class)
public class FeedSinglePostTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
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
     * Measures and lays out the list at 1080×1920, then returns its child only when exactly one is
     * attached, else null. Waiting for non-null therefore also waits for the post to load.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() == 1 ? list.getChildAt(0) : null;
    }

    @Test
    public void showsThePostAndOpensItsCommentsAndLikers() throws Exception {
        String post = server.addPost("bob@example.com", "sunset");
        server.like(post, "cat@example.com");
        server.comment(post, "cat@example.com", "nice");

        // This screen reads its id from the lowercase "post_id" extra, while the comments screen
        // it opens uses "POST_ID".
        FeedSinglePostActivity activity = Robolectric.buildActivity(FeedSinglePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedSinglePostActivity.class).putExtra("post_id", post)).setup().get();
        RecyclerView list = activity.findViewById(R.id.feed_details_list);
        idleUntil(() -> row(list) != null);
        View row = row(list);
        assertEquals("sunset", ((TextView) row.findViewById(R.id.feed_item_post)).getText().toString());
        assertEquals("bob", ((TextView) row.findViewById(R.id.feed_item_subtitle)).getText().toString());
        // With one like and one comment, both counts use the singular form.
        assertEquals("1 like", ((TextView) row.findViewById(R.id.feed_item_likes)).getText().toString());
        assertEquals("1 comment", ((TextView) row.findViewById(R.id.feed_item_comments)).getText().toString());

        row.findViewById(R.id.feed_item_comments).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedItemCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comments intent passes on the same post id the screen was opened with.
        assertEquals(post, comments.getStringExtra("POST_ID"));
        row.findViewById(R.id.feed_item_likes).performClick();
        // A click on the likes count starts PostLikesActivity.
        assertEquals(PostLikesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
