package com.seltatia.api.consent;

import QO01l.Do0lo;
import QO01l.OOID1.D0lQI;
import QO01l.OOID1.Qooll;

import com.seltatia.util.EmptyResponse;

/**
 * This call returns only EmptyResponse, so there is no payload to read.
 */
public interface ConsentApi {
    @D0lQI("/device_consent")
    Do0lo<EmptyResponse> fetchDeviceConsent(@Qooll Serializer serializer);
}
