/*
 * Sealed base for style specs, so a when over it can be exhaustive.
 */
package com.renrevo.beauty.config

sealed class StyleSpec
