/*
 * Bundles the editor view with its feature, router and two mappers, and gives them a coroutine
 * scope tied to the view. The constructor rejects null arguments, then reads the view's coroutine
 * context and Android lifecycle and builds a binder from the two. Its own context is the view's
 * context plus a fresh Job whose parent is the view's Job. Cancelling the view's Job therefore
 * also cancels work started here, while this scope's Job can still be cancelled on its own.
 */
package app.editor.actions2;

import app.editor.actions.WishToActionMapper;
import app.flow2.ConnectorScope;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import editor.style.StylesLibraryStateMapper;
import com.seltatia.editor.domain.EditorFeature;
import com.seltatia.editor.domain.EditorRouter;
import com.seltatia.mvi.android.lifecycle.CreateDestroyBinderLifecycle;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

import com.seltatia.editor.presentation.EditorView;

public final class EditorCoroutineScope implements CoroutineScope {

    /**
     * Binder built from the view's coroutine context and a create/destroy wrapper around the
     * view's Android lifecycle.
     */
    public final ConnectorScope binder;
    public final EditorView view;
    public final EditorFeature feature;
    public final EditorRouter router;
    public final WishToActionMapper wishToActionMapper;
    public final StylesLibraryStateMapper stateToViewStateMapper;
    private final CoroutineContext scopeContext;

    public EditorCoroutineScope(EditorView editorView, EditorFeature editorFeature, EditorRouter editorRouter, WishToActionMapper wishToActionMapper, StylesLibraryStateMapper stylesLibraryStateMapper) {
        Intrinsics.checkNotNullParameter(editorView, "view");
        Intrinsics.checkNotNullParameter(editorFeature, "feature");
        Intrinsics.checkNotNullParameter(editorRouter, "router");
        Intrinsics.checkNotNullParameter(wishToActionMapper, "wishToActionMapper");
        Intrinsics.checkNotNullParameter(stylesLibraryStateMapper, "stateToViewStateMapper");
        CoroutineContext coroutineContext = editorView.getCoroutineContext();
        Intrinsics.checkNotNullParameter(coroutineContext, "parentCoroutineContext");
        androidx.lifecycle.Lifecycle androidLifecycle = editorView.getLifecycle();
        Intrinsics.checkNotNullParameter(androidLifecycle, "androidLifecycle");
        CreateDestroyBinderLifecycle lifecycle = new CreateDestroyBinderLifecycle(androidLifecycle);
        this.binder = new ConnectorScope(coroutineContext, lifecycle);
        this.view = editorView;
        this.feature = editorFeature;
        this.router = editorRouter;
        this.wishToActionMapper = wishToActionMapper;
        this.stateToViewStateMapper = stylesLibraryStateMapper;
        // If the view's context holds no Job, get returns null and the new Job has no parent, so
        // it is not cancelled together with the view.
        this.scopeContext = coroutineContext.plus(JobKt.Job((Job) coroutineContext.get(Job.Key)));
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // The context is built once from the view's context plus a child Job of the view's Job.
        // It is cached for the lifetime of this scope.
        return this.scopeContext;
    }
}
