package di;

import analytics.events.AppComponent;

import com.seltatia.feedback.FeedbackSender;

import dagger.internal.Preconditions;

/**
 * Builder of the FAQ screens' component: set the application component, then build.
 */
public final class LibraryMapper {
    public AppComponent application;

    public static LibraryMapper getInstance() {
        return new LibraryMapper();
    }

    public static LibraryMapper createBuilder() {
        return new LibraryMapper();
    }

    public LibraryMapper component(AppComponent appComponent) {
        this.application = Preconditions.checkNotNull(appComponent);
        return this;
    }

    public Component build() {
        Preconditions.checkBuilderRequirement(application, AppComponent.class);
        return new Component(application);
    }

    public static final class Component {
        public final AppComponent source;

        Component(AppComponent source) {
            this.source = source;
        }

        public AppComponent source() {
            return source;
        }

        /** A new sender on every call, each with its own device information. */
        public FeedbackSender provideTaskRunner() {
            return new FeedbackSender(source.createAnalyticsClient());
        }
    }
}
