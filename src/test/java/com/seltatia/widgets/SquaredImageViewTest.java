/*
 * Measures a SquaredImageView at exactly 200 px wide and 50 px high and expects its height to
 * follow the width.
 */
package com.seltatia.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquaredImageViewTest {

    @Test
    public void heightFollowsWidth() {
        Context context = RuntimeEnvironment.getApplication();
        SquaredImageView view = new SquaredImageView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // Equals the width, not the requested 50: the exact height spec is overridden.
        assertEquals(200, view.getMeasuredHeight());
    }
}
