package app.feed;

import k0.B_2;
import k0.G_2;

public final class TimedAction extends G_2
{
    public final int kind;

    /**
     * The kind value tells instances apart; ActionPair creates kinds 0 and 1.
     */
    public TimedAction(final B_2 context, final int kind) {
        super(context);
        this.kind = kind;
    }
}
