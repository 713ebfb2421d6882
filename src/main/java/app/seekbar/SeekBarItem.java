/*
 * List row model for one adjustment slider. bindViewHolder fills a SeekBarViewHolder's title,
 * wires touch, double-tap and change listeners, and calls updateViews to show the current value.
 * User movement reaches applyProgress. It turns the bar position into config.value and refreshes
 * the views. When a callback is present, it also launches a job on the callback's
 * AdjustmentsListView that emits an ApplyEffect for the adjustment. The Adjustment is changed in
 * place rather than copied.
 */
package app.seekbar;

import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

import app.adjust.Adjustment;
import app.editor.actions.ApplyEffect;
import app.library2.AdjustmentsListView;
import app.library2.LoadedFlowEmitJob;
import app.gallery.support.CallbackDispatcher;
import app.ui.layout.SeekBarTouchListener;
import launcher.CoroutineLauncher;
import androidx.core.content.ContextCompat;

import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

public final class SeekBarItem extends ItemViewModel {
    /**
     * Changed by applyProgress. If maxValue equals minValue, the position math divides by zero and
     * yields NaN or infinity.
     */
    public final Adjustment config;
    public final String title;
    /**
     * May be null; slider changes then only update the views.
     */
    public final CallbackDispatcher callback;

    public SeekBarItem(String title, Adjustment config, CallbackDispatcher callback) {
        this.title = title;
        this.config = config;
        this.callback = callback;
    }

    public final void applyProgress(SeekBarViewHolder seekBarViewHolder, int progress) {
        // The bar runs from 8 to 208; map that span onto the adjustment's value range
        float clamped = ((float) Math.max(8, Math.min(208, progress))) - 8.0f;
        Adjustment config = this.config;
        // Example: min 0, max 100 and progress 108 give clamped 100 and a value of 50; progress
        // 300 clamps to 208 and gives 100.
        float offset = ((config.maxValue - config.minValue) * clamped) / 200.0f;
        config.value = offset + config.minValue;
        updateViews(seekBarViewHolder);
        CallbackDispatcher callback = this.callback;
        if (callback != null) {
            // The dispatcher's target is cast to AdjustmentsListView; a target of any other type
            // throws ClassCastException.
            AdjustmentsListView target = (AdjustmentsListView) callback.target;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "this$0");
            ApplyEffect applyEffect = new ApplyEffect(config);
            // A new job starts for each user-reported progress step, so a drag emits one
            // ApplyEffect per step.
            CoroutineLauncher.launch(target, null, new LoadedFlowEmitJob(target, applyEffect), 3);
        }
    }

    public final void updateViews(SeekBarViewHolder seekBarViewHolder) {
        int color;
        // Uses exact float equality: a value only close to the default still gets the second
        // color.
        if (this.config.value == this.config.defaultValue) {
            color = 2131100564;
        } else {
            color = 2131100586;
        }
        TextView titleView = seekBarViewHolder.titleView;
        if (titleView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
            throw null;
        }
        titleView.setTextColor(ContextCompat.getColor(seekBarViewHolder.itemView.getContext(), color));
        // Inverse of applyProgress: value 50 in 0..100 gives 0.5 * 200 + 8 = 108.
        seekBarViewHolder.getValueSeekBar().setProgress(Math.round(((this.config.value - this.config.minValue) / (this.config.maxValue - this.config.minValue)) * 200.0f + 8));
        // Maps the value onto the integer scale from index to steps. Example: min -1, max 1, index
        // -100, steps 100 and value 0.5 give 1.5 * 200 / 2 - 100 = 50.
        int round = Math.round(((this.config.value - this.config.minValue) * ((float) (this.config.steps - this.config.index))) / (this.config.maxValue - this.config.minValue) + this.config.index);
        TextView textView = seekBarViewHolder.valueView;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("valueTextView");
            throw null;
        }
        String str = "%d";
        // Only positive numbers get a plus sign. Zero shows as "0" and negatives carry their own
        // minus sign.
        String str2 = (round > 0 ? "+" : "").concat(str);
        // Locale.US keeps the digits ASCII whatever the device locale.
        Locale locale = Locale.US;
        String format = String.format(locale, str2, Arrays.copyOf(new Object[]{Integer.valueOf(round)}, 1));
        textView.setText(format);
    }

    @Override
    public final void bindViewHolder(ItemHolder viewHolder) {
        SeekBarViewHolder seekBarViewHolder = (SeekBarViewHolder) viewHolder;
        SeekBarTouchListener touchListener = new SeekBarTouchListener(seekBarViewHolder, this);
        TextView titleView = seekBarViewHolder.titleView;
        if (titleView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
            throw null;
        }
        titleView.setText(this.title);
        titleView = seekBarViewHolder.titleView;
        if (titleView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
            throw null;
        }
        titleView.setOnTouchListener(touchListener);
        // applyProgress clamps any position above 208, up to this maximum, back to 208.
        seekBarViewHolder.getValueSeekBar().setMax(216);
        // The old change listener is removed first, so setProgress inside updateViews reaches no
        // listener left from an earlier bind.
        seekBarViewHolder.getValueSeekBar().setOnSeekBarChangeListener(null);
        updateViews(seekBarViewHolder);
        seekBarViewHolder.getValueSeekBar().setDoubleTapListener(new DoubleTapHandler(seekBarViewHolder, this));
        seekBarViewHolder.getValueSeekBar().setOnSeekBarChangeListener(new SeekChangeListener(seekBarViewHolder, this));
    }

    @Override
    public final ItemHolder createViewHolder() {
        return new SeekBarViewHolder();
    }

    @Override
    public final int layoutId() {
        return 2131492892;
    }

    @Override
    public final void unbindViewHolder(ItemHolder viewHolder) {
        // Nothing is released here; the listeners stay until the next bind replaces them.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
