/*
 * Fills and clears the subtitle text field of a SubtitleViewHolder, looking the view up by id and
 * casting it to TextView.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SubtitleViewHolder_ViewBinding implements Unbinder {
    private SubtitleViewHolder target;

    public SubtitleViewHolder_ViewBinding(SubtitleViewHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name if the root view has no view with this id.
        target.textView = Utils.findRequiredViewAsType(source, R.id.feed_subtitle_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SubtitleViewHolder target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
