/*
 * Handles a MediaPlayer error by swapping the loading indicator for an error panel in one of two
 * onboarding layouts. Case 0 treats the target as the video fragment binding. Any other index
 * treats it as the onboarding binding, and that case also hides the video view and sends an
 * analytics event. Both return true, which tells MediaPlayer the error was handled, so it does not
 * go on to call its completion listener.
 */
package app.ui.onboarding;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.seltatia.widgets.progress.PrismaProgressView;

import app.analytics.ObjectHolder;
import app.onboarding.binding.OnboardingBinding;
import app.coroutine.CollectionUtils;
import databinding.FragmentOnboardingVideoBinding;
import app.media.AppUtils;
import analytics.destinations.DestinationNames;
import kotlin.Pair;

import android.view.TextureView;

import java.util.Locale;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final int index;
    public final Object target;

    public VideoErrorListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        int i4 = this.index;
        Object obj = this.target;
        // The target is a different binding type for each index
        switch (i4) {
            case 0:
                // A target whose type does not match its index fails at this cast with a
                // ClassCastException.
                FragmentOnboardingVideoBinding modelMetadataBuilder = (FragmentOnboardingVideoBinding) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelMetadataBuilder, "$this_with");
                PrismaProgressView vMediaProgress = (PrismaProgressView) modelMetadataBuilder.mediaProgress;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaProgress, "vMediaProgress");
                vMediaProgress.setVisibility(View.GONE);
                LinearLayout vMediaError = (LinearLayout) modelMetadataBuilder.mediaError;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaError, "vMediaError");
                AppUtils.showView(vMediaError);
                return true;
            default:
                OnboardingBinding onboardingBinding = (OnboardingBinding) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onboardingBinding, "$this_with");
                PrismaProgressView vMediaProgress2 = (PrismaProgressView) onboardingBinding.pageIndicator;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaProgress2, "vMediaProgress");
                com.seltatia.ext.ViewExtensions.makeGone(vMediaProgress2);
                TextureView vVideo = (TextureView) onboardingBinding.videoView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vVideo, "vVideo");
                // INVISIBLE rather than GONE keeps the texture view's space in the layout while
                // the error panel shows.
                vVideo.setVisibility(View.INVISIBLE);
                LinearLayout vMediaError2 = (LinearLayout) onboardingBinding.progressCard;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaError2, "vMediaError");
                com.seltatia.ext.ViewExtensions.makeVisible(vMediaError2);
                String lowerCase = "LOAD_VIDEO".toLowerCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // The event carries a one-entry map from error_type to load_video.
                new ObjectHolder("whats_new_error", CollectionUtils.toSingletonMap(new Pair("error_type", lowerCase)), DestinationNames.DEFAULT, 8).sendAnalyticsEvent();
                return true;
        }
    }
}
