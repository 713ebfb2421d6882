/*
 * Holds a single TNet model, left null until it is assigned.
 */
package com.renrevo.beauty.config.init;

import com.renrevo.beauty.config.TNetModel;

public class CreasesInitConfig {

    public TNetModel creasesModel;
}
