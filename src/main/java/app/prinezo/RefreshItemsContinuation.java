/*
 * Coroutine body that hands the owning fragment's current items to showYearSummary. It has no
 * suspension point, so one invokeSuspend call runs it to completion and returns Unit.
 */
package app.prinezo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class RefreshItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PrineZoFragment owner;

   public RefreshItemsContinuation(PrineZoFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.owner = fragment;
   }

   /**
    * A new instance bound to the same fragment is made for each start; the value argument is
    * ignored.
    */
   public final Continuation create(Object value, Continuation completion) {
      return new RefreshItemsContinuation(this.owner, completion);
   }

   public final Object invoke(Object p1, Object p2) {
      return ((RefreshItemsContinuation)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here, before the fragment is touched.
      ResultKt.throwOnFailure($result);
      this.owner.showYearSummary(this.owner.getItems());
      return Unit.INSTANCE;
   }
}
