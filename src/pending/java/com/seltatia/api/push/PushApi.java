/*
 * Declares two endpoints, /push/received and /push/token. Each takes a @Qooll-marked body plus an
 * ooIll continuation and returns Object.
 */
package com.seltatia.api.push;

import IIOO0.IQ1oQ.ooIll;
import IIOO0.lOoIo;

import QO01l.OOID1.Qooll;
import QO01l.OOID1.oODQ1;

public interface PushApi {
    @oODQ1("/push/received")
    Object reportReceived(@Qooll Serializer serializer, ooIll<? super lOoIo> continuation);

    @oODQ1("/push/token")
    Object registerToken(@Qooll PushTokenRequest pushTokenRequest, ooIll<? super lOoIo> continuation);
}
