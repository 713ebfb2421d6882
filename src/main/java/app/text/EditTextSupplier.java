/*
 * A Kotlin no-argument function whose invoke does no work and always returns Unit.INSTANCE.
 */
package app.text;

import com.seltatia.widgets.PrismaEditText;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EditTextSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
