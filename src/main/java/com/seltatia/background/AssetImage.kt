/*
 * Describes a background image stored in the app's bundled assets, which Glide loads and which is
 * passed between components as a Parcelable.
 */
package com.seltatia.background

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

data class AssetImage(val assetPath: String) : PrismaImage() {
  /**
   * Glide resolves this file URL to the APK assets folder, so "bg/one.jpg" loads from there.
   */
  override fun load(rm: RequestManager): RequestBuilder<Drawable> =
      rm.asDrawable().load("file:///android_asset/$assetPath")

  override val path: String
    get() = assetPath

  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes the path as the only parcel field; createFromParcel reads it back in the same order.
    dest.writeString(assetPath)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AssetImage> = object : Parcelable.Creator<AssetImage> {
      // The path is never written as null, so the non-null assertion holds for parcels written
      // here.
      override fun createFromParcel(source: Parcel): AssetImage = AssetImage(source.readString()!!)
      override fun newArray(size: Int): Array<AssetImage?> = arrayOfNulls(size)
    }
    const val PATH_PREFIX = "assets://"
  }
}
