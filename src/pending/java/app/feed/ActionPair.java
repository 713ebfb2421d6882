package app.feed;

import k0.B_2;

public final class ActionPair
{
    public final B_2 context;
    public final TimedAction first;
    public final TimedAction second;

    public ActionPair(final B_2 context) {
        this.context = context;
        // Both actions share one context; kind 0 is first, kind 1 second.
        this.first = new TimedAction(context, 0);
        this.second = new TimedAction(context, 1);
    }
}
