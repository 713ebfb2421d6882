/*
 * A static helper that stores the given ConsentManager in the dialog's saveUploadPhotoGateway
 * field; the class itself cannot be instantiated.
 */
package com.seltatia.injection.dialog;

import app.starter.callbacks.ConsentManager;

/** Sets the @Inject fields of {@link AskSavePhotoDialog}. */
public final class AskSavePhotoDialogMembersInjector {
    private AskSavePhotoDialogMembersInjector() {
    }

    public static void injectGateway(AskSavePhotoDialog instance, ConsentManager gateway) {
        instance.saveUploadPhotoGateway = gateway;
    }
}
