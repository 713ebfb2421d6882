/*
 * Adapts a list of store styles to rows that show an image, a title, a subtitle and either a get
 * or a remove button. The list starts empty, and setItems swaps it wholesale, which redraws every
 * row. Rows are filled only in the payload-taking onBindViewHolder, which ignores the payloads. A
 * targeted notifyItemChanged therefore rebinds the full row, like a plain refresh. Tapping a row
 * calls listener.onGetStyle, and tapping either button calls listener.onRemoveStyle, each with the
 * clicked position and its style.
 */
package com.seltatia.store.collections;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrevo.R;
import com.seltatia.store.model.StoreStyle;
import com.seltatia.widgets.ColorBackgroundTransformation;

import java.util.Collections;
import java.util.List;

public class CollectionStylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both callbacks receive the position and the style looked up in items at the moment of the
     * click.
     */
    public interface StyleActionListener {
        void onGetStyle(int position, StoreStyle style);

        void onRemoveStyle(int position, StoreStyle style);
    }

    private final Activity activity;
    private final StyleActionListener listener;
    /**
     * Empty until setItems, so getItemCount is 0. The list passed to setItems is held by
     * reference, not copied.
     */
    private List<StoreStyle> items = Collections.emptyList();

    public CollectionStylesAdapter(Activity activity, StyleActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.store_style_details_item, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        StyleViewHolder styleViewHolder = (StyleViewHolder) holder;
        StoreStyle style = items.get(position);

        loadImage(style, styleViewHolder);
        styleViewHolder.styleTitle.setText(style.getTitle());
        styleViewHolder.styleSubtitle.setText(style.getSubtitle());
        // Exactly one button is shown. An added style shows only remove, and any other style shows
        // only get.
        if (style.isAdded()) {
            styleViewHolder.getButton.setVisibility(View.GONE);
            styleViewHolder.removeButton.setVisibility(View.VISIBLE);
        } else {
            styleViewHolder.getButton.setVisibility(View.VISIBLE);
            styleViewHolder.removeButton.setVisibility(View.GONE);
        }
    }

    private void loadImage(StoreStyle style, StyleViewHolder styleViewHolder) {
        // The request is built from the style id and a ColorBackgroundTransformation made with
        // R.color.white_3 and 0, then drawn into the row's image view.
        Glide.with(activity)
                .a(style.getId())
                .a(new ColorBackgroundTransformation(ContextCompat.c(activity, R.color.white_3), 0))
                .c()
                .into(styleViewHolder.styleImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * No diffing is done, so every visible row rebinds.
     */
    public void setItems(List<StoreStyle> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Removes from the same list object passed to setItems, so that list must allow removal.
     */
    public void removeItem(int position) {
        items.remove(position);
        e(position);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {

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

        View rootView;

        StyleViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
            rootView.requestLayout();
            // The whole row opens the style, while both buttons report onRemoveStyle and leave the
            // choice between add and remove to the listener.
            rootView.setOnClickListener(getClickListener);
            getButton.setOnClickListener(removeClickListener);
            removeButton.setOnClickListener(removeClickListener);
        }

        /**
         * Field initializers run before the constructor body, so both listener fields are already
         * set when the constructor attaches them.
         */
        private View.OnClickListener removeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = e();
                // Ignores the click when e() returns RecyclerView.NO_POSITION, so items.get is
                // never called with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reads the adapter's current items, so a list swapped in by setItems is the one
                // used here.
                StoreStyle style = items.get(position);
                listener.onRemoveStyle(position, style);
            }
        };

        private View.OnClickListener getClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = e();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                StoreStyle style = items.get(position);
                listener.onGetStyle(position, style);
            }
        };
    }
}
