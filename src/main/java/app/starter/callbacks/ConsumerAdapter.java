/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so it can be given to doOnNext or
 * doOnError; ConsentManager wraps its handlers this way with kinds 1 to 4. Every branch of accept
 * does the same work, so kind only tags the instance and never changes behaviour.
 */
package app.starter.callbacks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class ConsumerAdapter implements Consumer {
    public final int kind;
    public final Function1 function;

    /**
     * The parameter order is function then kind, the reverse of the field order.
     */
    public ConsumerAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Whatever kind holds, the function is checked for null (Kotlin throws a
        // NullPointerException if it is) and then called with obj; its return value is dropped.
        switch (kind) {
            case 0:
                Function1 coroutineContext = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext, "$tmp0");
                coroutineContext.invoke(obj);
                break;
            case 1:
                Function1 coroutineContext2 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext2, "$tmp0");
                coroutineContext2.invoke(obj);
                break;
            case 2:
                Function1 coroutineContext3 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext3, "$tmp0");
                coroutineContext3.invoke(obj);
                break;
            case 3:
                Function1 coroutineContext4 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext4, "$tmp0");
                coroutineContext4.invoke(obj);
                break;
            case 4:
                Function1 coroutineContext5 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext5, "$tmp0");
                coroutineContext5.invoke(obj);
                break;
            case 5:
                Function1 coroutineContext6 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext6, "$tmp0");
                coroutineContext6.invoke(obj);
                break;
            // Kinds outside 0 to 5 land here and behave exactly like the cases above.
            default:
                Function1 coroutineContext7 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext7, "$tmp0");
                coroutineContext7.invoke(obj);
                break;
        }
    }
}
