package com.seltatia.injection;

import com.seltatia.injection.dialog.AskSavePhotoDialog;

/** Injects the fields of the ask-save-photo dialog; {@link Component} is the implementation. */
public interface Injector {
    void injectMembers(AskSavePhotoDialog dialog);
}
