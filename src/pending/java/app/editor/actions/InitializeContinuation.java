/*
 * Continuation for a suspended handleSave call on the stored handler. On resume it records the
 * result, marks continuationState with the sign bit and calls handleSave again with itself. This
 * class does not write the handler, state, SaveEvent or style fields.
 */
package app.editor.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.seltatia.editor.domain.EditorFeature;
import com.seltatia.editor.domain.EditorFeatureHandler;
import com.seltatia.library.model.LibraryStyle;

public final class InitializeContinuation extends ContinuationImpl {
    public EditorFeatureHandler repository;
    public EditorFeature.State state;
    public SaveEvent selectedFeature;
    public LibraryStyle libraryStyle;
    public Object result;
    public int continuationState;
    public final EditorFeatureHandler repository2;

    public InitializeContinuation(EditorFeatureHandler repository2, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository2 = repository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; for example, a state of 1 becomes -2147483647 after the OR.
        this.continuationState |= Integer.MIN_VALUE;
        return this.repository2.handleSave(null, null, this);
    }
}
