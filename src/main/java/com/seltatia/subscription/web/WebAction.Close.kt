/*
 * Close action read from JSON; its required string comes from the "context" key.
 */
package com.seltatia.subscription.web

import com.seltatia.subscription.web.WebAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Close(
    @Json(name = "context") val context: String
) : WebAction()
