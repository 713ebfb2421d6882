/*
 * Coroutine body that sets the editor's hint title and description to two string resources and
 * then shows the hint container, all in one pass without suspending. It follows the same steps as
 * the processing hint and differs only in the resource ids. Both therefore write the same panel,
 * and whichever runs last decides what it shows.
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

public final class ShowSaveHintCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorView view;

    public ShowSaveHintCoroutine(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.view = editorView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowSaveHintCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScopeHolder, Object continuation) {
        return ((ShowSaveHintCoroutine) create((CoroutineScope) coroutineScopeHolder, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the coroutine was resumed with a failure, so a failed start
        // never touches the views.
        ResultKt.throwOnFailure(obj);
        EditorView view = this.view;
        // Each access re-reads view.binding and throws UninitializedPropertyAccessException when
        // it is null, which leaves any text already written in place.
        ActivityEditorBinding binding = view.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.hintTitle.setText(2131886631);
        ActivityEditorBinding binding2 = view.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.hintDescription.setText(2131886630);
        ActivityEditorBinding binding3 = view.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The container is made visible only after both texts are written, so it never shows text
        // left over from an earlier hint.
        binding3.hintContainer.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
