package app.library2;

import app.editor.actions.AlphaResult;
import app.onboarding.binding.FilterSeekBarBinding;
import com.seltatia.widgets.FilterSeekBar;

/**
 * Listener of the strength panel's slider: the label shows the integer percent and every change
 * is sent as an AlphaResult wish (fraction 0..1). A reset goes back to 100.
 */
public final class FilterSeekBarListener implements FilterSeekBar.Listener {
    public final FilterStrengthPanelView panel;
    public final FilterSeekBarBinding binding;

    public FilterSeekBarListener(FilterStrengthPanelView panel, FilterSeekBarBinding binding) {
        this.panel = panel;
        this.binding = binding;
    }

    @Override
    public void onValueChanged(float value) {
        int percent = (int) value;
        panel.value = percent;
        binding.titleView.setText(String.valueOf(percent));
        panel.emitWish(new AlphaResult(value / 100.0f));
    }

    @Override
    public void onStartTracking() {
    }

    @Override
    public void onStopTracking() {
    }

    @Override
    public void onReset() {
        panel.value = 100;
        binding.filterSeekBar.setCurrent(100.0f);
        panel.emitWish(new AlphaResult(1.0f));
        binding.titleView.setText("100");
    }
}
