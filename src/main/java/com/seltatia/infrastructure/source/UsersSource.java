package com.seltatia.infrastructure.source;

import io.reactivex.Observable;

/**
 * A list of users kept by its source: observe gives the current list and each new one, refresh asks the server again.
 */
public interface UsersSource<T> {
    void refresh();

    Observable<T> observe();
}
