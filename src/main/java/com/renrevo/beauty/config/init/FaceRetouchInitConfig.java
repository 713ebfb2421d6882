package com.renrevo.beauty.config.init;

/**
 * Config for face retouch node.
 */
public class FaceRetouchInitConfig {

    /**
     * Model size.
     * <p>
     * Default value is 512.
     */
    public int modelSize = 512;

}
