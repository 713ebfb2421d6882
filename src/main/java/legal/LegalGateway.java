package legal;

/** Tells whether the current legal terms still have to be accepted. */
public interface LegalGateway {
    boolean isAcceptanceNeeded();
}
