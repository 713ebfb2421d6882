package com.seltatia.functions;

import com.seltatia.common.Action;

/** An action that does nothing: the default before a real one is set. */
public final class NoOpAction implements Action {
    @Override
    public void run() {
    }
}
