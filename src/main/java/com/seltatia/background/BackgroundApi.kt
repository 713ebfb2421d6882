/*
 * Retrofit endpoints that list the available backgrounds and download a single background file.
 */
package com.seltatia.background

import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

interface BackgroundApi {
  @GET("/prisma/backgrounds/list")
  @Headers("Supported-Bg-Types: 1")
  suspend fun list(@Header("prisma-country") country: String = Locale.getDefault().country): BackgroundListResponse

  @GET
  @Streaming
  suspend fun download(@Url url: String): ResponseBody
}
