package app.starter.callbacks;

import app.signin.DialogHelper;

import com.seltatia.profile.ProfileActivity;

import functions.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import reactive.Consumer;

public final class ConsumerAdapter implements Consumer {
    /**
     * Every kind passes obj to function unchanged, so only the chosen case differs.
     */
    public final int kind;
    public final CoroutineContext function;

    public ConsumerAdapter(CoroutineContext function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                CoroutineContext coroutineContext = this.function;
                // function is checked for null before obj is passed on.
                Intrinsics.checkNotNullParameter(coroutineContext, "$tmp0");
                coroutineContext.invoke(obj);
                break;
            case 1:
                CoroutineContext coroutineContext2 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext2, "$tmp0");
                coroutineContext2.invoke(obj);
                break;
            case 2:
                CoroutineContext coroutineContext3 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext3, "$tmp0");
                coroutineContext3.invoke(obj);
                break;
            case 3:
                CoroutineContext coroutineContext4 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext4, "$tmp0");
                coroutineContext4.invoke(obj);
                break;
            case 4:
                CoroutineContext coroutineContext5 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext5, "$tmp0");
                coroutineContext5.invoke(obj);
                break;
            case 5:
                // Reading this static field makes ProfileActivity initialise before function runs,
                // if it has not already.
                DialogHelper dialogHelper = ProfileActivity.dialogHelper;
                CoroutineContext coroutineContext6 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext6, "$tmp0");
                coroutineContext6.invoke(obj);
                break;
            default:
                DialogHelper dialogHelper2 = ProfileActivity.dialogHelper;
                CoroutineContext coroutineContext7 = this.function;
                Intrinsics.checkNotNullParameter(coroutineContext7, "$tmp0");
                coroutineContext7.invoke(obj);
                break;
        }
    }
}
