/*
 * Keeps a suspended maybeShowAutoPaywall call on the stored handler resumable: each resume records
 * the result, marks the state and calls that method again with this continuation.
 */
package app.editor.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.seltatia.editor.domain.EditorFeatureHandler;

public final class ApplyImageContinuation extends ContinuationImpl {
    public EditorFeatureHandler repository;
    public Object result;
    public int continuationState;
    public final EditorFeatureHandler repository2;

    public ApplyImageContinuation(EditorFeatureHandler repository2, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository2 = repository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits; for example, a
        // state of 2 becomes -2147483646.
        this.continuationState |= Integer.MIN_VALUE;
        return this.repository2.maybeShowAutoPaywall(null, this);
    }
}
