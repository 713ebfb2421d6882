/*
 * Holds the views of one feed intro item: an image, a title and a description, and next and finish
 * controls, each filled in from the item's layout ids by its binding class.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class FeedIntroItemViewHolder extends BaseViewHolder {

  @BindView(com.seltatia.R.id.feed_intro_image) ImageView introImageView;
  @BindView(com.seltatia.R.id.feed_item_intro_title) TextView titleTextView;
  @BindView(com.seltatia.R.id.feed_item_intro_description) TextView descriptionTextView;
  @BindView(com.seltatia.R.id.feed_item_intro_next) View nextButton;
  @BindView(com.seltatia.R.id.feed_item_intro_finish) View finishButton;
}
