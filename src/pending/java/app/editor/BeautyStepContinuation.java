/*
 * Holds the suspended state of EditorEffectHandler.handleFrame. The bitmap, pipeline state, frame
 * action, face count and handler reference are kept across suspension points. invokeSuspend stores
 * the delivered value, sets the top bit of labelBits to mark a resumption, and re-enters
 * handleFrame with null arguments and this frame.
 */
package app.editor;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.editor.actions.ApplyFrameAction;
import com.seltatia.beauty.pipeline.Pipeline;
import kotlin.coroutines.Continuation;

public final class BeautyStepContinuation extends ContinuationImpl {
   public Bitmap bitmap;
   public Pipeline.State state;
   public ApplyFrameAction config;
   public Object result;
   public int labelBits;
   public Integer faceCount;
   public EditorEffectHandler photoProcessorRef;
   public final EditorEffectHandler processor;

   public BeautyStepContinuation(EditorEffectHandler processor, Continuation continuation) {
      super(continuation);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.processor.handleFrame((Bitmap)null, (Pipeline.State)null, this);
   }
}
