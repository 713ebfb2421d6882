/*
 * Shows a list of styles in a RecyclerView, one row per style with an image, a title, a subtitle
 * and a get or remove button. setStyles replaces the whole list with a copy and redraws every row,
 * removeItem drops one entry, and each bind reads the style at the row's position. Which button
 * shows depends on whether the owned-styles store already holds the style and whether that style
 * is a default. Clicks on a row or on either button go to the listener with the row's position and
 * its style.
 */
package com.seltatia.store.collections;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrevo.R;
import com.seltatia.store.mystyles.MyStylesStore;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.ColorPlaceholder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreItemStylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final StyleClickListener listener;
    /**
     * The list starts empty, so getItemCount is zero and no rows are drawn until setStyles is
     * first called.
     */
    private List<Style> styles = Collections.emptyList();
    private final MyStylesStore myStylesStore;

    public StoreItemStylesAdapter(Activity activity, StyleClickListener listener, MyStylesStore myStylesStore) {
        this.activity = activity;
        this.listener = listener;
        this.myStylesStore = myStylesStore;
    }

    private void bindStyleImage(Style style, StyleViewHolder holder) {
        Glide.with(activity)
                .a(style.imageUrl)
                .a(new ColorPlaceholder(ContextCompat.c(activity, R.color.white_3), 0))
                .c()
                .a()
                .a(holder.styleImage);
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies the row's layout params.
        View view = activity.getLayoutInflater().inflate(R.layout.store_style_details_item, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is done in the payload overload.
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        StyleViewHolder holder = (StyleViewHolder) viewHolder;
        Style style = styles.get(position);

        bindStyleImage(style, holder);
        holder.styleTitle.setText(style.title);
        holder.styleSubtitle.setText(style.getSubtitle());

        // For example, an owned default style shows neither button, an owned non-default style
        // shows only remove, and a style not yet owned shows only get.
        if (myStylesStore.hasStyle(style.id)) {
            holder.getButton.setVisibility(View.GONE);
            if (style.isDefault()) {
                holder.removeButton.setVisibility(View.GONE);
            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.getButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.GONE);
        }
    }

    public void setStyles(List<Style> styles) {
        // Copying keeps later changes to the caller's list out of the adapter and gives removeItem
        // a list it can change.
        this.styles = new ArrayList<>(styles);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        styles.remove(position);
        e(position);
    }

    public interface StyleClickListener {
        void onItemClick(int position, Style item);

        void onActionClick(int position, Style item);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.style_image)
        ImageView styleImage;

        @BindView(R.id.style_title)
        TextView styleTitle;

        @BindView(R.id.style_subtitle)
        TextView styleSubtitle;

        @BindView(R.id.action_button_get)
        Button getButton;

        @BindView(R.id.action_button_remove)
        Button removeButton;

        StyleViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
            view.requestLayout();

            view.setOnClickListener(itemClickListener);
            // Both buttons share one listener, so onActionClick receives only the position and the
            // style, not which button was pressed.
            getButton.setOnClickListener(actionClickListener);
            removeButton.setOnClickListener(actionClickListener);
        }

        private View.OnClickListener actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = e();
                // A value of NO_POSITION means the row is not tied to any item, so the click is
                // dropped instead of being used as a list index.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Style currentItem = styles.get(position);
                listener.onActionClick(position, currentItem);
            }
        };

        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = e();
                Style currentItem = styles.get(position);
                listener.onItemClick(position, currentItem);
            }
        };
    }
}
