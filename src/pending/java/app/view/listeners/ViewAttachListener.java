package app.view.listeners;

import app.ui.ViewStateHelper;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Unregisters itself first, so state is restored only on the first attach.
        v.removeOnAttachStateChangeListener(this);


        ViewStateHelper.restoreState(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) { }

}
