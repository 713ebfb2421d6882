package app.view.listeners;

import androidx.core.view.ViewCompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Unregisters itself first, so insets are requested only on the first attach.
        v.removeOnAttachStateChangeListener(this);


        ViewCompat.requestApplyInsets(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) { }

}
