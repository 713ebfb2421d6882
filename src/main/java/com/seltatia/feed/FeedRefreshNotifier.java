package com.seltatia.feed;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Requests to load the feed again (true: from the server).
 */
public class FeedRefreshNotifier {
    private final PublishSubject<Boolean> requests = PublishSubject.create();

    public Observable<Boolean> refreshRequests() {
        return requests;
    }

    public void requestRefresh(boolean fromServer) {
        requests.onNext(fromServer);
    }
}
