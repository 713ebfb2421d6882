package com.seltatia.api.config;

import QO01l.OOID1.oODQ1;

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
    @oODQ1("/config")
    QO01l.Do0lo<Serializer> fetchConfig(@QO01l.OOID1.Qooll ConfigRequest request);
}
