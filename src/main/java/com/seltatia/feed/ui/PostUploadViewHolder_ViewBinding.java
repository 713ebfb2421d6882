/*
 * Fills the three view fields of a PostUploadViewHolder from a root view by resource id, and
 * clears them on unbind. The quoted field names are used in the error message when a required view
 * is missing from the root view.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class PostUploadViewHolder_ViewBinding implements Unbinder {
    private PostUploadViewHolder target;

    public PostUploadViewHolder_ViewBinding(PostUploadViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent, and casts the found view to the given
        // class.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.retryButton = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton'");
    }

    @Override
    public void unbind() {
        PostUploadViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind finds null and throws; each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.progressBar = null;
        target.itemTitle = null;
        target.retryButton = null;
    }
}
