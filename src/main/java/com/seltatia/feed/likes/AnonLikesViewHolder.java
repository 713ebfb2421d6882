/*
 * Row holder with a single text view for the anonymous-likes count.
 */
package com.seltatia.feed.likes;

import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

class AnonLikesViewHolder extends BaseViewHolder {
  @BindView(R.id.anon_likes_count)
  TextView anonLikes;
}
