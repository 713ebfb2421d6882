package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

/**
 * Fields stay package-private because FeedIntroItemViewHolder_ViewBinding assigns them directly
 * from the same package.
 */
public class FeedIntroItemViewHolder extends BaseViewHolder {

  @BindView ImageView introImageView;
  @BindView TextView titleTextView;
  @BindView TextView descriptionTextView;
  @BindView View nextButton;
  @BindView View finishButton;
}
