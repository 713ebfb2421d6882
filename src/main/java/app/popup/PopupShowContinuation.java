/*
 * Resuming stores the incoming value in result, then calls bindContent again with null content and
 * this object as continuation, so the call works from the values held in the fields.
 */
package app.popup;

import com.seltatia.widgets.popup.PopupView;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps PopupView.bindContent state across suspension. Its fields hold the locals of the
 * suspended call.
 */
public final class PopupShowContinuation extends ContinuationImpl {
    public PopupView popup;
    public PopupContent content;
    public Object result;
    public int state;
    public final PopupView view;

    public PopupShowContinuation(PopupView view2, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.view = view2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a stored step of 1 becomes
        // -2147483647 and its low bits are kept.
        this.state |= Integer.MIN_VALUE;
        return this.view.bindContent(null, this);
    }
}
