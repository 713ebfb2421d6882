/*
 * Binds the onboarding activity's skip button, view pager and page indicator from a root view into
 * its fields, and clears them on unbind. The skip button is looked up as a plain View with no type
 * check, while the other two must match their declared classes or the lookup fails.
 */
package com.seltatia.onboarding.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.onboarding.widget.DisableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class OnboardingActivity_ViewBinding implements Unbinder {
    private OnboardingActivity target;

    public OnboardingActivity_ViewBinding(OnboardingActivity onboardingActivity, View view) {
        this.target = onboardingActivity;
        onboardingActivity.skipButton = Utils.findRequiredView(view, R.id.onboarding_skip, "field 'skipButton'");
        onboardingActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.onboarding_view_pager, "field 'viewPager'", DisableViewPager.class);
        onboardingActivity.viewPagerIndicator = Utils.findRequiredViewAsType(view, R.id.onboarding_view_pager_indicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        OnboardingActivity onboardingActivity = this.target;
        if (onboardingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields turns any repeat unbind into the exception above.
        this.target = null;
        onboardingActivity.skipButton = null;
        onboardingActivity.viewPager = null;
        onboardingActivity.viewPagerIndicator = null;
    }
}
