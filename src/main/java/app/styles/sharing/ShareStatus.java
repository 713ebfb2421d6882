package app.styles.sharing;

/**
 * How a share ended: no chooser callback yet (unknown channel), or completed into a chosen app.
 */
public enum ShareStatus {
    UNKNOWN_CHANNEL,
    COMPLETE
}
