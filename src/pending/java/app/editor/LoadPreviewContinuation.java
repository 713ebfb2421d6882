/*
 * Holds the suspended state of EditorPreviewProcessor.buildPreview, keeping the processor, editor
 * state and BitmapFactory options between steps. Resuming stores the delivered value in result,
 * sets the sign bit of labelBits, and calls buildPreview again with a null state and this frame as
 * its continuation.
 */
package app.editor;

import android.graphics.BitmapFactory;

import com.seltatia.editor.domain.EditorFeature$State;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadPreviewContinuation extends ContinuationImpl {
   public EditorPreviewProcessor pipeline;
   public EditorFeature$State state;
   public BitmapFactory.Options decodeOptions;
   public Object result;
   public int labelBits;
   public final EditorPreviewProcessor owner;

   public LoadPreviewContinuation(EditorPreviewProcessor owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.buildPreview((EditorFeature$State)null, this);
   }
}
