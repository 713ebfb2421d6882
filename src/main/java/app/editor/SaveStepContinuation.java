/*
 * Holds the suspended state of EditorEffectHandler.loadBitmap. Each resume records the delivered
 * value in result, flags labelBits with its sign bit, and re-enters loadBitmap with a null
 * argument and this frame.
 */
package app.editor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SaveStepContinuation extends ContinuationImpl {
   public Object result;
   public EditorEffectHandler photoProcessorRef;
   public int labelBits;
   public final EditorEffectHandler processor;

   public SaveStepContinuation(EditorEffectHandler processor, Continuation continuation) {
      super(continuation);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.processor.loadBitmap(null, this);
   }
}
