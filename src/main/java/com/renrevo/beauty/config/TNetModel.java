package com.renrevo.beauty.config;

/**
 * Serialized net with its shapes. net, in, out and name start null.
 */
public class TNetModel {

    /**
     * Serialized TNet model with its parameters.
     */
    public byte[] net;

    /**
     * Input shape.
     */
    public long[] in;

    /**
     * Output shape.
     */
    public long[] out;

    /**
     * Net name.
     */
    public String name;

    /**
     * Whether the model requires 32-bit float precision.
     */
    public boolean requiresFP32 = false;
}
