/*
 * Holds the suspended state of EditorEffectHandler.releaseTextures. On resume it stores the
 * delivered value, sets the top bit of labelBits to mark the call as a resumption, and calls
 * releaseTextures again with a null argument and this frame.
 */
package app.editor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PipelineStepContinuation extends ContinuationImpl {
   public EditorEffectHandler photoProcessorRef;
   public Object result;
   public int labelBits;
   public final EditorEffectHandler processor;

   public PipelineStepContinuation(EditorEffectHandler processor, Continuation continuation) {
      super(continuation);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.processor.releaseTextures(null, this);
   }
}
