package com.renrevo.beauty.config;

/**
 * Adjustments config.
 */
public class AdjustmentsConfig {

    /**
     * General adjustments.
     */
    public AdjustmentValues general = new AdjustmentValues();

    /**
     * Foreground adjustments.
     */
    public AdjustmentValues foreground = new AdjustmentValues();

    /**
     * Background adjustments.
     */
    public AdjustmentValues background = new AdjustmentValues();

    /**
     * Sky adjustments.
     */
    public AdjustmentValues sky = new AdjustmentValues();

    /**
     * White balance adjustments.
     */
    public float autoWhiteBalance = 0f;

    /**
     * Adjustment values.
     */
    public static class AdjustmentValues {

        /**
         * Exposure.
         */
        public float exposure = 0f;

        /**
         * Contrast.
         */
        public float contrast = 0f;

        /**
         * Saturation.
         */
        public float saturation = 0f;

        /**
         * Fade.
         */
        public float fade = 0f;

        /**
         * Sharpen.
         */
        public float sharpen = 0f;

        /**
         * Temperature.
         */
        public float temperature = 0f;

        /**
         * Tint.
         */
        public float tint = 0f;

        /**
         * Highlights.
         */
        public float highlights = 0f;

        /**
         * Shadows.
         */
        public float shadows = 0f;

        /**
         * Vibrance.
         */
        public float vibrance = 0f;
    }
}
