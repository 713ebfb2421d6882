package com.seltatia.api.sync;

import QO01l.Do0lo;
import QO01l.OOID1.D0lQI;
import QO01l.OOID1.D1oIO;
import QO01l.OOID1.Qooll;

import com.seltatia.util.EmptyResponse;

/**
 * pushStyles and fetchStyles share the path /library/styles but are marked with different
 * annotations, D0lQI and D1oIO.
 */
public interface LibrarySyncApi {
    @D0lQI("/library/styles")
    Do0lo<EmptyResponse> pushStyles(@Qooll SyncStylesDTO request);

    @D1oIO("/library/styles_deleted")
    Do0lo<DeletedStylesResponse> fetchDeletedStyles();

    @D1oIO("/library")
    Do0lo<LibraryResponse> fetchLibrary();

    @D1oIO("/library/styles")
    Do0lo<LibraryStylesResponse> fetchStyles();
}
