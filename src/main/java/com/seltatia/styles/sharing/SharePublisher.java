package com.seltatia.styles.sharing;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import timber.log.Timber;
import util.FileSharing;

/**
 * Shares a styled image with another app: a copy in the export folder that the app's FileProvider serves goes
 * to the system chooser (the editor's FileSharing).
 */
public class SharePublisher {
    public enum ShareTarget { OTHERS }

    public void publish(Activity activity, View rootView, ShareTarget target, String styleName, File imageFile) {
        try {
            File shared = new File(new File(activity.getCacheDir(), "export"), imageFile.getName());
            shared.getParentFile().mkdirs();
            if (!shared.equals(imageFile)) {
                Files.copy(imageFile.toPath(), shared.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            FileSharing.INSTANCE.share(activity, shared);
        } catch (IOException e) {
            Timber.e(e, "failed to share %s", styleName);
        }
    }
}
