/*
 * Binds one background image to a recycler row: bind loads the image through Glide into the
 * ivImage view with two transformations, copies the fixed selected flag onto that view and
 * attaches a click handler. A click passes the image and an Integer from the row's internal view
 * holder to the optional onClick function. The view holder comes from createViewHolder, and unbind
 * only checks its argument.
 */
package com.seltatia.background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevo.R;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundItem extends com.seltatia.widgets.recyclerview.BaseViewModel<ReferrerClient> {
    private final BackgroundImage image;
    private final boolean selected;

    private final kotlin.jvm.functions.Function2<BackgroundImage, Integer, kotlin.Unit> onClick;

    public BackgroundItem(BackgroundImage image, boolean selected, kotlin.jvm.functions.Function2<? super BackgroundImage, ? super Integer, kotlin.Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(image, "image");
        this.image = image;
        this.selected = selected;
        // Narrowing the wildcard type lets the handler be called directly with a BackgroundImage
        // and an Integer; onClick itself may be null.
        this.onClick = (kotlin.jvm.functions.Function2<BackgroundImage, Integer, kotlin.Unit>) onClick;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public int getLayout() {
        return R.layout.item_background_for_replacement;
    }

    @Override
    public void bind(final ReferrerClient referrerClient) {
        Intrinsics.checkNotNullParameter(referrerClient, "viewHolder");
        View view = referrerClient.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Context ctx = view.getContext();
        BackgroundImage backgroundImage = this.image;
        com.bumptech.glide.QDO0D requestCreator = com.bumptech.glide.ooIll.IQOIQ((ImageView) view.findViewById(com.seltatia.R.id.ivImage));
        Intrinsics.checkNotNullExpressionValue(requestCreator, "Glide.with(itemView.ivImage)");
        com.bumptech.glide.lII0I<Drawable> load = backgroundImage.load(requestCreator);
        com.bumptech.glide.l1QQo.DlolO options = new com.bumptech.glide.l1QQo.DlolO();
        com.bumptech.glide.oO11D.loIDI[] transformations = new com.bumptech.glide.oO11D.loIDI[2];
        transformations[0] = new com.bumptech.glide.oO11D.QI1lO.l00Io.DlolO();
        Intrinsics.checkNotNullExpressionValue(ctx, "ctx");
        // The second transformation is built with the value dpToPx returns for 8 on this context.
        int radius = com.seltatia.ext.ContextExtensions.dpToPx(ctx, 8);
        transformations[1] = new com.bumptech.glide.oO11D.QI1lO.l00Io.l1IlI(radius);
        // Options carrying both transformations are applied to the request before it is sent to
        // the view below.
        load.IQOIQ(options.IQOIQ(transformations));
        int imageViewId = com.seltatia.R.id.ivImage;
        load.IQOIQ((ImageView) view.findViewById(imageViewId));
        ImageView imageView = (ImageView) view.findViewById(imageViewId);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.ivImage");
        // Selection is fixed for each item, so changing it means binding a new BackgroundItem.
        imageView.setSelected(this.selected);
        ((ImageView) view.findViewById(imageViewId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                kotlin.jvm.functions.Function2 callback = BackgroundItem.this.onClick;
                // When no handler was supplied, clicks are ignored.
                if (callback != null) {
                    BackgroundImage clickedImage = BackgroundItem.this.image;
                    RecyclerView.l11ol internalViewHolder = referrerClient.internalViewHolder;
                    Intrinsics.checkNotNullExpressionValue(internalViewHolder, "viewHolder.internalViewHolder");
                    // The Integer comes from IIllo() on the internal view holder and is read at
                    // click time, not at bind time; the handler's Unit result is not used.
                    kotlin.Unit result = (kotlin.Unit) callback.lDOQo(clickedImage, Integer.valueOf(internalViewHolder.IIllo()));
                }
            }
        });
    }

    @Override
    public ReferrerClient createViewHolder() {
        return new ReferrerClient();
    }

    @Override
    public void unbind(ReferrerClient referrerClient) {
        // Nothing is released on unbind; the click listener stays on the view until the next bind
        // sets a new one.
        Intrinsics.checkNotNullParameter(referrerClient, "viewHolder");
    }
}
