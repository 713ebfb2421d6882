package com.renrevo.beauty.custom

/**
 * Sealed, so a `when` over its subclasses can be exhaustive.
 */
internal sealed class LoadedResource
