/*
 * Binds one library style into a StyleViewHolder. It loads the style image through the image
 * loader's Glide request manager, sets the dimming and the daily, lock, checked and processed
 * markers from its flags, and installs a click listener. createViewHolder and layoutId give the
 * adapter the holder type and layout. bindViewHolder needs a holder whose views bindView has
 * already assigned. The subscription service and the model checker are queried at bind time, so
 * each bind reflects their state at that moment.
 */
package styles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.actions.ImageQuality;
import app.media.AppUtils;
import app.settings2.SettingsClickListener2;
import app.styles.sharing.StyleModelChecker;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.seltatia.library.model.LibraryStyle;
import editor.style.EditorActionHandler;
import editor.style.StyleIntensityHandler;
import editor.style.StyleSelectHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import images.DataStore;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.SubscriptionManager;
import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

import java.util.List;

/**
 * One style cell in the list. equals compares style, quality, checked, processed, isNew,
 * highlighted and isDaily only. Items that differ only in the services or the handlers count as
 * equal.
 */
public final class StyleItem extends ItemViewModel {
    public final boolean checked;
    public final DataStore imageLoader;
    public final boolean isDaily;
    public final boolean isNew;
    public final boolean processed;
    public final ImageQuality quality;
    public final Function1 onLongPress;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final SubscriptionManager subscriptionService;
    public final StyleModelChecker styleModelsGateway;
    public final LibraryStyle style;
    public final boolean highlighted;
    public final Function1 onDrag;

    /**
     * Only the services, the style and the quality are null-checked; the four handlers are stored
     * as given and may be null.
     */
    public StyleItem(DataStore imageLoader, SubscriptionManager subscriptionService, StyleModelChecker styleModelsGateway, LibraryStyle style, boolean isDaily, ImageQuality quality, boolean checked, boolean processed, boolean isNew, boolean highlighted, StyleSelectHandler onSelect, StyleIntensityHandler onLongPress, StyleSelectHandler onDrag, EditorActionHandler onDismiss) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(subscriptionService, "subscriptionService");
        Intrinsics.checkNotNullParameter(styleModelsGateway, "styleModelsGateway");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(quality, "quality");
        this.imageLoader = imageLoader;
        this.subscriptionService = subscriptionService;
        this.styleModelsGateway = styleModelsGateway;
        this.style = style;
        this.isDaily = isDaily;
        this.quality = quality;
        this.checked = checked;
        this.processed = processed;
        this.isNew = isNew;
        this.highlighted = highlighted;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onDrag = onDrag;
        this.onDismiss = onDismiss;
    }

    @Override
    public void bindViewHolder(ItemHolder holder) {
        StyleViewHolder styleViewHolder = (StyleViewHolder) holder;
        // dontTransform applies no Glide transformation to the loaded image, and the 300 ms
        // cross-fade fades the new image in.
        RequestOptions requestOptions = new RequestOptions().dontTransform();
        LibraryStyle libraryStyle = this.style;
        String imageUrl = libraryStyle.getImageUrl();
        DataStore dataStore = this.imageLoader;
        RequestBuilder requestBuilder = dataStore.requestManager.load(imageUrl).apply(requestOptions);
        RequestBuilder targetBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(300));
        ImageView imageView = styleViewHolder.styleImage;
        // Each view field is checked before use. A null means bindView never ran on this holder,
        // and Kotlin's runtime then throws UninitializedPropertyAccessException naming the field.
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("styleImage");
            throw null;
        }
        targetBuilder.into(imageView);
        View view = styleViewHolder.styleDailyIndicator;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("styleDailyIndicator");
            throw null;
        }
        boolean daily = this.isDaily;
        AppUtils.setVisible(view, daily);
        // Image and name get full opacity when any one of three holds: new and highlighted, normal
        // quality with a downloaded model, or already processed. For example, isNew true,
        // highlighted false, NORMAL quality without a downloaded model and not processed gives
        // alpha 0.4 on both views.
        boolean newAndHighlighted = this.isNew && this.highlighted;
        // selectable is also handed to the click listener below, so the same test feeds both the
        // dimming and the listener.
        boolean selectable = this.quality == ImageQuality.NORMAL && this.styleModelsGateway.hasDownloadedModel(libraryStyle);
        boolean isProcessed = this.processed;
        if (newAndHighlighted || selectable || isProcessed) {
            View view2 = styleViewHolder.styleImage;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("styleImage");
                throw null;
            }
            view2.setAlpha(1.0f);
            TextView textView = styleViewHolder.styleName;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("styleName");
                throw null;
            }
            textView.setAlpha(1.0f);
        } else {
            View view2 = styleViewHolder.styleImage;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("styleImage");
                throw null;
            }
            view2.setAlpha(0.4f);
            TextView textView = styleViewHolder.styleName;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("styleName");
                throw null;
            }
            textView.setAlpha(0.4f);
        }
        TextView textView2 = styleViewHolder.styleName;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("styleName");
            throw null;
        }
        textView2.setText(libraryStyle.getArtwork());
        ImageView imageView2 = styleViewHolder.lockView;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockView");
            throw null;
        }
        // The lock shows only for a paid style when the user is not premium and the style is not
        // the daily one; a daily paid style shows no lock.
        AppUtils.setVisible(imageView2, libraryStyle.getPaid() && !this.subscriptionService.isPremium() && !daily);
        View view3 = styleViewHolder.checkedMark;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkedMark");
            throw null;
        }
        boolean isChecked = this.checked;
        AppUtils.setVisible(view3, isChecked);
        View view4 = styleViewHolder.styleProcessed;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("styleProcessed");
            throw null;
        }
        // The checked mark wins: the processed marker shows only when the item is processed and
        // not checked, so the two never appear together.
        AppUtils.setVisible(view4, !isChecked && isProcessed);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item.
        styleViewHolder.itemView.setOnClickListener(new SettingsClickListener2(this, selectable));
    }

    @Override
    public ItemHolder createViewHolder() {
        return new StyleViewHolder();
    }

    @Override
    public boolean equals(Object obj) {
        // Objects that are not StyleItems fall back to the base equals. The style is compared with
        // Kotlin's null-safe areEqual, and the flags and quality are compared by value.
        boolean z = false;
        if (!(obj instanceof StyleItem)) {
            return super.equals(obj);
        }
        StyleItem other = (StyleItem) obj;
        LibraryStyle libraryStyle = other.style;
        if (Intrinsics.areEqual(libraryStyle, this.style)) {
            if (other.quality == this.quality && other.checked == this.checked && other.processed == this.processed && other.isNew == this.isNew && other.highlighted == this.highlighted && other.isDaily == this.isDaily) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public int layoutId() {
        // Every style cell uses this one layout, unlike the two-way choice in AddStyleItem.
        return 2131493100;
    }

    public String toString() {
        String name = StyleItem.class.getSimpleName();
        // Prints only the artwork, for example StyleItem(style = <artwork>).
        return name + "(style = " + this.style.getArtwork() + ")";
    }

    @Override
    public void unbindViewHolder(ItemHolder holder) {
        // There is nothing to release; the call only casts the holder and checks that it is not
        // null.
        Intrinsics.checkNotNullParameter((StyleViewHolder) holder, "viewHolder");
    }
}
