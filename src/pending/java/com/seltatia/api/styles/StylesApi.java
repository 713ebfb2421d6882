package com.seltatia.api.styles;

import QO01l.Do0lo;
import QO01l.OOID1.Qooll;
import QO01l.OOID1.oODQ1;

/**
 * Sends a Serializer and receives a single Style.
 */
public interface StylesApi {
    @oODQ1("/styles")
    Do0lo<Style> getStyles(@Qooll Serializer serializer);
}
