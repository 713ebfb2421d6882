package com.renrevo.beauty.config.init;

import com.renrevo.beauty.StyleDelegate;

/**
 * Beauty init config.
 */
public class BeautyInitConfig {

    /**
     * The config of adjustments node.
     */
    public AdjustmentsInitConfig adjustmentsInitConfig = new AdjustmentsInitConfig();

    /**
     * The config of blur node.
     */
    public BlurInitConfig blurInitConfig = new BlurInitConfig();

    /**
     * The config of face retouch node.
     */
    public FaceRetouchInitConfig faceRetouchInitConfig = new FaceRetouchInitConfig();

    /**
     * The config of mesh node.
     */
    public MeshInitConfig meshInitConfig = new MeshInitConfig();

    /**
     * The config of auto adjustments node.
     */
    public AutoAdjustmentsInitConfig autoAdjustmentsInitConfig = new AutoAdjustmentsInitConfig();

    /**
     * The config of geometry node.
     */
    public GeometryInitConfig geometryInitConfig = new GeometryInitConfig();

    /**
     * The style delegate. Null by default.
     */
    public StyleDelegate styleDelegate = null;

    /**
     * Enable debug face.
     * Default value is false.
     */
    public boolean debugFace = false;

    /**
     * Enable debug portrait.
     * Default value is false.
     */
    public boolean debugPortrait = false;

    /**
     * Enable debug crop.
     * Default value is false.
     */
    public boolean debugCrop = false;

    /**
     * Enable debug landmarks.
     * Default value is false.
     */
    public boolean debugLandmarks = false;

    /**
     * Enable debug landmarks crop.
     * Default value is false.
     */
    public boolean debugLandmarksCrop = false;

    /**
     * Enable debug exclude mask.
     * Default value is false.
     */
    public boolean debugExcludeMask = false;

    /**
     * Enable debug affine gauss mask.
     * Default value is false.
     */
    public boolean debugAffineGauss = false;

    /**
     * Debug origin camera frame.
     * Default value is false.
     */
    public boolean debugOrigin = false;

    /**
     * Experimental resident mode.
     * Default value is false.
     */
    public boolean experimentalResident = false;

}
