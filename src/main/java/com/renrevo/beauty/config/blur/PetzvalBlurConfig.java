/*
 * Blur settings that keep every base default and report PETZVAL.
 */
package com.renrevo.beauty.config.blur;

public class PetzvalBlurConfig extends BlurConfig {

    @Override
    public Type type() {
        return Type.PETZVAL;
    }
}
