/*
 * Describes one library style with its image, artwork, payment flag and downloadable models. It
 * picks out the first tflite model and that model's file name, and it compares styles by id alone.
 */
package com.seltatia.library.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LibraryStyle(

	@Json(name = "id")
	val id: String,

	@Json(name = "type")
	val type: String,

	@Json(name = "image_url") 
	val imageUrl: String,

	@Json(name = "artwork") 
	val artwork: String,

	@Json(name = "models")
	val models: List<LibraryStyleModel>,
	
	@Json(name = "paid")
	val paid: Boolean

) : Parcelable {

	val tfliteModelUrl: String?
		get() = models.find { model -> model.modelType == "tflite" }?.modelUrl

	/**
	 * Takes the text after the last slash, so models/a/style.tflite gives style.tflite; a URL with
	 * no slash comes back whole, and the result is null when there is no tflite model.
	 */
	val tfliteModel: String?
		get() = this.tfliteModelUrl?.let { tfliteModelUrl ->
			val separatorIndex = tfliteModelUrl.lastIndexOf("/")

			when {
				separatorIndex != -1 -> tfliteModelUrl.substring(separatorIndex + 1, tfliteModelUrl.length)
				else -> tfliteModelUrl
			}
		}

	/**
	 * Only id counts, matching hashCode, so two styles with the same id but different models are
	 * equal.
	 */
	override fun equals(other: Any?): Boolean = when (other) {
		is LibraryStyle -> other.id == this.id
		else -> super.equals(other)
	}

	override fun hashCode(): Int = id.hashCode()

	companion object
}
