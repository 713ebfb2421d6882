/*
 * Handles clicks on the onboarding video screen's buttons, with the index fixed at construction
 * picking the action. Retry shows the progress view, hides the error panel and feeds the
 * fragment's media player its URL again for an asynchronous prepare. If any of that fails, it
 * falls back to the error panel. The promo action disables its button, logs an analytics event,
 * sends a VIEW intent through the fragment's host and dismisses the fragment.
 */
package app.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.u_2;

import com.seltatia.widgets.progress.PrismaProgressView;

import app.analytics.ObjectHolder;
import app.coroutine.ModelMetadataBuilder;
import app.media.AppUtils;
import analytics.destinations.DestinationNames;
import timber.log.Timber;

public final class VideoActionClickListener implements View.OnClickListener {
    public final int index;
    public final OnboardingVideoFragment fragment;

    public VideoActionClickListener(OnboardingVideoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        OnboardingVideoFragment fragment = this.fragment;
        // 0: retry loading the video, 1: open the promo link, otherwise: close
        switch (index) {
            case 0:
                int i = OnboardingVideoFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ModelMetadataBuilder modelMetadataBuilder = fragment.binding;
                // binding is re-read before each use; if it was never set, the click throws
                // UninitializedPropertyAccessException rather than a NullPointerException.
                if (modelMetadataBuilder == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                PrismaProgressView vMediaProgress = (PrismaProgressView) modelMetadataBuilder.mediaProgress;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaProgress, "vMediaProgress");
                AppUtils.showView(vMediaProgress);
                ModelMetadataBuilder modelMetadataBuilder2 = fragment.binding;
                if (modelMetadataBuilder2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout vMediaError = (LinearLayout) modelMetadataBuilder2.mediaError;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaError, "vMediaError");
                // Visibility 8 is View.GONE, so the error panel leaves the layout while the retry
                // runs.
                vMediaError.setVisibility(8);
                try {
                    MediaPlayer mediaPlayer = fragment.mediaPlayer;
                    if (mediaPlayer != null) {
                        // reset puts the player back in its idle state, which setDataSource
                        // requires; on a player that already holds a source, setDataSource would
                        // throw IllegalStateException.
                        mediaPlayer.reset();
                    }
                    MediaPlayer mediaPlayer2 = fragment.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        Context requireContext = fragment.Q();
                        String str = fragment.videoUrl;
                        // A missing videoUrl throws here, inside the try, so the click ends in the
                        // catch below and shows the error panel.
                        if (str == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoUrl");
                            throw null;
                        }
                        mediaPlayer2.setDataSource(requireContext, Uri.parse(str));
                    }
                    MediaPlayer mediaPlayer3 = fragment.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        // prepareAsync returns at once; the listeners attached in
                        // VideoSurfaceListener, VideoPreparedListener and VideoErrorListener with
                        // index 0, react when loading succeeds or fails.
                        mediaPlayer3.prepareAsync();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    Timber.e(th);
                    ModelMetadataBuilder modelMetadataBuilder3 = fragment.binding;
                    if (modelMetadataBuilder3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    PrismaProgressView vMediaProgress2 = (PrismaProgressView) modelMetadataBuilder3.mediaProgress;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaProgress2, "vMediaProgress");
                    vMediaProgress2.setVisibility(8);
                    ModelMetadataBuilder modelMetadataBuilder4 = fragment.binding;
                    if (modelMetadataBuilder4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout vMediaError2 = (LinearLayout) modelMetadataBuilder4.mediaError;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaError2, "vMediaError");
                    AppUtils.showView(vMediaError2);
                    return;
                }
            case 1:
                int i2 = OnboardingVideoFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ModelMetadataBuilder modelMetadataBuilder5 = fragment.binding;
                if (modelMetadataBuilder5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) modelMetadataBuilder5.actionButton).setEnabled(false);
                new ObjectHolder("library_dream_tap", null, DestinationNames.EXTENDED_DESTINATIONS, 10).sendAnalyticsEvent();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://promo.example/LINK_ID?af_xp=app&pid=crosspromo_ai-avatars&c=crosspromo_ai-avatars&af_dp=promoapp%3A%2F%2Fdreams&af_force_deeplink=true"));
                u_2 host = fragment.y;
                // A null y aborts with IllegalStateException before any intent is sent, even
                // though the button is already disabled and the event already logged.
                if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                Object lock = B.f_2.a;
                B.a_2.b(host.h, intent, null);
                fragment.dismissFragment();
                return;
            default:
                int i3 = OnboardingVideoFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismissFragment();
                return;
        }
    }
}
