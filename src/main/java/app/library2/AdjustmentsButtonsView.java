/*
 * A panel holding two buttons whose clicks go to ButtonClickListener with action codes 0 and 1.
 * The listener launches its jobs in this view's own coroutine scope, which is also the
 * CoroutineContext the view exposes. wishEvents is a hot flow with no replay and one buffer slot,
 * exposed read-only through wishEmitter.
 */
package app.library2;

import android.content.Context;
import android.widget.FrameLayout;

import app.coroutine.CoroutineUtilsKt;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import app.onboarding.binding.ButtonPanelBinding;
import app.ui.actions.BindingLambda;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Lazy;

public final class AdjustmentsButtonsView extends FrameLayout implements CoroutineScope {
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineUtilsKt.createDefaultScope();
    /**
     * No replay, one extra buffer slot and DROP_OLDEST: when a collector is slow, older wishes are
     * dropped instead of suspending the emitter.
     */
    public final MutableSharedFlow wishEvents = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    public final SharedFlow wishEmitter = FlowKt.asSharedFlow(wishEvents);
    public final Lazy binding;

    public AdjustmentsButtonsView(Context context) {
        super(context, null);
        // The first getBinding() call below computes the lazy value; every later call reuses that
        // same instance.
        binding = LazyKt.lazy(new BindingLambda(context, 4, this));
        getBinding().button.setOnClickListener(new ButtonClickListener(this, 0));
        getBinding().progressButton.setOnClickListener(new ButtonClickListener(this, 1));
    }

    private final ButtonPanelBinding getBinding() {
        return (ButtonPanelBinding) binding.getValue();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public final SharedFlow getWishEmitter() {
        return wishEmitter;
    }
}
