/*
 * Sets the Experiments field of an OnboardingActivity. injectMembers takes one value from the
 * provider given at construction and passes it to the static injectExperiments, which can also be
 * called on its own with a value already in hand.
 */
package com.seltatia.onboarding.legacy;

import com.seltatia.experimentation.Experiments;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
    private final Provider<Experiments> experimentsProvider;

    public OnboardingActivity_MembersInjector(Provider<Experiments> experimentsProvider) {
        this.experimentsProvider = experimentsProvider;
    }

    @Override
    public void injectMembers(OnboardingActivity instance) {
        // get() runs again on every injectMembers call, so each activity asks the provider for its
        // own value.
        injectExperiments(instance, experimentsProvider.get());
    }
    /**
     * Writes the field directly, so the activity field must stay non-private and in this package.
     */
    public static void injectExperiments(OnboardingActivity onboardingActivity, Experiments experiments) {
        onboardingActivity.experiments = experiments;
    }
}
