package com.seltatia.api.push;

import IIOO0.IQ1oQ.ooIll;
import IIOO0.lOoIo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each call takes a trailing ooIll continuation and returns Object.
 */
public interface PushApi {
    @POST("/push/received")
    Object reportReceived(@Body Serializer serializer, ooIll<? super lOoIo> continuation);

    @POST("/push/token")
    Object registerToken(@Body PushTokenRequest pushTokenRequest, ooIll<? super lOoIo> continuation);
}
