/*
 * Opens LensaPromoActivity directly and checks the analytics event each action logs. Being shown
 * logs a view event. Get App logs a tap event and starts a VIEW of the lensa_link string. Close
 * logs a close event and finishes the screen.
 */
package com.seltatia.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltatia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The promo screen, opened with its intent: it reports being shown, opens its link, and closes. */
@RunWith(RobolectricTestRunner.class)
public class LensaPromoActivityTest {
    private static boolean logged(String event) {
        // Matches by event name only, so neither the parameters nor how often it was logged are
        // checked.
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents().stream().anyMatch(e -> e.name.equals(event));
    }

    @Test
    public void showsThenOpensTheLinkAndCloses() {
        LensaPromoActivity promo = Robolectric.buildActivity(LensaPromoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LensaPromoActivity.class)).setup().get();
        // Lets work posted while the screen starts run before the view event is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("lensa_promo_view_show"));

        promo.findViewById(R.id.vGetApp).performClick();
        Intent link = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(promo.getString(R.string.lensa_link), link.getDataString());
        assertTrue(logged("lensa_promo_get_tap"));

        promo.findViewById(R.id.vClose).performClick();
        assertTrue(promo.isFinishing());
        assertTrue(logged("lensa_promo_close_tap"));
    }
}
