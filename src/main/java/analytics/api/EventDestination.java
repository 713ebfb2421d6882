package analytics.api;

import java.util.List;

import analytics.events.DependencyProvider;

/**
 * An analytics system that events are sent to. AppAnalytics hands an event only to the
 * destinations whose name is in the event's list.
 */
public interface EventDestination {
    String getName();

    void track(DependencyProvider event, List flags);
}
