/*
 * Starts the onboarding video once MediaPlayer finishes preparing. It hides the progress view and
 * the error panel, then plays the clip muted and looping from the start.
 */
package app.ui.onboarding;

import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.seltatia.widgets.progress.PrismaProgressView;

import app.coroutine.ModelMetadataBuilder;
import app.media.AppUtils;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ModelMetadataBuilder binding;
    /**
     * The player captured at construction is the one started, not the callback argument;
     * VideoSurfaceListener passes the same player it registers this listener on.
     */
    public final MediaPlayer mediaPlayer;

    public VideoPreparedListener(ModelMetadataBuilder modelMetadataBuilder, MediaPlayer mediaPlayer) {
        this.binding = modelMetadataBuilder;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ModelMetadataBuilder modelMetadataBuilder = this.binding;
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelMetadataBuilder, "$this_with");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPlayer2, "$mediaPlayer");
        PrismaProgressView vMediaProgress = (PrismaProgressView) modelMetadataBuilder.mediaProgress;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaProgress, "vMediaProgress");
        AppUtils.setGone(vMediaProgress);
        LinearLayout vMediaError = (LinearLayout) modelMetadataBuilder.mediaError;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vMediaError, "vMediaError");
        AppUtils.setGone(vMediaError);
        // Volume 0.0 on both channels mutes playback, and looping is set before start so the clip
        // restarts at its end without another prepare.
        mediaPlayer2.setVolume(0.0f, 0.0f);
        mediaPlayer2.setLooping(true);
        mediaPlayer2.seekTo(0);
        mediaPlayer2.start();
    }
}
