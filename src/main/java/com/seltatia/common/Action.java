package com.seltatia.common;

/** Callback with no arguments and no result. */
public interface Action {
    void run();
}
