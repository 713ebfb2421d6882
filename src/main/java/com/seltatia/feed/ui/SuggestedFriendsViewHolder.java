/*
 * Binds the suggested-friends card: five photo views gathered in order, and close and show-friends
 * buttons whose clicks run the closeListener and showFriendsListener actions. Those actions are
 * plain fields, so the holder's owner can replace them at any time.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.R;
import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class SuggestedFriendsViewHolder extends BaseViewHolder {

  @BindView(R.id.close_button) View closeButton;

  /**
   * bindView appends to this list and never clears it, so binding twice leaves ten entries; an id
   * not found in the view adds null.
   */
  List<ImageView> userPhotos = new ArrayList<>();

  /**
   * Both actions start as NoOpAction0 instances so the click handlers never call through a null
   * field.
   */
  Action0 showFriendsListener = new NoOpAction0();
  Action0 closeListener = new NoOpAction0();

  @Override
  public void bindView(View view) {
    super.bindView(view);

    addPhotoView(view, R.id.user_photo_1);
    addPhotoView(view, R.id.user_photo_2);
    addPhotoView(view, R.id.user_photo_3);
    addPhotoView(view, R.id.user_photo_4);
    addPhotoView(view, R.id.user_photo_5);
  }

  private void addPhotoView(View view, int viewId) {
    userPhotos.add((ImageView) view.findViewById(viewId));
  }

  @OnClick(R.id.close_button)
  public void onCloseButtonClick() {
    closeListener.call();
  }

  @OnClick(R.id.show_friends_button)
  public void onShowFriendsButtonClick() {
    showFriendsListener.call();
  }
}
