/*
 * A base TextWatcher with empty before- and on-change callbacks, so subclasses implement only
 * afterTextChanged; onTextChanged is final and cannot be overridden.
 */
package app.view.listeners;

import android.text.TextWatcher;

public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

}
