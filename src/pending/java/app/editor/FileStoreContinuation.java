/*
 * Holds the suspended state of ShareActionHandler.exportJpeg, including the target file. On resume
 * it records the result, flags labelBits with its sign bit, and calls exportJpeg again with null
 * arguments and itself.
 */
package app.editor;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FileStoreContinuation extends ContinuationImpl {
   public File file;
   public Object result;
   public int labelBits;
   public final ShareActionHandler store;

   public FileStoreContinuation(ShareActionHandler store, Continuation continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.store.exportJpeg(null, null, this);
   }
}
