package com.seltatia.consent;

import com.seltatia.core.services.LegalDependency;

import dagger.MembersInjector;

public final class LegalActivity_MembersInjector implements MembersInjector<LegalActivity> {

    /**
     * Writes the field directly, so a null dependency is stored unchecked.
     */
    public static void injectDependency(LegalActivity legalActivity, LegalDependency dependency) {
        legalActivity.dependency = dependency;
    }
}
