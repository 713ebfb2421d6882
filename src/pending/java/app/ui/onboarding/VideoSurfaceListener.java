/*
 * Ties a MediaPlayer's lifetime to a TextureView's surface. When the surface appears, a new player
 * is created and stored in the fragment, given prepared and error listeners, pointed at the
 * fragment's video URL and prepared asynchronously. When the surface is destroyed, the player is
 * reset, released and cleared from the fragment, and the wrapping Surface is released. Size
 * changes and frame updates only run null checks.
 */
package app.ui.onboarding;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import app.coroutine.ModelMetadataBuilder;
import timber.log.Timber;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final ModelMetadataBuilder binding;
    public final OnboardingVideoFragment fragment;
    /**
     * Kept so the Surface wrapping the texture can be released when the texture goes away; it is
     * null before the first surface and after destruction.
     */
    private Surface videoSurface;

    public VideoSurfaceListener(OnboardingVideoFragment onboardingVideoFragment, ModelMetadataBuilder modelMetadataBuilder) {
        this.fragment = onboardingVideoFragment;
        this.binding = modelMetadataBuilder;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surfaceTexture, "surfaceTexture");
        Surface surface = new Surface(surfaceTexture);
        this.videoSurface = surface;
        MediaPlayer mediaPlayer = new MediaPlayer();
        OnboardingVideoFragment onboardingVideoFragment = this.fragment;
        // Stored in the fragment before any call that may fail, so the retry button and the
        // destroy callback can reach this player even if preparation throws.
        onboardingVideoFragment.mediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this.binding, mediaPlayer));
        mediaPlayer.setOnErrorListener(new VideoErrorListener(this.binding, 0));
        try {
            mediaPlayer.setSurface(surface);
            Context requireContext = onboardingVideoFragment.Q();
            String str = onboardingVideoFragment.videoUrl;
            if (str != null) {
                mediaPlayer.setDataSource(requireContext, Uri.parse(str));
                mediaPlayer.prepareAsync();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoUrl");
                throw null;
            }
        } catch (Throwable th) {
            // Failures here, including a missing videoUrl, are only logged; unlike the retry path,
            // no views change.
            Timber.e(th);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
        OnboardingVideoFragment onboardingVideoFragment = this.fragment;
        MediaPlayer mediaPlayer = onboardingVideoFragment.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        MediaPlayer mediaPlayer2 = onboardingVideoFragment.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        // With the field null, a later retry click skips all three player calls and returns
        // without showing anything new.
        onboardingVideoFragment.mediaPlayer = null;
        if (this.videoSurface != null) {
            this.videoSurface.release();
            this.videoSurface = null;
        }
        // Returning true tells the TextureView that this listener is done with the SurfaceTexture,
        // so the view releases it.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
    }
}
