package app.text;

import com.seltatia.widgets.PrismaEditText;

import functions.AnimationEndCallback;
import kotlin.Unit;

public final class EditTextSupplier implements AnimationEndCallback {
    @Override // functions.AnimationEndCallback
    public final Object invoke() {
        int value = PrismaEditText.sharedValue;
        return Unit.INSTANCE;
    }
}
