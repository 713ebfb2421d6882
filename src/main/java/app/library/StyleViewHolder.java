/*
 * Holds the views a style row binds to: the image, the hover name label, and the add, remove and
 * lock buttons. bindView looks each one up by id from the item view and checks it for null. A
 * layout missing any of these ids, including style_name, therefore throws when the holder is bound
 * instead of failing later in StyleItem.
 */
package app.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatia.R;

import kotlin.jvm.internal.Intrinsics;
import widgets.recycler.ItemHolder;

public final class StyleViewHolder extends ItemHolder {

    /**
     * StyleItem shows at most one of add and remove, and hides both while the lock is visible.
     */
    public ImageView addStyleButton;
    public ImageView lockStyleButton;
    public TextView styleName;
    public ImageView removeStyleButton;
    public ImageView styleImage;

    @Override
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.bindView(view);
        View styleImageView = this.itemView.findViewById(R.id.style_image);
        Intrinsics.checkNotNullExpressionValue(styleImageView, "findViewById(...)");
        this.styleImage = (ImageView) styleImageView;
        // The name text goes to this hover label, not to the style_name view.
        View styleNameView = this.itemView.findViewById(R.id.hover_style_name);
        Intrinsics.checkNotNullExpressionValue(styleNameView, "findViewById(...)");
        this.styleName = (TextView) styleNameView;
        View addButtonView = this.itemView.findViewById(R.id.hover_add_style_button);
        Intrinsics.checkNotNullExpressionValue(addButtonView, "findViewById(...)");
        this.addStyleButton = (ImageView) addButtonView;
        View removeButtonView = this.itemView.findViewById(R.id.hover_remove_style_button);
        Intrinsics.checkNotNullExpressionValue(removeButtonView, "findViewById(...)");
        this.removeStyleButton = (ImageView) removeButtonView;
        // Looked up and checked only; the view is not kept.
        View plainNameView = this.itemView.findViewById(R.id.style_name);
        Intrinsics.checkNotNullExpressionValue(plainNameView, "findViewById(...)");
        View lockButtonView = this.itemView.findViewById(R.id.lock_style_button);
        Intrinsics.checkNotNullExpressionValue(lockButtonView, "findViewById(...)");
        this.lockStyleButton = (ImageView) lockButtonView;
    }
}
