package com.seltatia.api.device;

import retrofit2.Call;
import QO01l.OOID1.D0lQI;
import retrofit2.http.Headers;

import com.seltatia.util.EmptyResponse;

/**
 * Device info API
 */
public interface DeviceInfoApi {

    /**
     * Sends the device info
     *
     * @param request Device info request
     * @return Empty response
     */
    @D0lQI("/device_info")
    @Headers("Content-Type: application/json")
    Call<EmptyResponse> sendDeviceInfo(@retrofit2.http.Body RenameRequest request);
}
