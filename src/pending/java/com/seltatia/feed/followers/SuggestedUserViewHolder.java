package com.seltatia.feed.followers;

import android.view.View;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.feed.ui.SuggestedFriendView;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

/**
 * Row holder exposing a SuggestedFriendView and a plain divider View for the code that fills each
 * suggested-friend row.
 */
public class SuggestedUserViewHolder extends BaseViewHolder {
  @BindView(R.id.suggested_friend_view)
  SuggestedFriendView friendView;

  @BindView(R.id.suggested_friend_divider)
  View divider;
}
