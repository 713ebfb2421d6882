/*
 * Strength slider panel: a FilterSeekBar ranging from 0 to 100, with default 100 and start value
 * 0, plus a title label showing the value as an integer. Two clickable views emit FlagResult
 * wishes. Seek bar changes go to FilterSeekBarListener, which also receives the binding, while
 * setProgress drives the bar and the label from outside using a fraction. Wishes are sent through
 * emitWish, which runs EmitArtworkCoroutine with CoroutineLauncher.runBlocking.
 */
package app.library2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.seltatia.widgets.FilterSeekBar;

import app.coroutine.CoroutineUtilsKt;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import app.editor.actions.ResultBase;
import app.onboarding.binding.FilterSeekBarBinding;
import app.ui.actions.BindingLambda;

import kotlin.coroutines.CoroutineContext;
import launcher.CoroutineLauncher;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Lazy;

public final class FilterStrengthPanelView extends ConstraintLayout implements CoroutineScope {
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineUtilsKt.createDefaultScope();
    public final MutableSharedFlow wishEvents = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    public final SharedFlow wishEmitter = FlowKt.asSharedFlow(wishEvents);
    /**
     * The last percent as an int; it starts at 100 to match the initial bar position and label.
     */
    public int value = 100;
    public final Lazy binding;

    public FilterStrengthPanelView(Context context, AttributeSet set) {
        super(context, set);
        binding = LazyKt.lazy(new BindingLambda(context, 8, this));
        ButterKnife.bind(this, this);
        FilterSeekBarBinding seekBarBinding = getBinding();
        seekBarBinding.iconView.setOnClickListener(new FilterStrengthClickListener(this, 0));
        FilterStrengthClickListener applyListener = new FilterStrengthClickListener(this, 1);
        seekBarBinding.subtitleView.setOnClickListener(applyListener);
        FilterSeekBar filterSeekBar = seekBarBinding.filterSeekBar;
        filterSeekBar.setMin(0.0F);
        filterSeekBar.setMax(100.0F);
        filterSeekBar.setDefaultValue(100.0F);
        filterSeekBar.setStartValue(0.0F);
        filterSeekBar.setCurrent(100.0F);
        // The label is set by hand to match setCurrent(100) above; it is not derived from the bar
        // here.
        seekBarBinding.titleView.setText("100");
        // The listener is attached last, after all the initial values are set.
        filterSeekBar.setListener(new FilterSeekBarListener(this, seekBarBinding));
    }

    private final FilterSeekBarBinding getBinding() {
        return (FilterSeekBarBinding) binding.getValue();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public final SharedFlow getWishEmitter() {
        return wishEmitter;
    }

    public final void emitWish(ResultBase wish) {
        CoroutineLauncher.runBlocking(new EmitArtworkCoroutine(this, wish));
    }

    // progress is a fraction; the seek bar and the label work in percent
    public final void setProgress(float progress) {
        // Example: 0.456 gives percent 45.6 and value 45, since the int cast truncates toward
        // zero; the bar gets 45.6 and the label shows 45. Values outside 0..1 are not clamped
        // here.
        float percent = progress * 100;
        int rounded = value = (int) percent;
        getBinding().filterSeekBar.setCurrent(percent);
        getBinding().titleView.setText(String.valueOf(rounded));
    }
}
