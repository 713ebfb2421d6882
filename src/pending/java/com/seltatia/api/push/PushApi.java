package com.seltatia.api.push;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each call takes a trailing ooIll continuation and returns Object.
 */
public interface PushApi {
    @POST("/push/received")
    Object reportReceived(@Body Serializer serializer, Continuation<? super Unit> continuation);

    @POST("/push/token")
    Object registerToken(@Body PushTokenRequest pushTokenRequest, Continuation<? super Unit> continuation);
}
