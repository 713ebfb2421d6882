package com.seltatia.main.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileGalleryActivityTest {

    @Test
    public void listsTheImagesAndHandsTheCroppedPickBack() {
        Robolectric.setupContentProvider(StartTest.TwoImages.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileGalleryActivity.class);
        ProfileGalleryActivity gallery = Robolectric.buildActivity(ProfileGalleryActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        List<Uri> shown = new ArrayList<>();
        for (Object item : ((ItemAdapter) list.getAdapter()).items) shown.add(((ImageAdapter) item).imageUri);
        assertEquals(List.of(Uri.parse("content://media/external/images/media/7"), Uri.parse("content://media/external/images/media/3")), shown);

        list.getChildAt(1).findViewById(R.id.image_view).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(CropProfilePictureActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.parse("content://media/external/images/media/3"), crop.intent.getData());

        Uri cropped = Uri.parse("file:///cropped.jpg");
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(cropped));
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(cropped, shadowOf(gallery).getResultIntent().getData());
    }
}
