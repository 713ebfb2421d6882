/*
 * Holds the suspended state of TextureLoader.loadTexture. It keeps indices, two parcelable states,
 * image metadata, a retry count, a page index and the quality level across suspension points. On
 * resume it stores the delivered value in lastResult, sets the sign bit of labelBits, and
 * re-enters loadTexture with null metadata and this frame.
 */
package app.editor;

import android.os.Parcelable;

import metadata.ImageMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.editor.actions.ImageQuality;
import kotlin.coroutines.Continuation;

public final class SavedStateContinuation extends ContinuationImpl {
   public int index;
   public Parcelable parcelState;
   public ImageMetadata imageMetadata;
   public Parcelable savedState;
   public int retryCount;
   public Object lastResult;
   public int labelBits;
   public int pageIndex;
   public ImageQuality quality;
   public final TextureLoader processor;

   public SavedStateContinuation(TextureLoader processor, Continuation continuation) {
      super(continuation);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.lastResult = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.processor.loadTexture((ImageMetadata)null, this);
   }
}
