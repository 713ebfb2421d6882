package com.seltatia.api.device;

import retrofit2.Call;
import retrofit2.http.PUT;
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
    @PUT("/device_info")
    @Headers("Content-Type: application/json")
    Call<EmptyResponse> sendDeviceInfo(@retrofit2.http.Body RenameRequest request);
}
