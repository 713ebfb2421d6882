/*
 * Wires a SuggestedFriendsViewHolder to its layout. The close button is stored in the target's
 * closeButton field, and the close and show-friends buttons both get click listeners that call the
 * target's handlers. The binding keeps its own references to both clicked views so that unbind()
 * can detach their listeners, including the show-friends button's, which has no field on the
 * target.
 */
package com.seltatia.feed.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SuggestedFriendsViewHolder_ViewBinding<T extends SuggestedFriendsViewHolder> implements Unbinder {
    protected T target;

    private View closeView;
    private View showFriendsView;

    public SuggestedFriendsViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onCloseButtonClick'");
        target.closeButton = view;
        closeView = view;
        // The listener captures target, which is why the constructor parameter is final; it always
        // calls the holder this binding was built with.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.show_friends_button, "method 'onShowFriendsButtonClick'");
        showFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowFriendsButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.closeButton = null;

        // Removing the listeners means the views no longer hold this binding's anonymous
        // listeners, which keep target reachable.
        closeView.setOnClickListener(null);
        closeView = null;
        showFriendsView.setOnClickListener(null);
        showFriendsView = null;

        this.target = null;
    }
}
