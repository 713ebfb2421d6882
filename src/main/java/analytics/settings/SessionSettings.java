package analytics.settings;

/**
 * The debug session settings that the API address is chosen with; one per component.
 */
public final class SessionSettings {
}
