/*
 * Shows a list of store collections, each row holding a title and an image drawn with a border in
 * the white_3 colour, and reports row taps through a listener. The owner supplies data through
 * setItems, which replaces the whole list and redraws every row. Each row holder's click handler
 * reads that same list by position, so a tap always resolves against whichever list was set last.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltatia.R;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.ColorBorderTransform;

import java.util.Collections;
import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context context;
  private final OnItemClickListener listener;
  /**
   * Starts empty, so getItemCount returns 0 and nothing is bound before setItems is called.
   */
  private List<StoreCollection> items = Collections.emptyList();

  public CollectionsAdapter(Context context, OnItemClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.store_items_collections_collection_item, parent, false);
    return new StyleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    StyleViewHolder styleHolder = (StyleViewHolder) holder;
    StoreCollection item = items.get(position);
    styleHolder.collectionTitle.setText(item.getTitle());
    loadImage(item, styleHolder);
  }

  /**
   * Loads the collection's image URL through Glide into the row's image view, with a
   * ColorBorderTransform built from the white_3 colour and a second argument of 0.
   */
  private void loadImage(StoreCollection item, StyleViewHolder holder) {
    Glide.with(context)
            .a(item.getImageUrl())
            .a(new ColorBorderTransform(ContextCompat.getColor(context, R.color.white_3), 0))
            .c()
            .a()
            .a(holder.collectionImage);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setItems(List<StoreCollection> items) {
    // Keeps the caller's list reference itself. notifyDataSetChanged then rebinds every row,
    // because no finer change information is tracked.
    this.items = items;
    notifyDataSetChanged();
  }

  class StyleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.collection_image) ImageView collectionImage;

    @BindView(R.id.collection_title) TextView collectionTitle;

    View rowView;

    StyleViewHolder(View view) {
      super(view);
      // The row view is the whole inflated item view, so a tap anywhere on the row reaches
      // clickListener.
      rowView = view;
      ButterKnife.bind(this, view);

      rowView.requestLayout();
      rowView.setOnClickListener(clickListener);
    }

    /**
     * Instance field initialisers run before the rest of the constructor body, so this listener
     * already exists when the constructor registers it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int p = e();
        // A position of RecyclerView.NO_POSITION (-1) drops the tap, since items.get(-1) would
        // throw.
        if (p == RecyclerView.NO_POSITION) {
          return;
        }
        StoreCollection item = items.get(p);
        listener.onItemClick(p, item);
      }
    };

  }

  /**
   * Called with the tapped row's position and the collection at that position in the current list.
   */
  public interface OnItemClickListener {

    void onItemClick(int position, StoreCollection item);

  }
}
