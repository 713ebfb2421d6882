package com.seltatia.infrastructure.pagination;

import io.reactivex.Observable;

/**
 * Loads a list of users from the server; each load asks again.
 */
public interface UsersSource<T> {
    Observable<T> load();
}
