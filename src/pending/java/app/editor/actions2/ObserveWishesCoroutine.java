/*
 * Coroutine body that connects the two adjustment views to the editor. It transforms each view's
 * wish emitter with its own collector and starts collecting both in the scope given to create. The
 * list view is wired before the icon view. If either field is unset, an
 * UninitializedPropertyAccessException is thrown, and when the icon view is the missing one the
 * list collection has already been launched.
 */
package app.editor.actions2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutine.CoroutineUtilsKt;
import app.library2.AdjustmentsButtonsView;
import app.library2.AdjustmentsListView;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.seltatia.editor.presentation.EditorView;

public final class ObserveWishesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final EditorView view;

    public ObserveWishesCoroutine(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.view = editorView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveWishesCoroutine observeWishesCoroutine = new ObserveWishesCoroutine(this.view, continuation);
        // The scope is stored so that invokeSuspend can launch both collections in it.
        observeWishesCoroutine.scope = obj;
        return observeWishesCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScopeHolder, Object continuation) {
        ObserveWishesCoroutine observeWishesCoroutine = (ObserveWishesCoroutine) create((CoroutineScope) coroutineScopeHolder, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invoke discards what invokeSuspend returns and always returns Unit.
        observeWishesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScopeHolder = (CoroutineScope) this.scope;
        AdjustmentsListView adjustmentsListView = this.view.vOverlapToolAdjustments;
        if (adjustmentsListView != null) {
            // The list view's emitter is paired with AdjustmentsWishCollector and the icons with
            // AdjustmentIconsWishCollector, so the two sources stay separate.
            CoroutineUtilsKt.launchCollect(CoroutineUtilsKt.transform(new AdjustmentsWishCollector(this.view, null), adjustmentsListView.getWishEmitter()), coroutineScopeHolder);
            AdjustmentsButtonsView adjustmentsButtonsView = this.view.vOverlapToolAdjustmentsIcons;
            if (adjustmentsButtonsView != null) {
                CoroutineUtilsKt.launchCollect(CoroutineUtilsKt.transform(new AdjustmentIconsWishCollector(this.view, null), adjustmentsButtonsView.getWishEmitter()), coroutineScopeHolder);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolAdjustmentsIcons");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolAdjustments");
        throw null;
    }
}
