/*
 * A named collection of library styles, read from JSON with all three fields required and passable
 * between Android components as a Parcelable.
 */
package com.seltatia.library.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LibraryCollection(

	@Json(name = "id")
	val id: String,

	@Json(name = "name")
	val name: String,

	@Json(name = "styles")
	val styles: List<LibraryStyle>

) : Parcelable
