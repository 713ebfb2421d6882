/*
 * Retrofit suspend endpoints: one lists backgrounds and declares the supported background types in
 * a header. The other streams a background body from a given URL.
 */
package com.seltatia.background;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BackgroundsApi {
   @Headers("Supported-Bg-Types: 1")
   @GET("/prisma/backgrounds/list")
   Object listBackgrounds(Continuation<? super BackgroundsResponse> $completion);

   @GET
   @Streaming
   Object fetchBackground(@Url String url, Continuation<? super ResponseBody> $completion);
}
