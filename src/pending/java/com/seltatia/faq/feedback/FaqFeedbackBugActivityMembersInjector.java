/*
 * Fills the bugFeedbackManager and loggingUtil fields of an existing FaqFeedbackBugActivity.
 * injectMembers takes one value from each provider and hands it to the matching static setter,
 * manager first, then logging. The static setters can also be called on their own with values
 * already at hand.
 */
package com.seltatia.faq.feedback;

import com.seltatia.bugfeedback.BugFeedbackManager;
import com.seltatia.logging.api.LoggingUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqFeedbackBugActivityMembersInjector implements MembersInjector<FaqFeedbackBugActivity> {
    private final Provider<BugFeedbackManager> bugFeedbackManagerProvider;
    private final Provider<LoggingUtil> dependencyProvider;

    public FaqFeedbackBugActivityMembersInjector(Provider<BugFeedbackManager> bugFeedbackManagerProvider, Provider<LoggingUtil> dependencyProvider) {
        this.bugFeedbackManagerProvider = bugFeedbackManagerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public void injectMembers(FaqFeedbackBugActivity instance) {
        injectBugFeedbackManager(instance, bugFeedbackManagerProvider.get());
        injectDependency(instance, dependencyProvider.get());
    }

    /**
     * Plain field assignment with no null check, so the target fields must be visible to this
     * class.
     */
    public static void injectBugFeedbackManager(FaqFeedbackBugActivity instance, BugFeedbackManager bugFeedbackManager) {
        instance.bugFeedbackManager = bugFeedbackManager;
    }

    /**
     * The provider and parameter named dependency supply the activity's loggingUtil field, again
     * by plain assignment.
     */
    public static void injectDependency(FaqFeedbackBugActivity instance, LoggingUtil dependency) {
        instance.loggingUtil = dependency;
    }
}
