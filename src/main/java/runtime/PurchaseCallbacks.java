package runtime;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** A pending purchase request: told the result (response code, purchases) or a verification failure. */
public final class PurchaseCallbacks {
    public final Function2 onResult;
    public final Function1 onFailure;

    public PurchaseCallbacks(Function2 onResult, Function1 onFailure) {
        this.onResult = onResult;
        this.onFailure = onFailure;
    }
}
