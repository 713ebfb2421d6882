package app.starter.callbacks;

/** The save-photos consent service; {@link ConsentManager} is its implementation. */
public interface ConsentService {
}
