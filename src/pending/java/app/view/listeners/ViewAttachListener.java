package app.view.listeners;

import app.ui.ViewStateHelper;
import app.ui.ViewTagStore;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Unregisters itself first, so state is restored only on the first attach.
        v.removeOnAttachStateChangeListener(this);

        WeakHashMap tags = ViewTagStore.tags;

        ViewStateHelper.restoreState(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) { }

}
