package app.editor.actions2;

import android.widget.Toast;

import app.coroutines.CoroutineScopeHolder;
import app.coroutines.Dispatchers;
import app.coroutines2.SuspendLambda;
import coroutine.context.Continuation;
import launcher.CoroutineLauncher;
import suspension.CoroutineSuspendState;
import result.ResultUtils;
import logging.Logger2;
import functions.SuspendFunction2;
import util.functional.UnitResult;

import com.seltatia.editor.presentation.EditorView;

/**
 * Logs the error, shows a long toast, then launches the finishing coroutine without waiting for
 * it.
 */
public final class PhotoPreprocessErrorCoroutine extends SuspendLambda implements SuspendFunction2 {

    public Object scope;
    public final EditorView view;

    public PhotoPreprocessErrorCoroutine(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.view = editorView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhotoPreprocessErrorCoroutine photoPreprocessErrorCoroutine = new PhotoPreprocessErrorCoroutine(this.view, continuation);
        // The receiver scope is kept because invokeSuspend needs it to launch the child coroutine.
        photoPreprocessErrorCoroutine.scope = obj;
        return photoPreprocessErrorCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScopeHolder, Object continuation) {
        return ((PhotoPreprocessErrorCoroutine) create((CoroutineScopeHolder) coroutineScopeHolder, (Continuation) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState state = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CoroutineScopeHolder scope = (CoroutineScopeHolder) this.scope;
        Logger2.info("Photo preprocess error");
        EditorView view = this.view;
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(view, view.getString(2131886839), 1).show();
        // The finish runs as a separate coroutine in the same scope on the default dispatcher.
        // This coroutine returns at once.
        CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, new FinishAfterDelayCoroutine(view, null), 2);
        return UnitResult.INSTANCE;
    }
}
