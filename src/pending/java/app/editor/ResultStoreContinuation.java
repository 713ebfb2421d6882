/*
 * Holds the suspended state of FaceDetectStep.detectFaces, keeping two intermediate values and a
 * step reference. Each resume records the result, flags labelBits with its top bit, and calls
 * detectFaces again with null arguments and this frame.
 */
package app.editor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultStoreContinuation extends ContinuationImpl {
   public FaceDetectStep store;
   public Object first;
   public Object second;
   public Object result;
   public final FaceDetectStep owner;
   public int labelBits;

   public ResultStoreContinuation(FaceDetectStep owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.detectFaces(null, null, this);
   }
}
