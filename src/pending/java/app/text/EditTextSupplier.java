package app.text;

import com.seltatia.widgets.PrismaEditText;

import functions.AnimationEndCallback;
import util.functional.UnitResult;

public final class EditTextSupplier implements AnimationEndCallback {
    @Override // functions.AnimationEndCallback
    public final Object invoke() {
        int value = PrismaEditText.sharedValue;
        return UnitResult.a;
    }
}
