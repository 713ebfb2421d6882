/*
 * Empty holder whose constructor takes the onboarding module but keeps nothing.
 */
package onboarding;

public final class OnboardingFeatures {
    public OnboardingFeatures(OnboardingModule onboardingModule) {
    }
}
