/*
 * Coroutine body that applies a stored view state to the editor at most once. The flag
 * isPendingStateApplied is set before the state is checked, so later runs return at once even if
 * there was nothing to apply the first time. The stored state is cleared before applyViewState, so
 * the same state is not applied twice.
 */
package app.editor.actions2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.seltatia.editor.presentation.EditorView;

public final class ApplyPendingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorView view;

    public ApplyPendingStateCoroutine(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.view = editorView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyPendingStateCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScopeHolder, Object continuation) {
        return ((ApplyPendingStateCoroutine) create((CoroutineScope) coroutineScopeHolder, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditorView view = this.view;
        boolean applied = view.isPendingStateApplied;
        Unit unit = Unit.INSTANCE;
        if (applied) {
            return unit;
        }
        view.isPendingStateApplied = true;
        EditorViewState editorViewState = view.viewState;
        // No pending state: the flag stays set and nothing is applied.
        if (editorViewState == null) {
            return unit;
        }
        // Clearing the field first means any other code that reads viewState finds null instead of
        // the same state.
        view.viewState = null;
        view.applyViewState(editorViewState);
        return unit;
    }
}
