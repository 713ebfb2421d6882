package app.popup;

import android.content.Context;

import com.seltatia.widgets.popup.PopupView;

import v.q_2;

/**
 * Per-gesture touch state for one popup: the press position and an active flag, which starts true.
 */
public final class PopupTouchListener implements q_2 {
    public boolean active;
    public float downX;
    public float downY;
    public final PopupView popup;
    public final Context context;

    public PopupTouchListener(PopupView popupView, Context context2) {
        this.popup = popupView;
        this.context = context2;
        this.active = true;
    }
}
