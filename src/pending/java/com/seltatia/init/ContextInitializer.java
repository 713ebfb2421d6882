package com.seltatia.init;

import android.content.Context;

import lO0o1.IolII.galreFen.lOo1o;

public final class ContextInitializer implements Initializer {
    @Override
    public void initialize(Context context) {
        // Beyond this call on the context, initialization has no effect.
        lOo1o.l1QID(context, "context");
    }
}
