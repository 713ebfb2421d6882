/*
 * Fills a FeedIntroItemViewHolder's five view fields from a layout root and empties them again.
 * The constructor looks up each id under source and assigns the match to the target field as an
 * ImageView, a TextView or a plain View. A missing id or a wrong type fails here, during
 * construction, not on first use. unbind() nulls the same five fields and then drops target.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedIntroItemViewHolder_ViewBinding<T extends FeedIntroItemViewHolder> implements Unbinder {
    protected T target;

    public FeedIntroItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.introImageView = Utils.findRequiredViewAsType(source, R.id.feed_intro_image, "field 'introImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_intro_title, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_intro_description, "field 'descriptionTextView'", TextView.class);
        target.nextButton = Utils.findRequiredView(source, R.id.feed_item_intro_next, "field 'nextButton'");
        target.finishButton = Utils.findRequiredView(source, R.id.feed_item_intro_finish, "field 'finishButton'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.introImageView = null;
        target.titleTextView = null;
        target.descriptionTextView = null;
        target.nextButton = null;
        target.finishButton = null;

        this.target = null;
    }
}
