package app.coroutine;

import java.util.HashMap;

/**
 * Holds constants only; being abstract, it is never instantiated directly.
 */
public abstract class Defaults {
    /**
     * The default value of {@code int}: {@code 0}
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        new HashMap<>();
    }
}
