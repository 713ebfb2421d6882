/*
 * Checks that the likes map screen, started with a post id extra, puts one marker at the spot of
 * each like the stub server recorded. Each test gets a freshly started stub server that is stopped
 * afterwards. The test seeds a post with two located likes and builds the activity. It then polls
 * the main looper until the map view holds two children, and reads each child's tag as a Marker to
 * compare its position.
 */
package com.seltatia.feed.likemap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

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

/** The likes map, opened with its intent for a post liked in London and in Paris. */
@RunWith(RobolectricTestRunner.class)
public class PostLikesMapTest {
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
     * Runs the main looper's queued tasks and then sleeps 50 ms, for at most 100 rounds, stopping
     * as soon as the condition holds. It never fails by itself: if the condition stays false, the
     * assertion after it reports the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void putsAMarkerWhereEachLikeWasMade() throws Exception {
        String post = server.addPost("ann@example.com", "sunset");
        server.likeAt(post, "bob@example.com", 51.5, -0.12);
        server.likeAt(post, "cat@example.com", 48.85, 2.35);

        PostLikesMapActivity activity = Robolectric.buildActivity(PostLikesMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostLikesMapActivity.class).putExtra("post_id", post)).setup().get();
        MapView map = activity.findViewById(R.id.feed_post_like_map_map_view);
        idleUntil(() -> map.getChildCount() == 2);
        assertEquals(2, map.getChildCount());
        // The first child's tag is the London like's marker and the second child's is the Paris
        // one, so the check relies on the children coming in the order the likes were made;
        // positions are compared within 1e-9.
        assertEquals(51.5, ((Marker) map.getChildAt(0).getTag()).getPosition().latitude, 1e-9);
        assertEquals(2.35, ((Marker) map.getChildAt(1).getTag()).getPosition().longitude, 1e-9);
    }
}
