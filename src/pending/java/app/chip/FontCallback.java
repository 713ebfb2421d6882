/*
 * Receives the result of a font lookup and, depending on type, either refreshes a Chip's text or
 * marks a StateListenerHolder as updated and tells its listener.
 */
package app.chip;

import app.view.listeners.StateListener;
import app.view.listeners.StateListenerHolder;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import fonts.FontRetrievalCallback;

public final class FontCallback extends FontRetrievalCallback {
    // 0: updates the chip text, otherwise notifies the holder's listener
    public final int type;
    public final Object target;

    public FontCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override 
    public final void onFontRetrievalFailed(int i) {
        switch (this.type) {
            case 0:
                // A failed lookup leaves the chip unchanged.
                break;
            default:
                StateListenerHolder stateListenerHolder = (StateListenerHolder) this.target;
                // fontUpdated is set before the listener is fetched, so the flag is true even when
                // listenerRef yields null and nobody is told.
                stateListenerHolder.fontUpdated = true;
                StateListener stateListener = (StateListener) stateListenerHolder.listenerRef.get();
                if (stateListener != null) {
                    stateListener.onStateChanged();
                    return;
                }
                return;
        }
    }

    @Override 
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) obj;
                ChipBackgroundDrawable chipDrawable = chip.k;
                // When shouldUseDrawableText is set, the drawable's text is copied into the chip;
                // otherwise the chip's own text is set again. The layout request and redraw that
                // follow let the new typeface's measurements take effect.
                chip.setText(chipDrawable.shouldUseDrawableText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // When z is true the holder is left untouched: fontUpdated keeps its value and no
                // listener is called.
                if (!z) {
                    StateListenerHolder stateListenerHolder = (StateListenerHolder) obj;
                    stateListenerHolder.fontUpdated = true;
                    StateListener stateListener = (StateListener) stateListenerHolder.listenerRef.get();
                    if (stateListener != null) {
                        stateListener.onStateChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
