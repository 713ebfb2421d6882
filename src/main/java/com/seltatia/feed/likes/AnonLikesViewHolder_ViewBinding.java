/*
 * Fills AnonLikesViewHolder's count view from its row view and clears it on unbind. A missing view
 * or one that is not a TextView makes binding throw, and a second unbind throws
 * IllegalStateException.
 */
package com.seltatia.feed.likes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class AnonLikesViewHolder_ViewBinding implements Unbinder {
  private AnonLikesViewHolder target;

  public AnonLikesViewHolder_ViewBinding(AnonLikesViewHolder target, View source) {
    this.target = target;

    target.anonLikes = Utils.findRequiredViewAsType(source, R.id.anon_likes_count, "field 'anonLikes'", TextView.class);
  }

  @Override
  public void unbind() {
    AnonLikesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anonLikes = null;
  }
}
