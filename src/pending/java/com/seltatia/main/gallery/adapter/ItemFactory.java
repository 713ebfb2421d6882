/*
 * Creates gallery items that wrap a click action, and rejects a null action through the Kotlin
 * null check before it builds the item.
 */
package com.seltatia.main.gallery.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.callback.Action;

import javax.inject.Inject;

public final class ItemFactory {
  @Inject
  public ItemFactory() {
    super();
  }

  public final GalleryItem createItem(Action clickAction) {
    Intrinsics.checkNotNullParameter(clickAction, "clickAction");
    return new GalleryItem(clickAction);
  }
}
