/*
 * Geometry init settings: raw blendshape bytes, null by default, and a blur of 2.1.
 */
package com.renrevo.beauty.config.init;

public class GeometryInitConfig {
    public byte[] blendshapes;
    public float blur = 2.1f;
}
