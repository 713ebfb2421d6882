/*
 * Ties a card's video playback to the life of its TextureView surface. When a surface becomes
 * available and the item has no player, it creates one, stores it on the item, points it at the
 * surface and prepares the media url in the background, with the prepared and error listeners
 * attached. When a player already exists, it only moves the player to the new surface and resumes.
 * When the surface is destroyed, the player is paused but left on the item, and
 * WhatsNewItem.unbindViewHolder releases it.
 */
package app.feed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.seltatia.widgets.progress.PrismaProgressView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.analytics.ObjectHolder;
import analytics.destinations.DestinationNames;
import app.onboarding.binding.OnboardingBinding;
import app.ui.onboarding.VideoErrorListener;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
   public final OnboardingBinding binding;
   public final Context context;
   public final WhatsNewItem item;
   public final TextureView textureView;

   public VideoSurfaceListener(WhatsNewItem item, OnboardingBinding binding, Context context, TextureView textureView) {
      this.item = item;
      this.binding = binding;
      this.context = context;
      this.textureView = textureView;
   }

   @Override
   public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surface, "surface");
      // Pausing rather than releasing lets playback resume when the next surface arrives.
      MediaPlayer it = this.item.mediaPlayer;
      if (it != null) {
         it.pause();
      }

      // Returning true lets TextureView release the SurfaceTexture itself.
      return true;
   }

   @Override
   public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surface, "surface");
   }

   @Override
   public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surface, "surface");
   }

   @Override
   public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surfaceTexture, "surfaceTexture");
      // Each available texture gets a new Surface, and an existing player is moved onto it below.
      Surface surface = new Surface(surfaceTexture);
      WhatsNewItem item = this.item;
      MediaPlayer it = item.mediaPlayer;
      if (it == null) {
         OnboardingBinding binding = this.binding;
         PrismaProgressView progress = (PrismaProgressView) binding.pageIndicator;
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progress, "vMediaProgress");
         com.seltatia.ext.ViewExtensions.makeVisible(progress);
         MediaPlayer player = new MediaPlayer();
         // The player is stored before setup, so even if a step below throws, the item keeps it
         // for a retry click or for unbind to release.
         item.mediaPlayer = player;

         try {
            player.setSurface(surface);
            player.setDataSource(this.context, Uri.parse(item.media.url));
            player.prepareAsync();
            TextureView video = this.textureView;
            player.setOnPreparedListener(new VideoPreparedListener(video, binding, player));
            // Errors the player reports later go to VideoErrorListener. Exceptions thrown during
            // this setup go to the catch instead.
            player.setOnErrorListener(new VideoErrorListener(binding, 1));
         } catch (Exception e) {
            // A setup failure is printed and reported as a whats_new_error event with the video
            // error type. The progress view stays visible.
            e.printStackTrace();
            String errorType = PostTargetsLog.LOAD_VIDEO.name().toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorType, "toLowerCase(...)");
            Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("error_type", errorType));
            java.util.List destinations = DestinationNames.DEFAULT;
            new ObjectHolder("whats_new_error", map, destinations, 8).sendAnalyticsEvent();
         }
      } else {
         // With an existing player, only the surface is swapped and playback restarted, with no
         // new prepare.
         it.setSurface(surface);
         it = item.mediaPlayer;
         if (it != null) {
            it.start();
         }
      }

   }
}
