/*
 * Callers assign the public host field directly. The subComponent method checks it and wraps it in
 * a Component whose only service is a FeedbackSender.
 */
package h1;

import analytics.events.AppComponent;

import com.seltatia.feedback.FeedbackSender;

import dagger.internal.Preconditions;

/**
 * Builder of the FAQ article screens' component: set the host component, then create it.
 */
public final class LibraryMapper {
    public AppComponent host;

    public static LibraryMapper builder() {
        return new LibraryMapper();
    }

    public Component subComponent() {
        // Throws IllegalStateException while host is still null.
        Preconditions.checkBuilderRequirement(host, AppComponent.class);
        return new Component(host);
    }

    public static final class Component {
        private final AppComponent host;

        Component(AppComponent host) {
            this.host = host;
        }

        /**
         * Builds a new sender on each call from what host.createAnalyticsClient returns then.
         */
        public FeedbackSender feedbackSender() {
            return new FeedbackSender(host.createAnalyticsClient());
        }
    }
}
