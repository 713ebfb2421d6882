/*
 * Style spec that pairs an optional model with a quality, defaulting to SD.
 */
package com.renrevo.beauty.config

import ml.Model

class TilingStyleSpec(
    var model: Model? = null,
    var quality: StyleConfig.Quality = StyleConfig.Quality.SD
) : StyleSpec()
