/*
 * No-argument Kotlin callback that, when invoked, reports the held activity as fully drawn and
 * returns null.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    public final ComponentActivity c;

    public e_2(ComponentActivity activity) {
        this.c = activity;
    }

    @Override
    public final Object invoke() {
        this.c.reportFullyDrawn();
        return null;
    }
}
