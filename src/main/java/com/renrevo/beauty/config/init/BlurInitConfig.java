/*
 * An empty holder that the beauty init config creates by default.
 */
package com.renrevo.beauty.config.init;

public class BlurInitConfig {

}
