/*
 * Picks the DelayScheduler stored in MAIN_DISPATCHER once, at class initialisation. The holder in
 * n_2.a is used when the system property kotlinx.coroutines.main.delay parses as true and that
 * holder implements DelayScheduler. In every other case B_2.o is used.
 */
package app.coroutines;

public abstract class MainDispatcherHolder {
    public static final DelayScheduler MAIN_DISPATCHER;

    static {
        // Reading this static field makes u_2 initialise before the property is checked.
        int ignored = kotlinx.coroutines.internal.u_2.a;
        String property;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
            property = null;
        }
        DelayScheduler delay;
        // Boolean.parseBoolean accepts only "true", ignoring case, so any other text picks B_2.o.
        if (property != null && Boolean.parseBoolean(property)) {
            kotlinx.coroutines.scheduling.d_2 defaultDispatcher = Dispatchers.DEFAULT;
            CoroutineContextHolder coroutineContextHolder = kotlinx.coroutines.internal.n_2.a;
            F6.a_2 innerDispatcher = ((F6.a_2) coroutineContextHolder).l;
            delay = !(coroutineContextHolder instanceof DelayScheduler) ? B_2.o : (DelayScheduler) coroutineContextHolder;
        } else {
            delay = B_2.o;
        }
        MAIN_DISPATCHER = delay;
    }
}
