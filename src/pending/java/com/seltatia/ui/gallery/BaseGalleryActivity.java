/*
 * Shows a three-column grid of on-device image paths and turns the user's choice into a Uri passed
 * to the subclass through onImagePicked. A tapped path arrives through imagePaths and becomes a
 * file Uri. An event on selectedImages instead opens the system content picker, and that picker's
 * result comes back in onActivityResult under PICK_IMAGE. Both fields are shared with
 * ImagesAdapter, which is built in setUpImageList, and the grid is reloaded from PageLoader on
 * every resume.
 */
package com.seltatia.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.c_2;
import com.renrevo.imaging.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.common.SelectedImage;
import com.seltatia.crop.CropProcessor;
import com.seltatia.infrastructure.gallery.PageLoader;
import com.seltatia.rx.RxObserver;
import com.seltatia.rx.RxSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.SpacingItemDecoration;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseGalleryActivity extends BaseActivity {

  /**
   * Subclasses that start their own activities for result need codes other than this one, because
   * this class's onActivityResult checks for it first.
   */
  public static final int PICK_IMAGE = 443;

  @BindView(com.renrevo.R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.images_list) RecyclerView imagesList;

  @Inject CropProcessor cropProcessor;

  @Inject ImageLoader imageLoader;

  private PageLoader pageLoader;
  private ImagesAdapter imagesAdapter;

  /**
   * The same instances go to ImagesAdapter in setUpImageList, and onCreate registers the observers
   * that act on what passes through them.
   */
  private c_2<String> imagePaths = c_2.a();
  private c_2<SelectedImage> selectedImages = c_2.a();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.gallery_activity);

    // Injection and view binding must both finish before setUpImageList, which reads the injected
    // imageLoader and the bound imagesList.
    DaggerGalleryComponent.builder()
        .application(PrismaApplication.get(this))
        .build()
        .inject(this);
    pageLoader = new PageLoader(this);

    ButterKnife.bind(this);

    new ToolbarConfigurator(this, toolbar);

    setUpImageList();

    imagePaths.b(new RxObserver<String>() {
      @Override public void onNext(String imagePath) {
        // Grid entries are treated as local file paths, so this Uri has the file scheme rather
        // than the content Uri a picker result usually carries.
        Uri uri = Uri.fromFile(new File(imagePath));
        onImagePicked(uri);
      }
    });

    selectedImages.b(new RxObserver<SelectedImage>() {
      // The SelectedImage value is ignored; any event opens the picker.
      @Override public void onNext(SelectedImage imageName) {
        pickFromGallery();
      }
    });
  }

  protected abstract void onImagePicked(Uri uri);

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or a result without data is dropped, so onImagePicked is not called.
    if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
      Uri imageUri = data.getData();
      onImagePicked(imageUri);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so the grid is refreshed each time the user comes back. Results arrive
    // on the main thread because showImages touches the adapter. A failed load is only logged and
    // leaves the previous list in place.
    pageLoader.load(1000, 0)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .a(bindToLifecycle())
        .a(new RxSubscriber<List<String>>() {
          @Override public void onSuccess(List<String> paths) {
            showImages(paths);
          }

          @Override public void onError(Throwable error) {
            timber.log.Timber.e(error, "failed to load gallery");
          }
        });
  }

  private void setUpImageList() {
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    imagesList.setLayoutManager(layoutManager);
    imagesList.setHasFixedSize(true);
    int spacing = getResources().getDimensionPixelSize(R.dimen.grid_inset);
    imagesList.addItemDecoration(new SpacingItemDecoration(spacing, spacing));
    imagesAdapter = new ImagesAdapter(imageLoader, selectedImages, imagePaths);
    imagesList.setAdapter(imagesAdapter);
  }

  private void showImages(List<String> paths) {
    imagesAdapter.setImages(paths);
  }

  private void pickFromGallery() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    // The chooser title comes from resources, and the chosen image returns to onActivityResult
    // under PICK_IMAGE.
    startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_from_gallery_chooser)), PICK_IMAGE);
  }
}
