/*
 * Sends the chosen image URI to CropProfilePictureActivity under request code 451 and, once that
 * screen reports RESULT_OK, returns its URI to this screen's caller and closes.
 */
package com.seltatia.main.gallery;

import android.content.Intent;
import android.net.Uri;

import com.seltatia.profile.ui.CropProfilePictureActivity;

public class ProfileGalleryActivity extends BaseGalleryActivity {


  @Override
  protected void startCropProfilePicture(Uri uri) {
    Intent intent = new Intent(this , CropProfilePictureActivity.class);
    intent.setData(uri);
    startActivityForResult(intent, 451);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for any other request code, or a cancelled crop, leave this screen open.
    if ((resultCode == RESULT_OK) && (requestCode == 451)) {
      Intent intent = new Intent();
      intent.setData(data.getData());
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
