/*
 * Opens the camera activity under Robolectric with the StubCamera shadow, native graphics and two
 * registered camera infos. It checks that the shutter saves a picture and starts the editor, and
 * what a refused camera permission shows. Setup routes the io scheduler to trampoline and
 * registers the cameras; teardown undoes both, because the plugin handler and ShadowCamera's
 * camera list are static and would otherwise carry into the next test.
 */
package com.seltatia.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import com.seltatia.R;
import com.seltatia.editor.presentation.EditorView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StubCamera;
import server.StubServer;

/** The camera screen: the shutter saves the picture and opens the editor; a refused permission shows the code's branch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StubCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // The camera opens on the io scheduler; here it opens at once.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registers camera ids 0 and 1, each with facing set to its own id, so both facings exist
        // for the switch button.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        // ShadowCamera keeps its camera infos statically, so clearing them stops the next test's
        // setup from adding to this one's.
        ShadowCamera.clearCameraInfo();
        server.stop();
    }

    @Test
    public void shutterSavesPictureAndOpensEditor() throws Exception {
        // Granted before the activity is built, so it opens the camera instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertTrue("no allow button while the camera is allowed", !activity.findViewById(R.id.text_button).isShown());
        // Switch and flash are clicked once each before the shutter, and the facing and flash
        // values these clicks leave are asserted at the end.
        activity.findViewById(R.id.switch_button).performClick();
        activity.findViewById(R.id.flash_button).performClick();
        activity.findViewById(R.id.capture_button).performClick();
        Intent editor = null;
        // Polls up to 200 rounds of idling plus 20 ms, about 4 s in all; if no activity starts,
        // editor stays null and the next line throws.
        for (int i = 0; i < 200 && editor == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            editor = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(EditorView.class.getName(), editor.getComponent().getClassName());
        assertEquals("camera", editor.getStringExtra("KEY_BUNDLE_SOURCE"));
        // The picture must exist at this fixed path under the files dir, with nonzero length, when
        // the editor is started.
        File saved = new File(activity.getFilesDir(), "editor/original.jpg");
        assertTrue(saved.getPath(), saved.length() > 0);
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.camera_fragment);
        // Pins the facing and flash values the camera view reports after one switch click and one
        // flash click.
        assertEquals(1, fragment.binding.cameraView.getFacing());
        assertEquals(3, fragment.binding.cameraView.getFlash());
    }

    @Test
    public void deniedCameraShowsDeniedViewAndDialog() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Without a grant, setup requests the camera permission; the test takes that request and
        // answers it as refused.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Calls the callback directly with the request's own code and permissions, as the system
        // does after a refusal.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.camera_fragment);
        assertEquals(View.VISIBLE, fragment.binding.permissionDeniedView.getVisibility());
        assertTrue(fragment.binding.textButton.isShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!fragment.binding.captureButton.isEnabled());
    }
}
