package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.coroutine.BeautyRenderer;
import app.coroutines.CoroutineScopeHolder;
import app.coroutines2.SuspendLambda;
import coroutine.context.Continuation;
import coroutine.state.CoroutineSuspendState;
import functions.SuspendFunction2;
import results.ResultUtils;
import util.functional.UnitResult;

/**
 * Loads the stored original preview from editor storage and prepares it with BeautyRenderer.
 */
public final class OriginalPreviewLoader extends SuspendLambda implements SuspendFunction2 {
   public final EditorPreviewProcessor session;

   public OriginalPreviewLoader(EditorPreviewProcessor session, Continuation $completion) {
      super(2, $completion);
      this.session = session;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new OriginalPreviewLoader(this.session, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Builds a fresh instance for this scope and runs it at once with Unit as the resume value.
      return ((OriginalPreviewLoader)this.create((CoroutineScopeHolder)p1, (Continuation)p2)).invokeSuspend(UnitResult.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSuspendState state = CoroutineSuspendState.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      EditorPreviewProcessor session = this.session;
      // decodeFile returns null when the file is missing or cannot be decoded.
      Bitmap bitmap = BitmapFactory.decodeFile(session.editorFiles.storage.getFile("editor","original_preview.jpg").getAbsolutePath());
      // A null bitmap is returned as the result and never reaches prepareBitmap.
      Bitmap renderBitmap = bitmap != null ? BeautyRenderer.prepareBitmap(bitmap, session.context) : null;
      return renderBitmap;
   }
}
