/*
 * Holds an action list row's text view, which Butter Knife assigns through @BindView when the
 * holder is bound.
 */
package com.seltatia.widgets.actionview;

import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class ActionViewHolder extends BaseViewHolder {
  @BindView(com.seltatia.R.id.action_list_item_text) TextView actionText;

}
