/*
 * Records the outcome of one photo-processing run. It first increments a persisted count of
 * processed photos. Unless the error is an ApiException with code 1, it then sends a photo_process
 * analytics event describing the style, resolution, network mode, status and face count. The event
 * goes to one destination list on every run, and to a second list only once, guarded by a stored
 * preference flag. The lambda never suspends: invoke binds a copy to the new continuation through
 * create and runs invokeSuspend immediately.
 */
package app.editor;

import android.content.SharedPreferences;

import app.analytics.ObjectHolder;
import app.coroutine.AppUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.editor.actions.ImageQuality;
import app.network2.ApiException;
import kotlin.jvm.internal.Intrinsics;
import analytics.destinations.DestinationNames;
import analytics2.NetworkMode;
import analytics2.ProcessingStatus;
import analytics2.ResolutionLevel;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.seltatia.library.model.LibraryStyle;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import prefs.PreferenceCache;
import textutil.Strings;
import kotlin.Pair;
import kotlin.Unit;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PhotoProcessAnalyticsTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Exception error;
   public final List faces;
   public final boolean isOnline;
   public final ImageQuality quality;
   public final LibraryStyle style;
   public final EditorEffectHandler processor;

   public PhotoProcessAnalyticsTask(EditorEffectHandler processor, Exception err, LibraryStyle style, boolean isOnline, ImageQuality quality, List faces, Continuation $completion) {
      super(2, $completion);
      this.processor = processor;
      this.error = err;
      this.style = style;
      this.isOnline = isOnline;
      this.quality = quality;
      this.faces = faces;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      final EditorEffectHandler processor = this.processor;
      final Exception error = this.error;
      final LibraryStyle style = this.style;
      final boolean isOnline = this.isOnline;
      final ImageQuality quality = this.quality;
      final List faces = this.faces;
      PhotoProcessAnalyticsTask task = new PhotoProcessAnalyticsTask(processor, error, style, isOnline, quality, faces, completion);
      return task;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((PhotoProcessAnalyticsTask)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);
      EditorEffectHandler processor = this.processor;
      SharedPreferences prefs = processor.clientStatistics.preferences;
      // The counter is written before the error check, so it also counts runs whose error is
      // skipped below. apply saves the change asynchronously.
      int photosProcessed = prefs.getInt("number_of_photos_processed", 0) + 1;
      prefs.edit().putInt("number_of_photos_processed", photosProcessed).apply();
      Exception error = this.error;
      // An ApiException with errorCode 1 ends the task here, so no event reaches either
      // destination list.
      if (error instanceof ApiException && ((ApiException)error).errorCode == 1) {
         return Unit.INSTANCE;
      } else {
         String artwork = this.style.getArtwork();
         NetworkMode networkMode = this.isOnline ? NetworkMode.ONLINE : NetworkMode.OFFLINE;
         ResolutionLevel resolution;
         // Only NORMAL reports as low; every other quality level reports as hi.
         if (this.quality == ImageQuality.NORMAL) {
            resolution = ResolutionLevel.LOW;
         } else {
            resolution = ResolutionLevel.HI;
         }

         ProcessingStatus status;
         // ApiException is tested before IOException, so it is reported as a server error even if
         // it is also an IOException. Anything else that is not null becomes unknown.
         if (error == null) {
            status = ProcessingStatus.SUCCESS;
         } else if (error instanceof ApiException) {
            status = ProcessingStatus.SERVER_ERROR;
         } else if (error instanceof IOException) {
            status = ProcessingStatus.NETWORK_ERROR;
         } else {
            status = ProcessingStatus.UNKNOWN_ERROR;
         }

         List faces = this.faces;
         // A null faces list throws here, after the counter has already been incremented.
         Intrinsics.checkNotNullParameter(faces, "faces");
         Locale locale = Locale.US;
         Map eventParams = MapsKt.mapOf(new Pair[]{new Pair("style", artwork == null ? "unknown" : artwork), new Pair("resolution", Strings.toLowerCaseChecked(locale, "US", resolution.name(), locale, "toLowerCase(...)")), new Pair("type", networkMode.name().toLowerCase(locale)), new Pair("status", status.name().toLowerCase(locale)), new Pair("face", AppUtils.describeSize(faces))});
         List destinations = DestinationNames.firebaseFacebookList;
         (new ObjectHolder("photo_process", eventParams, destinations, 8)).sendAnalyticsEvent();
         PreferenceCache preferenceCache = processor.preferenceCache;
         // the Amplitude copy of the event is sent only once
         if (!preferenceCache.getBoolean("PREF_PHOTO_PROCESS_EVENT_SENT_AMPLITUDE", false)) {
            // The flag is written before the event is built and sent, so later runs skip this
            // branch whatever happens while sending.
            preferenceCache.putBoolean("PREF_PHOTO_PROCESS_EVENT_SENT_AMPLITUDE", true);
            Pair[] amplitudeParams = new Pair[5];
            String styleName = artwork;
            if (artwork == null) {
               styleName = "unknown";
            }

            // These parameters repeat the first event's, with the same unknown fallback for a
            // missing artwork.
            amplitudeParams[0] = new Pair("style", styleName);
            amplitudeParams[1] = new Pair("resolution", resolution.name().toLowerCase(locale));
            amplitudeParams[2] = new Pair("type", networkMode.name().toLowerCase(locale));
            amplitudeParams[3] = new Pair("status", status.name().toLowerCase(locale));
            amplitudeParams[4] = new Pair("face", AppUtils.describeSize(faces));
            Map amplitudeEvent = MapsKt.mapOf(amplitudeParams);
            List amplitudeDestinations = DestinationNames.amplitudeList;
            (new ObjectHolder("photo_process", amplitudeEvent, amplitudeDestinations, 8)).sendAnalyticsEvent();
         }

         return Unit.INSTANCE;
      }
   }
}
