/*
 * Maps a string key to text, as SliderFactory does for slider titles.
 */
package com.renrevo.beauty.custom

interface StringsProvider {

    fun getString(key: String): String

}
