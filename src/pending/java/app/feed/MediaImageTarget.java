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

/**
 * Target for the image request built in WhatsNewItem. Each callback also sets the progress and
 * error views of the same binding.
 */
public final class MediaImageTarget extends Z0.b_2
{
    public final OnboardingBinding binding;

    public MediaImageTarget(final OnboardingBinding binding, final ImageView imageView) {
        super(imageView, 1);
        this.binding = binding;
    }

    @Override
    public final void b(final Object o, final a1.e_2 transition) {
        // The request is built for Drawable.class, so the loaded resource is always a Drawable.
        super.b((Drawable)o, transition);
        final OnboardingBinding binding = this.binding;
        final PrismaProgressView prismaProgressView = (PrismaProgressView)binding.vMediaProgress;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prismaProgressView, "vMediaProgress");
        com.bumptech.glide.d_2.e(prismaProgressView);
        final LinearLayout linearLayout = (LinearLayout)binding.vMediaError;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "vMediaError");
        com.bumptech.glide.d_2.e(linearLayout);
        final ImageView imageView = binding.ivImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivImage");
        com.bumptech.glide.d_2.o(imageView);
    }

    @Override
    public final void c(final Drawable drawable) {
        super.c(drawable);
        final OnboardingBinding binding = this.binding;
        final PrismaProgressView prismaProgressView = (PrismaProgressView)binding.vMediaProgress;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prismaProgressView, "vMediaProgress");
        com.bumptech.glide.d_2.e(prismaProgressView);
        final LinearLayout linearLayout = (LinearLayout)binding.vMediaError;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "vMediaError");
        com.bumptech.glide.d_2.o(linearLayout);
        final View imageView = binding.ivImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivImage");
        // 4 is View.INVISIBLE, so the image keeps its layout space while nothing is shown.
        imageView.setVisibility(4);
        // Locale.ROOT keeps the value independent of the device language. LOAD_PHOTO becomes
        // "load_photo".
        final String lowerCase = PostTargetsLog.LOAD_PHOTO.name().toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The whats_new_error event carries a single pair, with error_type as the key.
        final Map singletonMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("error_type", lowerCase));
        final ArrayList d = DestinationNames.defaults;
        new ObjectHolder("whats_new_error", singletonMap, d, 8).sendAnalyticsEvent();
    }

    @Override
    public final void f(final Drawable drawable) {
        super.f(drawable);
        final OnboardingBinding binding = this.binding;
        final PrismaProgressView prismaProgressView = (PrismaProgressView)binding.vMediaProgress;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prismaProgressView, "vMediaProgress");
        com.bumptech.glide.d_2.o(prismaProgressView);
        final LinearLayout linearLayout = (LinearLayout)binding.vMediaError;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "vMediaError");
        com.bumptech.glide.d_2.e(linearLayout);
        final View imageView = binding.ivImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivImage");
        // Invisible rather than gone, as in c, so the card size does not change.
        imageView.setVisibility(4);
    }
}
