/*
 * Fills a BaseGalleryActivity's four dependency fields: the constructor keeps one provider per
 * field, and injectMembers takes a value from each provider and hands it to the matching static
 * setter, which can also be called alone with a value built elsewhere.
 */
package com.seltatia.main.gallery;

import app.image.transform.Converter;

import com.seltatia.download.Downloader;
import com.seltatia.main.gallery.adapter.GalleryAdapter;
import com.seltatia.main.gallery.adapter.ItemFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * These are static setters that assign each dependency straight into the activity's fields. They
 * are independent of each other, so they can run in any order.
 */
public final class BaseGalleryActivityMembersInjector implements MembersInjector<BaseGalleryActivity> {
  /**
   * Typed as Converter, yet its value goes into the activity's imageLoader field.
   */
  private final Provider<Converter> imageLoaderProvider;
  private final Provider<Downloader> downloaderProvider;
  private final Provider<ItemFactory> itemFactoryProvider;
  private final Provider<GalleryAdapter> adapterProvider;

  public BaseGalleryActivityMembersInjector(Provider<Converter> imageLoaderProvider, Provider<Downloader> downloaderProvider, Provider<ItemFactory> itemFactoryProvider, Provider<GalleryAdapter> adapterProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.downloaderProvider = downloaderProvider;
    this.itemFactoryProvider = itemFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(BaseGalleryActivity instance) {
    // Each call asks every provider again, so whether the activity gets a shared or a new object
    // depends on the provider that was passed in.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDownloader(instance, downloaderProvider.get());
    injectItemFactory(instance, itemFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectImageLoader(BaseGalleryActivity instance, Converter imageLoader) {
    // A plain field write, so the field must not be private.
    instance.imageLoader = imageLoader;
  }

  public static void injectDownloader(BaseGalleryActivity instance, Downloader downloader) {
    instance.downloader = downloader;
  }

  public static void injectItemFactory(BaseGalleryActivity instance, ItemFactory itemFactory) {
    instance.itemFactory = itemFactory;
  }

  public static void injectAdapter(BaseGalleryActivity instance, GalleryAdapter adapter) {
    instance.adapter = adapter;
  }
}
