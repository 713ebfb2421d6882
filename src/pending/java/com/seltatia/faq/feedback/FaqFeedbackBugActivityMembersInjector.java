package com.seltatia.faq.feedback;

import com.seltatia.bugfeedback.BugFeedbackManager;
import com.seltatia.logging.api.LoggingUtil;

import dagger.MembersInjector;

public final class FaqFeedbackBugActivityMembersInjector implements MembersInjector<FaqFeedbackBugActivity> {
    /**
     * Plain field assignment with no null check, so the target fields must be visible to this
     * class.
     */
    public static void injectBugFeedbackManager(FaqFeedbackBugActivity instance, BugFeedbackManager bugFeedbackManager) {
        instance.bugFeedbackManager = bugFeedbackManager;
    }

    public static void injectDependency(FaqFeedbackBugActivity instance, LoggingUtil dependency) {
        instance.loggingUtil = dependency;
    }
}
