/*
 * Joins two byte arrays into a new one: the first's bytes, then the second's. For example, 3 and 2
 * bytes give length 5, with the second starting at index 3.
 */
package com.seltatia.util;

import java.util.Arrays;

public class ByteArrays {
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
