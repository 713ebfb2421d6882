/*
 * Holds five TNet models, one for each auto-adjusted value, and each field stays null until it is
 * assigned.
 */
package com.renrevo.beauty.config.init;

import com.renrevo.beauty.config.TNetModel;

public class AutoAdjustmentsInitConfig {

    public TNetModel exposureModel;
    public TNetModel contrastModel;
    public TNetModel saturationModel;
    public TNetModel shadowsModel;
    public TNetModel highlightsModel;

}
