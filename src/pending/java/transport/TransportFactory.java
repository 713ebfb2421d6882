package transport;

/**
 * The top-level object used to load a {@link Transport}.
 */
public interface TransportFactory {

    /**
     * Instrumentation is a raw Class, so its type argument is not checked.
     */
    Transport getTransport(String backendName, Class instrumentation, Encoding encoding, Transformer transformer);
}
