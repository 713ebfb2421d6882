/*
 * Retrofit interface whose getStyles POSTs a Serializer body to /styles.
 */
package com.seltatia.api.styles;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StylesApi {
    @POST("/styles")
    Call<Style> getStyles(@Body Serializer serializer);
}
