/*
 * Shows a list of styles as preview images and reports taps through OnStyleClickListener. Each
 * preview is loaded through Glide with a border transform. When ImageUrlFallback calls onFallback
 * with a next URL and a remaining list, loading restarts with those values. setItems replaces the
 * whole list and redraws, and row clicks look up the style in that same list by position.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.seltatia.R;
import com.seltatia.image.loading.ImageUrlFallback;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.ColorBorderTransform;

import java.util.Collections;
import java.util.List;

public class StylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context context;
  private final OnStyleClickListener listener;
  /**
   * Starts empty, so no rows exist until setItems supplies a list.
   */
  private List<Style> items = Collections.emptyList();

  public StylesAdapter(Context context, OnStyleClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.store_items_styles_style_item, parent, false);
    return new StyleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    StyleViewHolder styleHolder = (StyleViewHolder) holder;
    Style item = items.get(position);
    bindStyle(item, styleHolder);
  }

  private void bindStyle(Style item, StyleViewHolder holder) {
    // Takes a RequestManager from the adapter's context on each bind. It is passed down, so every
    // fallback retry for this image reuses it.
    loadStyleImage(Glide.with(context), holder.styleImage, item.id, item.previewUrl, item.previewFallbackUrls);
  }

  /**
   * Each fallback call re-enters this method with the URL and list that ImageUrlFallback supplies,
   * keeping the same request manager and image view. A retried load therefore still targets the
   * row's image.
   */
  private void loadStyleImage(final RequestManager requestManager, final ImageView imageView, final String styleId, String url, final List<String> fallbackUrls) {
    requestManager.a(url)
            .a()
            .a(new ColorBorderTransform(ContextCompat.getColor(context, R.color.white_3), 0))
            .c()
            .a(new ImageUrlFallback<com.bumptech.glide.d.d.b.b_2>(fallbackUrls) {
              @Override
              public void onFallback(String nextUrl, List<String> nextFallbacks) {
                // load failed: try again with the next url from the list
                loadStyleImage(requestManager, imageView, styleId, nextUrl, nextFallbacks);
              }
            })
            .a(imageView);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setItems(List<Style> items) {
    // Keeps the caller's list reference itself. notifyDataSetChanged then rebinds every row,
    // because no finer change information is tracked.
    this.items = items;
    notifyDataSetChanged();
  }

  class StyleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.style_image)
    ImageView styleImage;
    View rowView;

    StyleViewHolder(View view) {
      super(view);
      rowView = view;
      ButterKnife.bind(this, view);

      rowView.requestLayout();
      rowView.setOnClickListener(clickListener);
    }

    /**
     * Field initialisers run before the constructor body, so this listener is set when the
     * constructor registers it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int p = e();
        // A position of RecyclerView.NO_POSITION (-1) ignores the tap, since items.get(-1) would
        // throw.
        if (p == RecyclerView.NO_POSITION) {
          return;
        }
        Style item = items.get(p);
        listener.onStyleClick(p, item);
      }
    };

  }

  /**
   * Receives the tapped row's position and the style at that position in the current list.
   */
  public interface OnStyleClickListener {

    void onStyleClick(int position, Style item);

  }
}
