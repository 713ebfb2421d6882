package com.renrevo.beauty.config.init;

/**
 * Mesh node config.
 */
public class MeshInitConfig {

    /**
     * Landmark mapper data.
     */
    public byte[] landmarkMapper;

    /**
     * Contour landmarks data.
     */
    public byte[] contourLandmarks;

    /**
     * Model contour data.
     */
    public byte[] modelContour;

    /**
     * Morphable model data.
     */
    public byte[] morphableModel;
}
