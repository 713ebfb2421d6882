/*
 * A RecyclerView adapter for styles, sorted once at construction from highest to lowest score in
 * modelScores, with unscored styles last. Each item shows an image, a name and a check mark.
 * Images load at imageSize; while that is still 0, loading is handed to a StyleLayoutListener on
 * the image's ViewTreeObserver, which comes back through loadStyleImage. selectedModels picks the
 * name background, checkedPosition picks the item with the check mark, and each click goes to a
 * StyleClickListener given the style and its position.
 */
package com.seltatia.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.d.d.a.e_2;
import com.a.a.d.g_2;
import com.renrevo.R;
import com.seltatia.network.model.Style;
import com.seltatia.ui.transformation.CornerRadiusTransformation;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StylesAdapter extends RecyclerView.Adapter<StylesAdapter.StyleViewHolder> implements Comparator<Style> {

    final Activity activity;

    final List<Style> styles;

    /**
     * No position equals -1, so no check mark shows until this is set.
     */
    int checkedPosition = -1;

    /**
     * 0 means the size is not yet known; onBindViewHolder checks it to choose between loading now
     * and waiting for layout.
     */
    int imageSize = 0;

    /**
     * Keyed by each Style's getModel() value; compareByScore reads it for every comparison.
     */
    final Map<String, Long> modelScores;

    final Set<String> selectedModels;

    // Lets the layout listener load the image once the item size is known.
    static void loadStyleImage(StylesAdapter adapter, Style style, StyleViewHolder holder) {
        adapter.loadImage(style, holder);
    }

    public StylesAdapter(Activity activity, List<Style> styles, Map<String, Long> modelScores) {
        this.styles = styles;
        this.activity = activity;
        this.modelScores = modelScores;
        this.selectedModels = new HashSet<>();

        // Collections.sort reorders the given list in place, so the caller's list changes order
        // too.
        Collections.sort(this.styles, this);
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_style, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        Style style = styles.get(position);
        // While the size is unknown, each bind adds a new layout listener instead of loading.
        if (imageSize == 0) {
            loadImageAfterLayout(style, holder);
        } else {
            loadImage(style, holder);
        }
        holder.styleName.setText(style.getArtwork());
        holder.styleName.setBackgroundResource(selectedModels.contains(style.getModel()) ? R.drawable.style_name_selected_bounded_corners : R.drawable.style_name_rounded_corners);
        holder.checkedMark.setVisibility(position == checkedPosition ? View.VISIBLE : View.GONE);
        // A new listener is made on every bind, so each one holds the position as of that bind.
        holder.rootView.setOnClickListener(new StyleClickListener(this, style, position));
    }

    private void loadImage(Style item, StyleViewHolder holder) {
        // imageSize is used for both sides of the request and for the SquareColorDrawable, so the
        // image and that drawable share one square size.
        com.a.a.e_2.a(activity).a(item.getImageUrl()).a(imageSize, imageSize)
                .a(new g_2[]{new e_2(activity), new CornerRadiusTransformation(activity, activity.getResources().getDimensionPixelSize(R.dimen.style_item_corner_radius), 0)})
                .a(new SquareColorDrawable(ContextCompat.getColor(activity, R.color.style_image_placeholder), imageSize)).c().a(holder.styleImage);
    }

    private void loadImageAfterLayout(final Style style, final StyleViewHolder styleViewHolder) {
        final ViewTreeObserver observer = styleViewHolder.styleImage.getViewTreeObserver();
        // If the observer is no longer alive, no listener is added and this bind loads no image.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new StyleLayoutListener(this, styleViewHolder, style));
        }
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @Override
    public int compare(Style lhs, Style rhs) {
        return compareByScore(lhs, rhs);
    }

    /**
     * Higher scores sort first and unscored styles last. With scores A=5, B=2 and C missing:
     * compare(A,B) gives -1, compare(C,A) gives 1 and compare(A,C) gives -1, so the order is A, B,
     * C.
     */
    public int compareByScore(Style lhs, Style rhs) {
        Long lhsScore = modelScores.get(lhs.getModel());
        Long rhsScore = modelScores.get(rhs.getModel());
        // This default stays when lhs has a score and rhs has none, which puts the scored style
        // first.
        int result = -1;
        if (lhsScore == null && rhsScore == null) {
            result = 0;
        } else if (rhsScore != null) {
            if (lhsScore != null && lhsScore > rhsScore) {
                result = -1;
            } else if (lhsScore != null && lhsScore.longValue() == rhsScore.longValue()) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.style_image)
        ImageView styleImage;

        @BindView(R.id.style_name)
        TextView styleName;

        @BindView(R.id.checked_mark)
        View checkedMark;

        View rootView;

        public StyleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            itemView.requestLayout();
        }
    }

    public class SquareColorDrawable extends ColorDrawable {

        final int size;

        public SquareColorDrawable(int color, int size) {
            super(color);
            this.size = size;
        }

        /**
         * A plain Drawable reports -1 for intrinsic size; these overrides give the placeholder a
         * fixed size-by-size square.
         */
        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }
    }
}
