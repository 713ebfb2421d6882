/*
 * Glide target that keeps a card's progress view, error card and image view in step with an image
 * load. Glide calls onLoadStarted first, then either onResourceReady or onLoadFailed. Each
 * callback first lets the parent class update the ImageView, then leaves exactly one of progress,
 * error card or image showing. A failed load also sends a whats_new_error analytics event whose
 * error type names the photo load.
 */
package app.feed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltatia.widgets.progress.PrismaProgressView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.analytics.ObjectHolder;
import analytics.destinations.DestinationNames;
import app.onboarding.binding.OnboardingBinding;

public final class MediaImageTarget extends com.bumptech.glide.request.target.DrawableImageViewTarget
{
    /**
     * Binding of the card whose views are switched. The ImageView passed to the constructor is the
     * one Glide draws into.
     */
    public final OnboardingBinding binding;

    public MediaImageTarget(final OnboardingBinding binding, final ImageView imageView) {
        super(imageView);
        this.binding = binding;
    }

    @Override
    public final void onResourceReady(final Drawable o, final com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // The parent call places the drawable in the ImageView before the image view is made
        // visible.
        super.onResourceReady(o, transition);
        final OnboardingBinding binding = this.binding;
        final PrismaProgressView prismaProgressView = (PrismaProgressView)binding.pageIndicator;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prismaProgressView, "vMediaProgress");
        // On success, both progress and error are hidden, leaving only the image.
        com.seltatia.ext.ViewExtensions.makeGone(prismaProgressView);
        final LinearLayout linearLayout = (LinearLayout)binding.progressCard;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "vMediaError");
        com.seltatia.ext.ViewExtensions.makeGone(linearLayout);
        final ImageView imageView = binding.logoImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivImage");
        com.seltatia.ext.ViewExtensions.makeVisible(imageView);
    }

    @Override
    public final void onLoadFailed(final Drawable drawable) {
        super.onLoadFailed(drawable);
        final OnboardingBinding binding = this.binding;
        final PrismaProgressView prismaProgressView = (PrismaProgressView)binding.pageIndicator;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prismaProgressView, "vMediaProgress");
        com.seltatia.ext.ViewExtensions.makeGone(prismaProgressView);
        final LinearLayout linearLayout = (LinearLayout)binding.progressCard;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "vMediaError");
        // On failure, the progress view is swapped for the error card.
        com.seltatia.ext.ViewExtensions.makeVisible(linearLayout);
        final View imageView = binding.logoImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivImage");
        // INVISIBLE rather than GONE keeps the image's space, as during loading.
        imageView.setVisibility(View.INVISIBLE);
        // error_type is the enum constant's name in lower case. Locale.ROOT gives the same text on
        // every device locale.
        final String lowerCase = PostTargetsLog.LOAD_PHOTO.name().toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        final Map singletonMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("error_type", lowerCase));
        final java.util.List d = DestinationNames.DEFAULT;
        // One event is sent for each failed load, with a single error_type entry, to the default
        // destinations.
        new ObjectHolder("whats_new_error", singletonMap, d, 8).sendAnalyticsEvent();
    }

    @Override
    public final void onLoadStarted(final Drawable drawable) {
        super.onLoadStarted(drawable);
        final OnboardingBinding binding = this.binding;
        final PrismaProgressView prismaProgressView = (PrismaProgressView)binding.pageIndicator;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prismaProgressView, "vMediaProgress");
        // Loading state: progress visible, error card gone, image hidden.
        com.seltatia.ext.ViewExtensions.makeVisible(prismaProgressView);
        final LinearLayout linearLayout = (LinearLayout)binding.progressCard;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "vMediaError");
        com.seltatia.ext.ViewExtensions.makeGone(linearLayout);
        final View imageView = binding.logoImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivImage");
        // Invisible rather than gone, as on failure, so the card size does not change.
        imageView.setVisibility(View.INVISIBLE);
    }
}
