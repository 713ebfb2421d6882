/*
 * Holds the suspended state of EditorEffectHandler.handleBackground. The input, source, pipeline
 * state, index and count values, face count and current background image are kept across
 * suspension points. invokeSuspend stores the delivered value, sets the sign bit of labelBits, and
 * re-enters handleBackground with null arguments and this frame.
 */
package app.editor;

import com.seltatia.background.PrismaImage;
import com.seltatia.beauty.pipeline.Pipeline;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PrismaImageStepContinuation extends ContinuationImpl {
   public Object input;
   public Object source;
   public Pipeline.State state;
   public Object result;
   public int labelBits;
   public int count;
   public int index;
   public Integer faceCount;
   public PrismaImage image;
   public final EditorEffectHandler processor;

   public PrismaImageStepContinuation(EditorEffectHandler processor, Continuation continuation) {
      super(continuation);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.processor.handleBackground((PrismaImage)null, (Pipeline.State)null, this);
   }
}
