/*
 * Writes one request line into the debug logger's cache, taken from the app component, then opens
 * the debug screen and checks that its list holds exactly that line.
 */
package com.seltatia.debug;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.settings.DebugLoggerCache;
import com.renrevo.R;
import com.seltatia.PrismaApplication;

/** The debug screen lists the logged lines. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    @Test
    public void showsLoggedLines() {
        // This is the cache the screen reads, so a line added here appears in its list.
        DebugLoggerCache cache = (DebugLoggerCache) PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).sessionProvider.get();
        new DebugLogger(cache).addRequest("api>>>>>GET /feed/list 200");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measures and lays out the list by hand so the RecyclerView creates its rows; without a
        // layout it has no children to count.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        assertEquals("api>>>>>GET /feed/list 200", ((TextView) list.getChildAt(0).findViewById(R.id.debug_text)).getText().toString());
    }
}
