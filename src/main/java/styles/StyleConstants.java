/*
 * Holds a single static ActionFactory, created with the argument 20 when the class loads.
 */
package styles;

import app.signin.ActionFactory;

public abstract class StyleConstants {
    public static final ActionFactory sharedPool = new ActionFactory(20);
}
