/*
 * Holds a network error body with optional status and error text and a numeric code that defaults
 * to 0.
 */
package com.seltatia.infrastructure.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrismaApiErrorDTO(

	@Json(name = "status")
	val status: String? = null,

	@Json(name = "error")
	val error: String? = null,

	@Json(name = "code")
	val code: Int = 0

)
