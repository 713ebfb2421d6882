/*
 * Declares one JNI call that loads a TNetModel and returns a Long handle.
 */
package com.renrevo.beauty

import com.renrevo.beauty.config.TNetModel

internal external fun loadModelImpl(model: TNetModel): Long
