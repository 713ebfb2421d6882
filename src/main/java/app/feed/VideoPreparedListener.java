/*
 * Runs once the MediaPlayer has prepared a video. It reveals the TextureView, hides the progress
 * view, scales the view to fill the card, and starts playback muted and looping.
 */
package app.feed;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.seltatia.widgets.progress.PrismaProgressView;

import app.onboarding.binding.OnboardingBinding;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
   public final TextureView video;
   public final OnboardingBinding binding;
   public final MediaPlayer mediaPlayer;

   public VideoPreparedListener(TextureView video, OnboardingBinding binding, MediaPlayer mediaPlayer) {
      this.video = video;
      this.binding = binding;
      this.mediaPlayer = mediaPlayer;
   }

   @Override
   public final void onPrepared(MediaPlayer it) {
      TextureView video = this.video;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(video, "$video");
      OnboardingBinding binding = this.binding;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_with");
      MediaPlayer mediaPlayer = this.mediaPlayer;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPlayer, "$mediaPlayer");
      // Undoes the alpha of 0 set by WhatsNewItem and by the retry click, so the video only
      // appears once it is ready.
      video.setAlpha(1.0F);
      PrismaProgressView progress = (PrismaProgressView) binding.pageIndicator;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress, "vMediaProgress");
      com.seltatia.ext.ViewExtensions.makeGone(progress);
      com.seltatia.ext.ViewExtensions.makeVisible(video);
      // Stretch the shorter side so the video fills the view
      float ratio = (float) mediaPlayer.getVideoHeight() / mediaPlayer.getVideoWidth();
      // For a 1280x720 video, ratio is 0.5625, so scaleX is about 1.78 and scaleY is 1. For a
      // 720x1280 video, ratio is about 1.78, so scaleX is 1 and scaleY is about 1.78.
      video.setScaleX(ratio > 1.0F ? 1.0F : 1.0F / ratio);
      video.setScaleY(ratio > 1.0F ? ratio : 1.0F);
      // Sound is off and looping is on before start, which is valid here because the player is
      // prepared.
      mediaPlayer.setVolume(0.0F, 0.0F);
      mediaPlayer.setLooping(true);
      mediaPlayer.start();
   }
}
