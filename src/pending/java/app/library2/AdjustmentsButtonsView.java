package app.library2;

import android.content.Context;
import android.widget.FrameLayout;

import app.coroutine.CoroutineUtilsKt;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import app.onboarding.binding.ButtonPanelBinding;
import app.ui.actions.BindingLambda;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.I_2;
import kotlinx.coroutines.flow.K_2;
import kotlinx.coroutines.flow.N_2;
import kotlinx.coroutines.flow.O_2;

import kotlin.Lazy;

/**
 * Button panel whose taps become ToggleTool wishes through ButtonClickListener: button uses action
 * 0 and progressButton uses action 1.
 */
public final class AdjustmentsButtonsView extends FrameLayout implements CoroutineScope {
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineUtilsKt.createDefaultScope();
    public final N_2 wishEvents = O_2.a(0, 1, 2, 1);
    public final I_2 wishEmitter = new I_2(wishEvents);
    public final Lazy binding;

    public AdjustmentsButtonsView(Context context) {
        super(context, null);
        // Must be assigned before the getBinding calls below, since getBinding reads this field.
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

    public final K_2 getWishEmitter() {
        return wishEmitter;
    }
}
