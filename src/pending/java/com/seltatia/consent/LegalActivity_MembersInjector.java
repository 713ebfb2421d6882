/*
 * Fills the dependency field of a LegalActivity. The create method wraps a provider in an
 * injector, and each injectMembers call pulls one value from that provider and passes it to the
 * static injectDependency, which does the assignment.
 */
package com.seltatia.consent;

import com.seltatia.core.services.LegalDependency;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LegalActivity_MembersInjector implements MembersInjector<LegalActivity> {
    private final Provider<LegalDependency> dependencyProvider;

    public LegalActivity_MembersInjector(Provider<LegalDependency> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<LegalActivity> create(Provider<LegalDependency> dependencyProvider) {
        return new LegalActivity_MembersInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(LegalActivity instance) {
        // The provider is queried on every call, so each activity gets whatever value the provider
        // supplies at that moment.
        injectDependency(instance, dependencyProvider.get());
    }

    /**
     * Writes the field directly, so a null dependency is stored unchecked.
     */
    public static void injectDependency(LegalActivity legalActivity, LegalDependency dependency) {
        legalActivity.dependency = dependency;
    }
}
