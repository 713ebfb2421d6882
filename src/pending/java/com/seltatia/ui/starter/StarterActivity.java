/*
 * Screen with no layout of its own. On creation it starts the bootstrap service, turns off the
 * transition animation, opens the camera screen and finishes itself.
 */
package com.seltatia.ui.starter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.services.bootstrap.BootstrapIntentService;
import com.seltatia.ui.camera.CameraActivity;

public class StarterActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BootstrapIntentService.start(this);
    overridePendingTransition(0, 0);
    openCamera();
  }

  private void openCamera() {
    startActivity(new Intent(this, CameraActivity.class));
    // Finishing here takes this screen off the back stack, so Back from the camera does not return
    // to it.
    finish();
  }
}
