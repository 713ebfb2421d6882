/*
 * Binds the onboarding fragment's image, title and description views from a root view into the
 * fragment's fields, and clears them again on unbind. The constructor looks up each view by id and
 * fails if the view is missing or has the wrong type, so the layout must contain all three.
 */
package com.seltatia.onboarding.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.onboarding.widget.OnboardingImageView;

public final class OnboardingFragment_ViewBinding implements Unbinder {
    private OnboardingFragment target;

    public OnboardingFragment_ViewBinding(OnboardingFragment onboardingFragment, View view) {
        this.target = onboardingFragment;
        onboardingFragment.imageView = Utils.findRequiredViewAsType(view, R.id.onboarding_image_view, "field 'imageView'", OnboardingImageView.class);
        onboardingFragment.titleView = Utils.findRequiredViewAsType(view, R.id.onboarding_title, "field 'titleView'", TextView.class);
        onboardingFragment.descView = Utils.findRequiredViewAsType(view, R.id.onboarding_desc, "field 'descView'", TextView.class);
    }

    @Override
    public void unbind() {
        OnboardingFragment onboardingFragment = this.target;
        if (onboardingFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind call hit the exception above
        // instead of silently clearing fields again.
        this.target = null;
        onboardingFragment.imageView = null;
        onboardingFragment.titleView = null;
        onboardingFragment.descView = null;
    }
}
