package params;

// Marks a parameter that has no value
public abstract class Sentinel {
    /**
     * Compared by identity, so only this exact instance marks absence.
     */
    public static final Object UNDEFINED = new Object();
}
