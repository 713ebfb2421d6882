package com.google.android.gms.internal.firebase_perf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class DQllo {

    static final Charset Oo1ll = Charset.forName("UTF-8");

    public static final byte[] Q1oDI;

    static {
        Charset.forName("ISO-8859-1");
        Q1oDI = new byte[0];
        ByteBuffer.wrap(Q1oDI);
        loIID.Oo1ll(Q1oDI, 0, Q1oDI.length, false);
    }

    static boolean Oo1ll(final DQIoQ message) {
        return false;
    }

    /**
     * Given two messages, merges them to produce a new message.
     *
     * @return The fully merged value
     */
    static Object Oo1ll(final Object with, final Object without) {
        final OO1l0 builder = ((DQIoQ) with).oo0QD();
        builder.Oo1ll((DQIoQ) without);
        return builder.QQo1Q();
    }

    /**
     * Checks that an object reference is not null.
     *
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    static <T> T Oo1ll(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Checks that an object reference is not null.
     *
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    static <T> T Oo1ll(final T reference, final String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static boolean Q1oDI(final byte[] bytes) {
        return p0.Oo1ll(bytes);
    }

    /**
     * Constructs a java String from a byte[] containing data encoded in UTF-8.
     *
     * @param bytes The byte array representing the data encoded in UTF-8.
     * @return A java {@link String} constructed from the bytes.
     */
    public static String OQlDo(final byte[] bytes) {
        return new String(bytes, Oo1ll);
    }

    /** Returns the hash code for the bytes. */
    public static int Oo1ll(final byte[] bytes) {
        int h = Oo1ll(bytes.length, bytes, 0, bytes.length);
        return h == 0 ? 1 : h;
    }

    /**
     * Computes the hash of part of a byte array, continuing from {@code h}.
     */
    static int Oo1ll(int h, final byte[] bytes, final int off, final int len) {
        for (int i = off; i < off + len; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    public static int Oo1ll(final long x) {
        return (int) (x ^ (x >>> 32));
    }

    public static int Oo1ll(final boolean b) {
        return b ? 1231 : 1237;
    }
}
