package com.seltatia.api.config;

import retrofit2.http.POST;

/**
 * Config API
 */
public interface ConfigApi {

    /**
     * Fetch config
     *
     * @param request Body
     * @return Config response
     */
    @POST("/config")
    retrofit2.Call<Serializer> fetchConfig(@retrofit2.http.Body ConfigRequest request);
}
