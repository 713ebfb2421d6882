/*
 * Retrofit interface with one D0lQI endpoint that sends a Serializer body to /device_consent.
 */
package com.seltatia.api.consent;

import retrofit2.Call;
import QO01l.OOID1.D0lQI;
import retrofit2.http.Body;

import com.seltatia.util.EmptyResponse;

public interface ConsentApi {
    @D0lQI("/device_consent")
    Call<EmptyResponse> fetchDeviceConsent(@Body Serializer serializer);
}
