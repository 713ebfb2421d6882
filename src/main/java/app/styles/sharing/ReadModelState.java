/*
 * Continuation state for StyleImageUploader.uploadImage. On resumption it stores the result, sets
 * label's sign bit to mark a resumption, and calls uploadImage again with a null argument and this
 * object.
 */
package app.styles.sharing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ReadModelState extends ContinuationImpl {
    public Object result;
    public int label;
    public final StyleImageUploader owner;

    public ReadModelState(StyleImageUploader styleImageUploader, Continuation continuation) {
        super(continuation);
        this.owner = styleImageUploader;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadImage(null, this);
    }
}
