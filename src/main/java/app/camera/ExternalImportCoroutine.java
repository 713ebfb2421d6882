/*
 * Coroutine body that moves from ExternalImportActivity to the editor: it starts StarterActivity
 * and EditorView together, suppresses the transition animation and finishes itself. invoke creates
 * a fresh instance through create and runs invokeSuspend at once, so all three steps happen before
 * invoke returns Unit.
 */
package app.camera;

import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import com.seltatia.camera.ui.ExternalImportActivity;
import com.seltatia.editor.presentation.EditorView;
import com.seltatia.starter.StarterActivity;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ExternalImportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExternalImportActivity activity;

    public ExternalImportCoroutine(ExternalImportActivity externalImportActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = externalImportActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExternalImportCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object coroutine) {
        CoroutineScope global = (CoroutineScope) value;
        Continuation continuation = (Continuation) coroutine;
        Unit unit = Unit.INSTANCE;
        ((ExternalImportCoroutine) create(global, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume result is rethrown before any activity is started.
        ResultKt.throwOnFailure(obj);
        int importCompanion = ExternalImportActivity.EXTRA_TIMER;
        int editorCompanion = EditorView.REQUEST_CODE;
        // startActivities puts the last intent on top, so swapping the array order would show the
        // starter screen instead of the editor; the editor intent carries KEY_BUNDLE_SOURCE set to
        // image_picker.
        ExternalImportActivity externalImportActivity = this.activity;
        // the starter screen stays below the editor in the back stack
        externalImportActivity.startActivities(new Intent[]{new Intent(externalImportActivity, StarterActivity.class), new Intent(externalImportActivity, EditorView.class).putExtra("KEY_BUNDLE_SOURCE", "image_picker")});
        // Passing 0 for both animations makes the switch show no transition.
        externalImportActivity.overridePendingTransition(0, 0);
        // Finishing after the start removes the import screen from the back stack.
        externalImportActivity.finish();
        return Unit.INSTANCE;
    }
}
