/*
 * RecyclerView adapter for the style picker: adapter position 0 is a library entry, and every
 * later position maps to items after subtracting headerCount. Binding a style row loads its
 * preview with Glide, falling back through the style's fallback URLs, then dims disabled styles
 * and marks the selected one by id. Clicking a row saves the style id through the
 * CropFileProvider, notifies the style listener, records the style name in usedStyleNames, and
 * calls c on the previous and then the new selected position. The inner holders reach the
 * adapter's private state through the static accessors.
 */
package com.seltatia.styles.ui;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.renrevo.android.styles.StyleAvailability;
import com.seltatia.R;
import com.seltatia.images.loading.FallbackRequestListener;
import com.seltatia.imaging.CropFileProvider;
import com.seltatia.library.model.StyleModel;
import com.seltatia.styles.StyleChecker;
import com.seltatia.widgets.PlaceholderDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class StylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLibraryClickListener {
        void onLibraryClicked();
    }

    public interface OnStyleSelectedListener {
        void onStyleSelected(int position, StyleModel item);
    }

    /**
     * Called for every style click with no null check, so it must be set before the list is
     * tapped.
     */
    private OnStyleSelectedListener styleClickListener;
    /**
     * Grows by one name per click; a set, so repeated clicks on one style add nothing new.
     */
    private Set<String> usedStyleNames;
    private List<StyleModel> items;

    /**
     * Only the id is compared when binding, so a different object with the same id still counts as
     * selected.
     */
    private StyleModel selectedItem;
    private OnLibraryClickListener libraryClickListener;
    private CropFileProvider selectionManager;
    private StyleChecker styleChecker;
    private StyleAvailability styleAvailability;
    /**
     * Adapter position of the selected row, written both by bindStyle and by the click handler.
     */
    private int selectedPosition;
    private int headerCount;
    private int blurRadius;
    private Activity activity;

    /**
     * The library and default values are both 0; the default value also serves as the library
     * row's position.
     */
    private static final int viewTypeLibrary = 0, viewTypeStyle = 1;
    private static final int viewTypeDefault = 0;
    /**
     * The only ViewTypes instance, since its constructor is private.
     */
    public static final ViewTypes TYPES = new ViewTypes();

    /**
     * Static accessors like this one let the inner holders read private members through the
     * adapter instance.
     */
    public static final OnStyleSelectedListener getStyleClickListener(StylesAdapter adapter) {
        return adapter.styleClickListener;
    }

    public static final OnLibraryClickListener getLibraryClickListener(StylesAdapter adapter) {
        return adapter.libraryClickListener;
    }

    public static final void loadImageFor(StylesAdapter adapter, RequestManager manager, ImageView view, String styleId, String imageUrl, List<String> fallbacks) {
        adapter.loadImage(manager, view, styleId, imageUrl, fallbacks);
    }

    public static final void selectItemFor(StylesAdapter adapter, StyleModel styleModel) {
        adapter.selectItem(styleModel);
    }

    public static final int getViewTypeLibrary() {
        return viewTypeLibrary;
    }

    public static final int getViewTypeStyle() {
        return viewTypeStyle;
    }

    public static final int getViewTypeDefault() {
        return viewTypeDefault;
    }

    private void loadImage(final RequestManager manager, final ImageView view, final String styleId, String imageUrl, List<String> fallbacks) {
        // The placeholder is a PlaceholderDrawable in the white_3 color with blurRadius, shown
        // until the image arrives.
        manager.load(imageUrl).a()
                .a(new PlaceholderDrawable(ContextCompat.getColor(this.activity, R.color.white_3), this.blurRadius))
                .c()
                .listener(new FallbackRequestListener<GlideDrawable>(fallbacks) {
                    @Override
                    public void retry(String url, List<String> list) {
                        // Each retry goes through this same chain, so every fallback load keeps
                        // the placeholder and gets its own fallback listener with the list the
                        // retry passed in.
                        StylesAdapter.loadImageFor(StylesAdapter.this, manager, view, styleId, url, list);
                    }
                })
                .into(view);
    }

    private void selectItem(StyleModel styleModel) {
        // The id is persisted before the in-memory selection changes; a click therefore updates
        // both.
        this.selectionManager.saveSelectedStyle(styleModel.getId());
        this.selectedItem = styleModel;
    }

    private void bindItem(final StyleModel style, StylesAdapter.StyleViewHolder holder) {
        RequestManager manager = Glide.with(this.activity);
        ImageView imageView = holder.getStyleImage();
        String styleId = style.getId();
        String imageUrl = style.getPreviewUrl();
        // A missing preview URL becomes an empty string so Glide still gets a non-null string and
        // the fallback listener can take over.
        if (imageUrl == null) {
            imageUrl = "";
        }

        // Copied into a new list for this load, so the fallback listener gets its own list rather
        // than the model's.
        List<String> fallbacks = new ArrayList<String>(style.getFallbackUrls());
        this.loadImage(manager, imageView, styleId, imageUrl, fallbacks);
        int visibility;
        if (style.isDaily()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        holder.getStyleDailyIndicator().setVisibility(visibility);
    }

    private void bindStyle(final StylesAdapter.StyleViewHolder holder, int position) {
        // Items are offset by the header rows: with headerCount 1, position 3 reads items[2].
        StyleModel style = this.items.get(position - this.headerCount);
        this.bindItem(style, holder);
        // Enabled state depends on the style and the current availability state; disabled rows
        // stay visible at 40% opacity and cannot be clicked.
        boolean enabled = this.styleChecker.isEnabled(style, this.styleAvailability.getState());
        holder.getItemView().setEnabled(enabled);
        View itemView = holder.getItemView();
        float alpha;
        if (enabled) {
            alpha = 1.0F;
        } else {
            alpha = 0.4F;
        }

        itemView.setAlpha(alpha);
        holder.getStyleName().setText(style.getTitle());
        boolean selected;
        if (this.selectedItem != null) {
            // TextUtils.equals treats two null ids as equal and a single null as unequal.
            selected = TextUtils.equals(this.selectedItem.getId(), style.getId());
        } else {
            selected = false;
        }

        if (selected) {
            // Binding a selected row records its position, so selectedPosition follows the
            // selected style to wherever it is next bound.
            this.selectedPosition = position;
        }

        int visibility;
        if (selected) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        holder.getCheckedMark().setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        // Style rows plus header rows; with 10 styles and headerCount 1 the list has 11 positions.
        return this.items.size() + this.headerCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the library row, which needs no binding; every other position is treated
        // as a style holder.
        if (position != TYPES.getDefaultType()) {
            this.bindStyle((StylesAdapter.StyleViewHolder) holder, position);
        }

    }

    // The first position holds the library entry
    @Override
    public int getItemViewType(int position) {
        return position == TYPES.getDefaultType() ? TYPES.getLibraryType() : TYPES.getStyleType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        View view;
        RecyclerView.ViewHolder libraryViewHolder;
        // Any view type other than library or style also gets a style row.
        if (viewType == TYPES.getLibraryType()) {
            view = layoutInflater.inflate(R.layout.styles_library_item, parent, false);
            libraryViewHolder = this.new LibraryViewHolder(view);
        } else if (viewType == TYPES.getStyleType()) {
            view = layoutInflater.inflate(R.layout.styles_style_item, parent, false);
            libraryViewHolder = this.new StyleViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.styles_style_item, parent, false);
            libraryViewHolder = this.new StyleViewHolder(view);
        }

        return libraryViewHolder;
    }

    public final List<StyleModel> getItems() {
        return this.items;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final Set<String> getUsedStyleNames() {
        return this.usedStyleNames;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final int getHeaderCount() {
        return this.headerCount;
    }

    /**
     * Wraps the view-type constants; only getDefaultType is visible outside the adapter.
     */
    public static final class ViewTypes {
        private final int getLibraryType() {
            return StylesAdapter.getViewTypeLibrary();
        }

        private final int getStyleType() {
            return StylesAdapter.getViewTypeStyle();
        }

        public final int getDefaultType() {
            return StylesAdapter.getViewTypeDefault();
        }

        private ViewTypes() {
        }
    }

    /**
     * Row for the library entry: its click is forwarded to libraryClickListener with no null
     * check.
     */
    public final class LibraryViewHolder extends RecyclerView.ViewHolder {
        private final View.OnClickListener clickListener;
        private View itemView;

        public LibraryViewHolder(View rootView) {
            super(rootView);
            this.itemView = rootView;
            this.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    StylesAdapter.getLibraryClickListener(StylesAdapter.this).onLibraryClicked();
                }
            };
            // Binding is done before the listener is set; this holder has no bound fields of its
            // own.
            ButterKnife.bind((Object) this, (View) this.itemView);
            this.itemView.requestLayout();
            this.itemView.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Row for one style; its fields are filled by ButterKnife during construction.
     */
    public final class StyleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checked_mark)
        public View checkedMark;
        @BindView(R.id.lock_image)
        public ImageView lockImage;
        @BindView(R.id.style_daily_indicator)
        public View styleDailyIndicator;
        @BindView(R.id.style_image)
        public ImageView styleImage;
        @BindView(R.id.style_name)
        public TextView styleName;
        private final View.OnClickListener clickListener;
        private View itemView;

        public final ImageView getStyleImage() {
            return this.styleImage;
        }

        public final View getStyleDailyIndicator() {
            return this.styleDailyIndicator;
        }

        public final TextView getStyleName() {
            return this.styleName;
        }

        public final View getCheckedMark() {
            return this.checkedMark;
        }

        public final View getItemView() {
            return this.itemView;
        }

        public StyleViewHolder(View rootView) {
            super(rootView);
            this.itemView = rootView;
            this.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    int absolutePosition = StyleViewHolder.this.e();
                    // A holder with no position is ignored, so a tap during a layout change does
                    // nothing.
                    if (absolutePosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The header rows are subtracted, but only the lookup index is clamped: with
                    // headerCount 1 and absolutePosition 0, items[0] is read while the listener
                    // receives -1.
                    int position = absolutePosition - StylesAdapter.this.getHeaderCount();
                    StyleModel style = StylesAdapter.this.getItems().get(position < 0 ? 0 : position);
                    StylesAdapter.selectItemFor(StylesAdapter.this, style);
                    StylesAdapter.getStyleClickListener(StylesAdapter.this).onStyleSelected(position, style);
                    // c is called with the old selected position here and with the new one at the
                    // end of the handler.
                    StylesAdapter.this.c(StylesAdapter.this.getSelectedPosition());
                    StylesAdapter.this.setSelectedPosition(absolutePosition);
                    Set<String> usedNames = StylesAdapter.this.getUsedStyleNames();
                    String name = style.getName();
                    // A null name is stored as an empty string so the set always gets a non-null
                    // entry.
                    if (name == null) {
                        name = "";
                    }

                    usedNames.add(name);
                    // selectedPosition now holds absolutePosition, so this call uses the clicked
                    // row.
                    StylesAdapter.this.c(StylesAdapter.this.getSelectedPosition());
                }
            };
            ButterKnife.bind((Object) this, (View) this.itemView);
            this.itemView.requestLayout();
            this.itemView.setOnClickListener(this.clickListener);
        }
    }
}
