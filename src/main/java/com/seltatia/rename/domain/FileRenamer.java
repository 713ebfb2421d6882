/*
 * Sends a rename request that pairs an old name with the device name currently stored by the
 * provider, wrapped as a deferred Observable. Nothing is sent until subscription. The network call
 * then runs synchronously on whatever scheduler the subscriber uses.
 */
package com.seltatia.rename.domain;

import io.reactivex.Observable;

import com.seltatia.api.device.DeviceInfoApi;
import com.seltatia.api.device.RenameRequest;
import device.DeviceInformationProvider;
import com.seltatia.util.EmptyResponse;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class FileRenamer {

    private final DeviceInformationProvider prefs;
    private final DeviceInfoApi service;

    @Inject
    public FileRenamer(DeviceInformationProvider prefs, DeviceInfoApi service) {
        this.prefs = prefs;
        this.service = service;
    }

    private void executeRename(String oldName, String newName) throws IOException {
        // The value returned by execute() is discarded, so only a thrown exception makes the
        // rename fail; it reaches subscribers as an error.
        service.sendDeviceInfo(new RenameRequest(oldName, newName)).execute();
    }

    public Observable<EmptyResponse> renameAsync(String oldName) {
        return Observable.fromCallable(new Callable<EmptyResponse>() {
            @Override
            public EmptyResponse call() throws Exception {
                // The new name is read at subscription time, not when renameAsync is called.
                executeRename(oldName, prefs.getDeviceName());
                return EmptyResponse.instance();
            }
        });
    }

}
