/*
 * An abstract parcelable image with a display name that builds its own Glide drawable request.
 * Subclasses reach the private constructor through the public overload taking a
 * DefaultConstructorMarker.
 */
package com.seltatia.background;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LensaImage implements Parcelable {
   private LensaImage() {
   }

   public LensaImage(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   public abstract RequestBuilder<Drawable> load(RequestManager requestManager);

   public abstract String getDisplayName();
}
