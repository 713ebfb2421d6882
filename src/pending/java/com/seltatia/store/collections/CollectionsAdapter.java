/*
 * Shows store collections in a RecyclerView, one row per collection with an image, title, subtitle
 * and a count of its styles, and reports row taps to an ItemClickListener. Rows are inflated in
 * onCreateViewHolder, and ButterKnife binds their views inside the holder. onBindViewHolder then
 * fills them from the items list, which also backs getItemCount and the click lookup.
 */
package com.seltatia.store.collections;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  class StyleViewHolder extends RecyclerView.ViewHolder {

    View itemView;
    @BindView(R.id.collection_image) ImageView collectionImage;
    @BindView(R.id.collection_title) TextView collectionTitle;
    @BindView(R.id.collection_subtitle) TextView collectionSubtitle;
    @BindView(R.id.collection_size) TextView collectionSize;

    StyleViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
      itemView.requestLayout();
      itemView.setOnClickListener(clickListener);
    }

    /**
     * The tapped collection is looked up in items by the holder's current position, so the
     * adapter's list and the positions must still agree when the click arrives.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int position = StyleViewHolder.this.e();
        StoreCollection item = items.get(position);
        listener.onItemClick(position, item);
      }
    };
  }

  public interface ItemClickListener {

    void onItemClick(int position, StoreCollection item);

  }

  private Activity activity;
  private List<StoreCollection> items;
  private ItemClickListener listener;

  /**
   * Glide loads the collection image asynchronously, tied to the activity, and applies a border
   * transform in the white_3 colour.
   */
  private void loadImage(StoreCollection item, StyleViewHolder holder) {
    Glide.with(activity)
        .load(item.getImageUrl())
        .a(new ColorBorderTransform(ContextCompat.getColor(activity, R.color.white_3), 0))
        .c()
        .into(holder.collectionImage);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    StyleViewHolder item = (StyleViewHolder) holder;
    StoreCollection collection = items.get(pos);
    loadImage(collection, item);
    item.collectionTitle.setText(collection.getTitle());
    item.collectionSubtitle.setText(collection.getSubtitle());
    // The style count picks the plural form and is also the format argument; in English, 1 style
    // selects the resource's "one" string and 5 selects "other".
    int collectionSize = collection.getStyles().size();
    String collectionSizeString =
        activity.getResources().getQuantityString(R.plurals.store_collection_size, collectionSize, collectionSize);
    item.collectionSize.setText(collectionSizeString);
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    View view = activity.getLayoutInflater().inflate(R.layout.store_collection_details_item, parent, false);
    return new StyleViewHolder(view);
  }

}
