/*
 * Coroutine body that loads the original preview JPEG from editor storage and prepares it for
 * rendering. It never suspends. invoke makes a fresh copy through create and runs invokeSuspend at
 * once. That step decodes editor/original_preview.jpg and passes a successful decode, with the
 * session's context, to BeautyRenderer.prepareBitmap.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.coroutine.BeautyRenderer;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class OriginalPreviewLoader extends SuspendLambda implements Function2<Object, Object, Object> {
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
      return ((OriginalPreviewLoader)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows any failure delivered as the resume value before doing any work.
      ResultKt.throwOnFailure($result);
      EditorPreviewProcessor session = this.session;
      Bitmap bitmap = BitmapFactory.decodeFile(session.editorFiles.storage.getFile("editor","original_preview.jpg").getAbsolutePath());
      // A missing or undecodable file makes decodeFile return null. The loader then returns null
      // instead of throwing, so callers must handle a null preview.
      Bitmap renderBitmap = bitmap != null ? BeautyRenderer.prepareBitmap(bitmap, session.context) : null;
      return renderBitmap;
   }
}
