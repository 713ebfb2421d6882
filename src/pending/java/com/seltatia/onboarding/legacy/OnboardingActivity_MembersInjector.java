package com.seltatia.onboarding.legacy;

import com.seltatia.experimentation.Experiments;

import dagger.MembersInjector;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
    /**
     * Writes the field directly, so the activity field must stay non-private and in this package.
     */
    public static void injectExperiments(OnboardingActivity onboardingActivity, Experiments experiments) {
        onboardingActivity.experiments = experiments;
    }
}
