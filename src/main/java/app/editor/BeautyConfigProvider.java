/*
 * Builds a BeautyConfig from a pipeline state and an image quality. It creates a fresh
 * BeautyConfigBuilder that is given this provider, hands the builder's suspend build step to
 * CoroutineLauncher.launchBlocking with an empty coroutine context, and casts the returned value
 * to BeautyConfig. The class is also a two-argument function, so callers that hold it as Function2
 * reach the same path through invoke.
 */
package app.editor;

import app.beauty.BeautyManager;
import app.editor.actions.ImageQuality;
import app.styles.sharing.StyleModelChecker;
import kotlin.jvm.internal.Intrinsics;
import com.renrevo.beauty.config.BeautyConfig;
import com.seltatia.beauty.pipeline.Pipeline;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import launcher.CoroutineLauncher;

public final class BeautyConfigProvider implements Function2 {
   public final BeautyManager beautyEngine;
   public final StyleModelChecker styleModelsGateway;

   public BeautyConfigProvider(BeautyManager beauty, StyleModelChecker styleModelsGateway) {
      Intrinsics.checkNotNullParameter(beauty, "beauty");
      Intrinsics.checkNotNullParameter(styleModelsGateway, "styleModelsGateway");
      this.beautyEngine = beauty;
      this.styleModelsGateway = styleModelsGateway;
   }

   public final BeautyConfig createBeautyConfig(Pipeline.State state, ImageQuality quality) {
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(quality, "quality");
      return (BeautyConfig)CoroutineLauncher.launchBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new BeautyConfigBuilder(state, quality, this).build(continuation));
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Both casts are unchecked, so any other argument types throw ClassCastException here. Nulls
      // pass the casts and then fail the not-null checks in createBeautyConfig.
      return this.createBeautyConfig((Pipeline.State)p1, (ImageQuality)p2);
   }
}
