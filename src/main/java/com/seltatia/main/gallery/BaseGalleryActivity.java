/*
 * Lists the device's images in a grid and leaves what happens on a pick to subclasses. onCreate
 * queries MediaStore for image ids, newest first, turns each id into a content uri and adds one
 * ImageAdapter per image, whose tap calls startCropProfilePicture with that uri.
 */
package com.seltatia.main.gallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.content.ContentUris;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.adapters.ImageAdapter;
import images.DataStore;
import widgets.recycler.GridListController;

/**
 * Grid of the device's MediaStore images, newest first; a tap hands the image's uri to
 * startCropProfilePicture.
 */
public abstract class BaseGalleryActivity extends AppCompatActivity {

  protected abstract void startCropProfilePicture(Uri uri);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RecyclerView list = new RecyclerView(this);
    setContentView(list);
    GridListController grid = new GridListController(this, list);
    DataStore imageLoader = new DataStore(Glide.with(this));
    // Only the _ID column is read; try-with-resources closes the cursor, and a null cursor from
    // the resolver just leaves the grid empty.
    try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
      while (cursor != null && cursor.moveToNext()) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        // The callback is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        grid.addItem(new ImageAdapter(imageLoader, uri, (picked, view) -> {
          startCropProfilePicture((Uri) picked);
          return kotlin.Unit.INSTANCE;
        }));
      }
    }
  }
}
