/*
 * Holds a config, a trigger list and a destination configuration, together with a mutable list of
 * event strings that starts empty. The sending flag is fixed at false.
 */
package analytics2;

import analytics.destinations.DestinationConfig;
import config.Config;

import java.util.ArrayList;
import java.util.List;

public final class PendingEvents {
    public static PendingEvents instance;

    public final Config config;
    public final List<String> trigger;
    public final DestinationConfig destinations;
    public final boolean sending = false;

    public final ArrayList<String> events = new ArrayList();

    public PendingEvents(Config config, List<String> trigger, DestinationConfig destinations) {
        this.config = config;
        this.trigger = trigger;
        this.destinations = destinations;
    }
}
