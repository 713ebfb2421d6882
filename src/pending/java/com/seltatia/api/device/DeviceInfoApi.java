package com.seltatia.api.device;

import QO01l.Do0lo;
import QO01l.OOID1.D0lQI;
import QO01l.OOID1.oIIOQ;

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
    @oIIOQ("Content-Type: application/json")
    Do0lo<EmptyResponse> sendDeviceInfo(@QO01l.OOID1.Qooll RenameRequest request);
}
