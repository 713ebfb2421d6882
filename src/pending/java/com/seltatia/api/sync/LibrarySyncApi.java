/*
 * pushStyles sends a SyncStylesDTO under D0lQI to /library/styles, the same path that fetchStyles
 * reads with GET. The other two GET calls fetch the library and its deleted styles.
 */
package com.seltatia.api.sync;

import retrofit2.Call;
import QO01l.OOID1.D0lQI;
import retrofit2.http.GET;
import retrofit2.http.Body;

import com.seltatia.util.EmptyResponse;

public interface LibrarySyncApi {
    @D0lQI("/library/styles")
    Call<EmptyResponse> pushStyles(@Body SyncStylesDTO request);

    @GET("/library/styles_deleted")
    Call<DeletedStylesResponse> fetchDeletedStyles();

    @GET("/library")
    Call<LibraryResponse> fetchLibrary();

    @GET("/library/styles")
    Call<LibraryStylesResponse> fetchStyles();
}
