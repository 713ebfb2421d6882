package com.renrevo.beauty.config;

import com.renrevo.beauty.custom.Effect;
import com.renrevo.beauty.custom.ResourceGateway;

import java.util.Map;

/**
 * Configuration for a custom postprocessing fx implementing the Effect interface.
 */
public class CustomFxConfig {

    /**
     * Effect Id.
     */
    public String fxId = "";

    /**
     * Custom effect graph.
     */
    public Effect graph = null;

    /**
     * Gateway for resource fetching.
     */
    public ResourceGateway resources = null;

    /**
     * Attributes, e.g. shader params.
     */
    public Map<String, Map<String, Object>> attributes = null;

}
