/*
 * Backs the horizontal styles list. Each row shows a style's image and name. The name background
 * is highlighted when the style id is in selectedStyleIds, and a check mark appears at
 * checkedPosition. Rows are inflated from styles_style_item, and each tile's click goes to
 * StyleClickListener with its style and position. setStyles replaces the whole list at once.
 */
package com.seltatia.ui.styles;

import android.app.Activity;
import android.support.v7.widget.ek;
import android.support.v7.widget.fl;
import android.view.View;
import android.view.ViewGroup;

import com.renrevo.R;
import com.seltatia.model.entities.Style;
import com.seltatia.widgets.PlaceholderTransform;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StylesAdapter extends ek {

  /**
   * The list starts empty, so no rows show until the repository first emits.
   */
  List<Style> styles = Collections.emptyList();
  final Activity activity;
  final i.c.b_2<Style> clickListener;
  final Set<String> selectedStyleIds;
  int selectedPosition = 0;
  /**
   * A value of -1 matches no position, so no check mark shows at first.
   */
  int checkedPosition = -1;

  public StylesAdapter(Activity activity, i.c.b_2<Style> onClick) {
    this.activity = activity;
    this.clickListener = onClick;
    this.selectedStyleIds = new HashSet<>();
  }

  @Override
  public int a() {
    return styles.size();
  }

  @Override
  public fl a(ViewGroup parent, int viewType) {
    return createViewHolder(parent, viewType);
  }

  @Override
  public void a(fl holder, int position) {
    // The cast holds because the creating method only ever returns StylesAdapter$StyleViewHolder.
    bindStyle((StylesAdapter$StyleViewHolder) holder, position);
  }

  public void setStyles(List<Style> styles) {
    this.styles = styles;
    c();
  }

  public void bindStyle(StylesAdapter$StyleViewHolder holder, int position) {
    Style style = styles.get(position);
    bindStyleImage(style, holder);
    holder.styleName.setText(style.name);

    // Recycled holders are reused, so the background is set on both branches rather than only for
    // selected ids.
    int bg = selectedStyleIds.contains(style.id) ?
        R.color.style_name_selected_background : R.color.style_name_background;
    holder.styleName.setBackgroundColor(android.support.v4.b.a_2.c(activity, bg));

    // Visibility is set both ways for the same reason, so a reused row never keeps a stale check
    // mark.
    holder.checkedMark.setVisibility(position == checkedPosition ? View.VISIBLE : View.GONE);

    holder.container.setOnClickListener(new StyleClickListener(this, style, position));
  }

  public StylesAdapter$StyleViewHolder createViewHolder(ViewGroup parent, int viewType) {
    View view = activity.getLayoutInflater().inflate(R.layout.styles_style_item, parent, false);
    return new StylesAdapter$StyleViewHolder(this, view);
  }

  private void bindStyleImage(Style style, StylesAdapter$StyleViewHolder h) {
    com.a.a.f_2.a(activity)
        .a(style.imageUrl)
        .a(new PlaceholderTransform(
            android.support.v4.b.a_2.c(activity, R.color.style_image_placeholder),
            selectedPosition))
        .c()
        .a(h.styleImage);
  }
}
