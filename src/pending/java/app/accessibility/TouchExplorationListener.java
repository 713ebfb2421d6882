/*
 * Passes touch-exploration changes on to a dropdown menu. On each change it reads the dropdown
 * state held by the delegate, and if the state's text view is present and the check on it returns
 * false, it sends an accessibility event on the menu's view with mode 2 when exploration turns on
 * and 1 when it turns off. Equality and hashing follow the delegate, so two listeners that wrap
 * equal delegates are equal.
 */
package app.accessibility;

import app.gallery.support.CallbackDispatcher;

import app.ui.AccessibilityCompat;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

import ui.listeners.DropdownMenuState;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final LinearSystem delegate;

    public TouchExplorationListener(LinearSystem delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TouchExplorationListener)) {
            return false;
        }

        TouchExplorationListener touchExplorationListener = (TouchExplorationListener) other;

        return this.delegate.equals(touchExplorationListener.delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean isEnabled) {
        // Expects the delegate to be a CallbackDispatcher whose target is a DropdownMenuState;
        // anything else throws ClassCastException.
        AutoCompleteTextView autoCompleteTextView = ((DropdownMenuState) ((CallbackDispatcher) this.delegate).target).autoCompleteTextView;

        // A null text view means no event is sent.
        if (autoCompleteTextView != null && !com.bumptech.glide.c_2.f(autoCompleteTextView)) {
            View view = ((DropdownMenuState) ((CallbackDispatcher) delegate).target).view;

            int mode = isEnabled ? 2 : 1;


            AccessibilityCompat.sendEvent(view, mode);
        }
    }

}
