/*
 * Holds one style tile's image, name label and check mark, which ButterKnife binds from the item
 * view. StylesAdapter attaches its click listener to the stored container view.
 */
package com.seltatia.ui.styles;

import android.support.v7.widget.fl;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrevo.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class StylesAdapter$StyleViewHolder extends fl {
    @BindView(R.id.style_image) ImageView styleImage;
    @BindView(R.id.style_name) TextView styleName;
    @BindView(R.id.checked_mark) View checkedMark;

    /**
     * Back-reference to the adapter that created this holder.
     */
    final StylesAdapter adapter;
    View container;

    public StylesAdapter$StyleViewHolder(StylesAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      container = itemView;
      ButterKnife.bind(this, container);
      container.requestLayout();
    }
}
