/*
 * Recycler row model for one What's New post. It binds the post's texts, like button, update
 * button and optional image or video into an OnboardingBinding. bindViewHolder fills the views and
 * attaches ClickHandler for likes and video retry, MediaImageTarget for images and
 * VideoSurfaceListener for video. unbindViewHolder clears the image request and releases the video
 * player. The helpers share state through this item: bonus counts like taps, mediaPlayer is
 * created lazily by the surface listener, and binding is rebuilt on every bind and unbind.
 */
package app.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.seltatia.update.api.PostMediaType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.onboarding.binding.OnboardingBinding;
import app.ui.actions.BindingLambda;
import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

public final class WhatsNewItem extends ItemViewModel
{
    /**
     * Rebuilt from the holder's view on every bind and unbind.
     */
    public OnboardingBinding binding;
    /**
     * Likes added by taps on this item. It is added to baseLikes for the total and to baseCount
     * for the +count.
     */
    public int bonus;
    /**
     * Base for the "+N" flash in CounterAnimator, while baseLikes is the base for the formatted
     * total.
     */
    public final int baseCount;
    public final int baseLikes;
    public final List features;
    public final boolean highlighted;
    /**
     * Created by VideoSurfaceListener on the first surface, reused on later ones, then reset,
     * released and set to null in unbindViewHolder.
     */
    public MediaPlayer mediaPlayer;
    public final PostMedia media;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onLike;
    public final String name;
    public final boolean showUpdate;
    public final String title;
    public final String version;

    /**
     * version, title and features must be non-null. name, media and the callbacks are not checked,
     * and a null media shows no media card.
     */
    public WhatsNewItem(final String name, final String version, final String title, final List features, final int baseLikes, final int baseCount, final boolean highlighted, final boolean showUpdate, final PostMedia media, final BindingLambda onLike, final kotlin.jvm.functions.Function0 onDismiss) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(version, "version");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(features, "features");
        this.name = name;
        this.version = version;
        this.title = title;
        this.features = features;
        this.baseLikes = baseLikes;
        this.baseCount = baseCount;
        this.highlighted = highlighted;
        this.showUpdate = showUpdate;
        this.media = media;
        this.onLike = onLike;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void bindViewHolder(final ItemHolder itemHolder) {
        // The binding is built from the holder's itemView on each bind, so a recycled view is
        // always wired to this item.
        final Context context = (this.binding = OnboardingBinding.bind(((UpdateViewHolder)itemHolder).itemView)).rootLayout.getContext();
        final OnboardingBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The formatted version text is lower-cased with the default locale, then placed together
        // with the name into the title format.
        final String string = context.getString(2131886980, new Object[] { this.version });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        final String lowerCase = string.toLowerCase();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        binding.titleText.setText((CharSequence)context.getString(2131886970, new Object[] { this.name, lowerCase }));
        binding.subtitleText.setText((CharSequence)this.formatLikes(context));
        final boolean highlighted = this.highlighted;
        int n;
        // Highlighted items pick one color resource for the counter. A matching choice below picks
        // the like button background.
        if (highlighted) {
            n = 2131099711;
        }
        else {
            n = 2131099822;
        }
        binding.subtitleText.setTextColor(context.getColor(n));
        final TextView tvTitle = (TextView)binding.skipIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
        // m ends up equal to showUpdate and is used as the update button's visibility flag.
        boolean m = true;
        app.media.AppUtils.setVisible(tvTitle, this.title.length() > 0);
        tvTitle.setText((CharSequence)this.title);
        // Features are shown one per line. Every element must be a CharSequence, or the join
        // throws ClassCastException.
        binding.startAgreementText.setText((CharSequence)String.join("\n", (Iterable<? extends CharSequence>)this.features));
        final TextView vUpdate = (TextView)binding.actionButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vUpdate, "vUpdate");
        if (!this.showUpdate) {
            m = false;
        }
        app.media.AppUtils.setVisible(vUpdate, m);
        // The update button only calls onDismiss.
        vUpdate.setOnClickListener(view -> this.onDismiss.invoke());
        final TextView vLike = (TextView)binding.nextIcon;
        // Parameter order (item, context, binding) creates the kind 0 like handler.
        vLike.setOnClickListener(new ClickHandler(this, context, binding));
        // Clearing the tint lets the background drawable chosen below show its own colors.
        vLike.setBackgroundTintList(null);
        int n2;
        if (highlighted) {
            n2 = 2131231208;
        }
        else {
            n2 = 2131231209;
        }
        vLike.setBackgroundResource(n2);
        final PostMedia media = this.media;
        PostMediaType type;
        if (media != null) {
            type = media.type;
        }
        else {
            type = null;
        }
        final TextureView vVideo = (TextureView)binding.videoView;
        final ImageView ivImage = binding.logoImage;
        final CardView vMedia = binding.cardView;
        // Only IMAGE and VIDEO show the media card. A null media, or any other type, hides it.
        if (type == PostMediaType.IMAGE) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMedia, "vMedia");
            com.seltatia.ext.ViewExtensions.makeVisible(vMedia);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vVideo, "vVideo");
            com.seltatia.ext.ViewExtensions.makeGone(vVideo);
            final com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(ivImage);
            // media is non-null here because type was read from it. Glide draws into ivImage, and
            // MediaImageTarget switches the progress, error and image views.
            requestManager.as(Drawable.class).load(media.url).into(new MediaImageTarget(binding, ivImage));
        }
        else if (type == PostMediaType.VIDEO) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMedia, "vMedia");
            com.seltatia.ext.ViewExtensions.makeVisible(vMedia);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivImage, "ivImage");
            com.seltatia.ext.ViewExtensions.makeGone(ivImage);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vVideo, "vVideo");
            // Kept transparent until VideoPreparedListener sets alpha to 1.
            vVideo.setAlpha(0.0f);
            com.seltatia.ext.ViewExtensions.makeVisible(vVideo);
            // The surface listener creates or reuses the player when this TextureView's surface
            // becomes available. The error card's click goes to the kind 1 retry handler.
            vVideo.setSurfaceTextureListener(new VideoSurfaceListener(this, binding, context, vVideo));
            ((LinearLayout)binding.progressCard).setOnClickListener(new ClickHandler(binding, this, context));
        }
        else {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMedia, "vMedia");
            com.seltatia.ext.ViewExtensions.makeGone(vMedia);
        }
    }

    @Override
    public final ItemHolder createViewHolder() {
        return new UpdateViewHolder();
    }

    /**
     * Values up to 999 are shown as is. From 1000 the count is cut down to hundreds, not rounded.
     * For example, 1234 gives n2 12, formatted "%.1f" of 1.2, which is "1.2" and then "1,2". 3000
     * gives n2 30, which ends in 0, so "%.0f" gives "3". 1999 gives "1,9".
     */
    public final String formatLikes(final Context context) {
        final int n = this.baseLikes + this.bonus;
        String s;
        if (n >= 1000) {
            final int n2 = n / 100;
            // Locale.US makes the decimal separator a dot, which is then replaced with a comma
            // before the number goes into the string resource.
            s = context.getString(2131886972, kotlin.text.StringsKt.replace(String.format(Locale.US, (n2 % 10 == 0) ? "%.0f" : "%.1f", Arrays.copyOf(new Object[] { n2 / 10.0f }, 1)), ".", ",", false));
        }
        else {
            s = String.valueOf(n);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s, "let(...)");
        return s;
    }

    @Override
    public final int layoutId() {
        return 2131492970;
    }

    @Override
    public final void unbindViewHolder(final ItemHolder itemHolder) {
        // Cast to UpdateViewHolder, the type createViewHolder returns.
        final UpdateViewHolder viewHolder = (UpdateViewHolder)itemHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The binding is rebuilt from the holder being unbound, so the Glide request cleared is
        // the one on its image view.
        final com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with((this.binding = OnboardingBinding.bind(viewHolder.itemView)).logoImage);
        final OnboardingBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clearing cancels any pending load, so MediaImageTarget callbacks stop changing a view
        // that may be reused.
        requestManager.clear(binding.logoImage);
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // reset comes before release, and the field is then set to null.
            mediaPlayer.reset();
        }
        final MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        // With the field null, the next available surface makes VideoSurfaceListener build a new
        // player, and a retry click skips all player calls.
        this.mediaPlayer = null;
    }
}
