/*
 * Continuation state for StyleImageUploader.cacheProcessedImage. It holds the resume result, a
 * label and two extra slots. Resuming calls that method again with null arguments and this object
 * as its continuation.
 */
package app.styles.sharing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.io.File;

public final class DownloadModelState extends ContinuationImpl {
    public final StyleImageUploader owner;

    public DownloadModelState(StyleImageUploader styleImageUploader, Continuation continuation) {
        super(continuation);
        this.owner = styleImageUploader;
    }

    public File modelFile;
    public StyleImageUploader source;
    public Object result;
    public int label;

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so the method reuses this
        // object instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.cacheProcessedImage(null, null, null, this);
    }
}
