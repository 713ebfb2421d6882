package com.seltatia.api.push;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import QO01l.OOID1.Qooll;
import QO01l.OOID1.oODQ1;

/**
 * Each call takes a trailing ooIll continuation and returns Object.
 */
public interface PushApi {
    @oODQ1("/push/received")
    Object reportReceived(@Qooll Serializer serializer, Continuation<? super Unit> continuation);

    @oODQ1("/push/token")
    Object registerToken(@Qooll PushTokenRequest pushTokenRequest, Continuation<? super Unit> continuation);
}
