/*
 * Style spec variant that carries only a quality level, defaulting to HD.
 */
package com.renrevo.beauty.config

class DelegateStyleSpec(
    var quality: StyleConfig.Quality = StyleConfig.Quality.HD,
) : StyleSpec()
