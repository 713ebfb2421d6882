package com.renrevo.beauty.config.init;

/**
 * Adjustments init config.
 */
public class AdjustmentsInitConfig {

    /**
     * Sigma value.
     * Default value is 3f.
     */
    public float sigma = 3f;

}
