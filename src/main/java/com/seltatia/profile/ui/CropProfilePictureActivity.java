package com.seltatia.profile.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The profile picture's crop screen, started by ProfileGalleryActivity with the picked image's uri as its data; it
 * answers RESULT_OK with the cropped image's uri. Only the class its callers name: the crop itself is not built.
 */
public class CropProfilePictureActivity extends AppCompatActivity {
}
