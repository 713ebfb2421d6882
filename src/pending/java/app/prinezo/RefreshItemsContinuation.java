package app.prinezo;

import app.coroutines.CoroutineScopeHolder;
import app.coroutines2.SuspendLambda;
import coroutine.context.Continuation;
import functions.SuspendFunction2;
import results.ResultUtils;
import suspension.CoroutineSuspendState;
import util.functional.UnitResult;

/**
 * Suspend lambda that shows the year summary for the fragment's items. A fresh copy is created per
 * invocation.
 */
public final class RefreshItemsContinuation extends SuspendLambda implements SuspendFunction2 {
   public final PrineZoFragment owner;

   public RefreshItemsContinuation(PrineZoFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.owner = fragment;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new RefreshItemsContinuation(this.owner, completion);
   }

   public final Object invoke(Object p1, Object p2) {
      return ((RefreshItemsContinuation)this.create((CoroutineScopeHolder)p1, (Continuation)p2)).invokeSuspend(UnitResult.INSTANCE);
   }

   /**
    * Completes without suspending. A failed result is rethrown before any view work.
    */
   public final Object invokeSuspend(Object $result) {
      CoroutineSuspendState suspended = CoroutineSuspendState.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      this.owner.showYearSummary(this.owner.items);
      return UnitResult.INSTANCE;
   }
}
