// Stand-in for the Facebook side of the profile photo (com.seltatia.profile.data.ProfileRepository is in no file; it
// fetched the picture of a Facebook user from Facebook's graph, a sign-in service that can't be had here): the fetch
// fails, so the profile's own error path runs.
package com.seltatia.profile.data;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;

public class ProfileRepository {
    public Observable<File> fetchFacebookPicture(String userId) {
        return Observable.error(new IOException("Facebook pictures can't be fetched here"));
    }
}
