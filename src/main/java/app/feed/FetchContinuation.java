/*
 * Suspension state for IntercomRepository.fetchFeed. It stores the resumed result and the label,
 * and on resume calls fetchFeed again with itself.
 */
package app.feed;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public IntercomRepository repository;
    public Object object;
    public int label;
    public final IntercomRepository owner;

    public FetchContinuation(final IntercomRepository owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        this.object = object;
        // Sets the sign bit of label, which marks the next fetchFeed call as a resumption rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFeed(this);
    }
}
