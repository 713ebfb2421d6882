/*
 * Coroutine body that fills the editor's hint panel with a title and description string resource
 * and then makes the panel visible. It never suspends, so one invokeSuspend call does all the
 * work. create ignores the scope argument because the body needs only the view.
 */
package app.editor.actions2;

import android.view.View;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import S3.ActivityEditorBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.seltatia.editor.presentation.EditorView;

public final class ShowProcessingHintCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorView view;

    public ShowProcessingHintCoroutine(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.view = editorView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowProcessingHintCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScopeHolder, Object continuation) {
        // invoke builds a fresh instance through create and runs it with Unit as the resumed
        // result.
        return ((ShowProcessingHintCoroutine) create((CoroutineScope) coroutineScopeHolder, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditorView view = this.view;
        // The binding is read again before each of the three UI writes. If it has not been set, an
        // UninitializedPropertyAccessException is thrown and nothing after that point runs.
        ActivityEditorBinding binding = view.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.hintTitle.setText(2131886215);
        ActivityEditorBinding binding2 = view.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.hintDescription.setText(2131886214);
        ActivityEditorBinding binding3 = view.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Visibility is set last, so the panel appears with both texts already in place.
        binding3.hintContainer.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
