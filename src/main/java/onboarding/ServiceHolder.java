/*
 * Plain holder that keeps a reference to one onboarding module.
 */
package onboarding;

public final class ServiceHolder {
    public final OnboardingModule module;

    public ServiceHolder(OnboardingModule module) {
        this.module = module;
    }
}
