/*
 * Sealed root type for loaded resources, of which LoadedLut is one subtype.
 */
package com.renrevo.beauty.custom

sealed class LoadedResource
