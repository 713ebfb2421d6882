/*
 * Hands an Event to a backend, either directly or scheduled with a callback.
 */
package transport;

public interface Transport {

    void send(Event event);

    void schedule(Event event, TransportCallback callback);
}
