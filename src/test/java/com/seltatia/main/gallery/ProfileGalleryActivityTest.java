/*
 * Tests the profile gallery's pick-and-crop round trip. A test content provider stands in for the
 * media store with two images. The gallery lists them, and tapping one starts the crop screen for
 * a result with that image's URI. The crop screen is then run on a real 40x20 PNG and must answer
 * with a square picture. Handing its result back makes the gallery finish with the same cropped
 * URI.
 */
package com.seltatia.main.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.R;
import com.seltatia.profile.ui.CropProfilePictureActivity;
import com.seltatia.starter.StartTest;

import app.adapters.ImageAdapter;
import widgets.recycler.ItemAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Native graphics mode makes the bitmaps really encode and decode, so the cropped size read back
 * is real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileGalleryActivityTest {

    @Test
    public void listsTheImagesAndHandsTheCroppedPickBack() throws Exception {
        // Registers the TwoImages provider under the media store authority, so the gallery's image
        // query gets its two rows.
        Robolectric.setupContentProvider(StartTest.TwoImages.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileGalleryActivity.class);
        ProfileGalleryActivity gallery = Robolectric.buildActivity(ProfileGalleryActivity.class, intent).setup().get();
        // The list is taken as the first child of the activity's content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(1080, 1920);
        // Measuring and laying out the list makes the RecyclerView create child views, which the
        // click below needs.
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        List<Uri> shown = new ArrayList<>();
        for (Object item : ((ItemAdapter) list.getAdapter()).items) shown.add(((ImageAdapter) item).imageUri);
        // The gallery shows image 7 before image 3.
        assertEquals(List.of(Uri.parse("content://media/external/images/media/7"), Uri.parse("content://media/external/images/media/3")), shown);

        // The second child is image 3, so its tap must start the crop screen with that image's URI
        // as data.
        list.getChildAt(1).findViewById(R.id.image_view).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(CropProfilePictureActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.parse("content://media/external/images/media/3"), crop.intent.getData());

        // The crop screen answers with the picture's centred square (here from a 40x20 picture file).
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Copies the crop intent and only swaps its data for the real file, so the crop screen
        // gets the same extras it would have received.
        Intent cropIntent = new Intent(crop.intent).setData(Uri.fromFile(picture));
        CropProfilePictureActivity cropScreen = Robolectric.buildActivity(CropProfilePictureActivity.class, cropIntent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Uri cropped = shadowOf(cropScreen).getResultIntent().getData();
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        // The square's side is the shorter edge: a 40x20 picture gives 20x20.
        assertEquals(List.of(20, 20), List.of(square.getWidth(), square.getHeight()));
        // Feeds the crop result back to the gallery, which then finishes with RESULT_OK and the
        // same URI.
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(cropped));
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(cropped, shadowOf(gallery).getResultIntent().getData());
    }
}
