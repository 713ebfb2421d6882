/*
 * Shows a titled list dialog whose rows come from the profile_photo_options string array, and maps
 * the tapped row to a ProfilePhotoOption by its position.
 */
package com.seltatia.profile.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.seltatia.R;
import com.seltatia.common.SelectionListener;

/**
 * Asks where the new profile photo comes from (or to delete it) and tells the listener.
 */
public class ProfilePhotoDialog {
    /**
     * Order matters: row i of profile_photo_options selects the value at index i. If the array has
     * more rows than the enum has values, tapping an extra row throws
     * ArrayIndexOutOfBoundsException.
     */
    public enum ProfilePhotoOption { GALLERY, FACEBOOK, DELETE }

    private final Context context;
    private final SelectionListener<ProfilePhotoOption> listener;

    public ProfilePhotoDialog(Context context, SelectionListener<ProfilePhotoOption> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        ProfilePhotoOption[] options = ProfilePhotoOption.values();
        String[] labels = context.getResources().getStringArray(R.array.profile_photo_options);
        new AlertDialog.Builder(context)
                .setTitle(R.string.profile_change_profile_picture)
                .setItems(labels, (dialog, which) -> listener.onSelected(options[which]))
                .show();
    }
}
