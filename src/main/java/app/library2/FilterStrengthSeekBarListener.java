package app.library2;

import app.editor.actions.AlphaResult;
import app.onboarding.binding.FilterSeekBarBinding;

import com.seltatia.widgets.FilterSeekBar;

/**
 * Seek bar listener of the strength panel: keeps the panel's percent and label in step with the bar
 * and emits the strength as a fraction (AlphaResult) when the whole percent changes or on reset.
 */
public final class FilterStrengthSeekBarListener implements FilterSeekBar.IntensityListener {
    public final FilterStrengthPanelView panel;
    public final FilterSeekBarBinding binding;

    public FilterStrengthSeekBarListener(FilterStrengthPanelView panel, FilterSeekBarBinding binding) {
        this.panel = panel;
        this.binding = binding;
    }

    @Override
    public final void onValueChanged(float value) {
        int percent = (int) value;
        if (percent != panel.value) {
            panel.emitWish(new AlphaResult(value / 100.0F));
        }
        panel.value = percent;
        binding.titleView.setText(String.valueOf(percent));
    }

    @Override
    public final void onStartTracking() {
    }

    @Override
    public final void onStopTracking() {
    }

    @Override
    public final void onReset() {
        panel.value = 100;
        binding.filterSeekBar.setCurrent(100.0F);
        panel.emitWish(new AlphaResult(1.0F));
        binding.titleView.setText("100");
    }
}
