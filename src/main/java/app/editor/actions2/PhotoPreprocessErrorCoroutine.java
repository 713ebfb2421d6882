/*
 * Coroutine body that reports a photo preprocessing failure. It logs the event and shows a long
 * toast with a string resource on the editor view. It then starts a child coroutine on the default
 * dispatcher that hands the view to finishAfterDelayCoroutine. The body runs to completion without
 * suspending.
 */
package app.editor.actions2;

import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import launcher.CoroutineLauncher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import timber.log.Timber;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.seltatia.editor.presentation.EditorView;

public final class PhotoPreprocessErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final EditorView view;

    public PhotoPreprocessErrorCoroutine(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.view = editorView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhotoPreprocessErrorCoroutine photoPreprocessErrorCoroutine = new PhotoPreprocessErrorCoroutine(this.view, continuation);
        // The scope passed to create is kept so that invokeSuspend can launch the follow-up
        // coroutine inside it.
        photoPreprocessErrorCoroutine.scope = obj;
        return photoPreprocessErrorCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScopeHolder, Object continuation) {
        return ((PhotoPreprocessErrorCoroutine) create((CoroutineScope) coroutineScopeHolder, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Timber.i("Photo preprocess error");
        EditorView view = this.view;
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(view, view.getString(2131886839), 1).show();
        // The follow-up is launched rather than awaited, so this body returns at once while the
        // follow-up runs on a background thread.
        CoroutineLauncher.launch(scope, Dispatchers.getDefault(), (s, c) -> FinishAfterDelayCoroutineKt.finishAfterDelayCoroutine(view, c), 2);
        return Unit.INSTANCE;
    }
}
