/*
 * Sends a picked image to CropProfilePictureActivity; once cropping succeeds, it finishes with
 * RESULT_OK and the cropped image's Uri as its own result.
 */
package com.seltatia.ui.gallery;

import android.content.Intent;
import android.net.Uri;

import com.seltatia.profile.ui.CropProfilePictureActivity;

public class ProfileGalleryActivity extends BaseGalleryActivity {

  public static final int CROP_AVATAR = 451;

  @Override protected void onImagePicked(Uri uri) {
    Intent intent = new Intent(this, CropProfilePictureActivity.class);
    intent.setData(uri);
    startActivityForResult(intent, CROP_AVATAR);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super runs first so that PICK_IMAGE results still reach onImagePicked; CROP_AVATAR differs
    // from PICK_IMAGE, so at most one branch acts on each result.
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == CROP_AVATAR) {
      Intent resultIntent = new Intent();
      resultIntent.setData(data.getData());
      setResult(RESULT_OK, resultIntent);
      finish();
    }
  }
}
