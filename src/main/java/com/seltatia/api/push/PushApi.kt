/*
 * Retrofit calls that post a received push's id and the device's push token.
 */
package com.seltatia.api.push

import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
    @POST("/push/received")
    suspend fun sendReceivedId(@Body request: SendPushIdRequest)

    @POST("/push/token")
    suspend fun sendPushToken(@Body request: SendPushTokenRequest)
}
