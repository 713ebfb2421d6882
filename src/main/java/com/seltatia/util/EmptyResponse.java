package com.seltatia.util;

/** A response without a body: what a call returns when only its success matters. */
public final class EmptyResponse {
    private static final EmptyResponse INSTANCE = new EmptyResponse();

    public static EmptyResponse instance() {
        return INSTANCE;
    }
}
