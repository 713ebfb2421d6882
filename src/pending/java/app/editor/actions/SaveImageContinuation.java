/*
 * Continuation for a suspended exportStyledJpeg call on the stored handler. Resuming saves the
 * result, marks the state and calls exportStyledJpeg again with this object.
 */
package app.editor.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.seltatia.editor.domain.EditorFeatureHandler;
import java.io.File;

public final class SaveImageContinuation extends ContinuationImpl {
    public File file;
    public Object result;
    public int continuationState;
    public final EditorFeatureHandler repository;

    public SaveImageContinuation(EditorFeatureHandler repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the other bits alone, so a state of 0 becomes
        // Integer.MIN_VALUE.
        this.continuationState |= Integer.MIN_VALUE;
        return this.repository.exportStyledJpeg(null, null, this);
    }
}
