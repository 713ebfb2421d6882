/*
 * Holds the suspended state of ShareActionHandler.shareStyleArtwork, including the path string.
 * Each resume saves the result, marks labelBits with the top bit, and re-enters shareStyleArtwork
 * with this frame.
 */
package app.editor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PathStoreContinuation extends ContinuationImpl {
   public String path;
   public Object result;
   public int labelBits;
   public final ShareActionHandler store;

   public PathStoreContinuation(ShareActionHandler store, Continuation continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.store.shareStyleArtwork(null, this);
   }
}
