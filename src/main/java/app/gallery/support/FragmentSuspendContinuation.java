/*
 * Continuation that resumes GalleryFragment.handlePickedImage: invokeSuspend saves the value it
 * was resumed with in result, marks label and calls the function again with null arguments and
 * this continuation.
 */
package app.gallery.support;

import android.net.Uri;
import android.view.View;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.seltatia.main.gallery.GalleryFragment;

import kotlin.coroutines.Continuation;

public final class FragmentSuspendContinuation extends ContinuationImpl {

    public GalleryFragment fragment;

    public Uri uri;

    public View view;

    public kotlinx.coroutines.sync.Mutex lock;

    public Object result;

    /**
     * The sign bit, -2147483648, marks a resumption while the lower bits are kept as they were.
     */
    public int label;

    public final GalleryFragment owner;

    public FragmentSuspendContinuation(GalleryFragment galleryFragment, Continuation continuation) {
        super(continuation);
        this.owner = galleryFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption before re-entering the suspend function.
        this.label |= -2147483648;
        return this.owner.handlePickedImage(null, null, this);
    }
}
