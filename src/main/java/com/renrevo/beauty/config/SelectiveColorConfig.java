package com.renrevo.beauty.config;

/**
 * Selective color config.
 */
public class SelectiveColorConfig {

    /**
     * General selective color settings.
     */
    public SelectiveColorValues general = new SelectiveColorValues();

    /**
     * Foreground selective color settings.
     */
    public SelectiveColorValues foreground = new SelectiveColorValues();

    /**
     * Background selective color settings.
     */
    public SelectiveColorValues background = new SelectiveColorValues();

    /**
     * Sky selective color settings.
     */
    public SelectiveColorValues sky = new SelectiveColorValues();

    /**
     * Selective color settings for one region. Brightness, saturation and hue each hold their own
     * six-color group. All three are created up front, so none is null on a fresh instance.
     */
    public static class SelectiveColorValues {

        /**
         * Brightness selective color settings.
         */
        public SelectiveColorGroupConfig brightness = new SelectiveColorGroupConfig();

        /**
         * Saturation selective color settings.
         */
        public SelectiveColorGroupConfig saturation = new SelectiveColorGroupConfig();

        /**
         * Hue selective color settings.
         */
        public SelectiveColorGroupConfig hue = new SelectiveColorGroupConfig();
    }

    /**
     * One property adjusted per color, across six color buckets from red to purple. Every field
     * defaults to 0 as a Java float field, so a fresh instance holds only zeros.
     */
    public static class SelectiveColorGroupConfig {

        /**
         * Red selective color settings.
         * Default value is 0.
         */
        public float red;

        /**
         * Orange selective color settings.
         * Default value is 0.
         */
        public float orange;

        /**
         * Yellow selective color settings.
         * Default value is 0.
         */
        public float yellow;

        /**
         * Green selective color settings.
         * Default value is 0.
         */
        public float green;

        /**
         * Blue selective color settings.
         * Default value is 0.
         */
        public float blue;

        /**
         * Purple selective color settings.
         * Default value is 0.
         */
        public float purple;
    }
}
