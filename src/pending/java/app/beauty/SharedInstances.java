package app.beauty;

import app.network.LimitedDispatcher;

public abstract class SharedInstances {

    /**
     * One dispatcher, created at class load and shared by every caller.
     */
    public static final LimitedDispatcher dispatcher = new LimitedDispatcher(2);

}
