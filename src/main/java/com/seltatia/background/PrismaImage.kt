package com.seltatia.background

import android.graphics.drawable.Drawable
import android.os.Parcelable

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Being sealed keeps the when blocks over image kinds exhaustive without an else branch.
 */
sealed class PrismaImage : Parcelable {

    /**
     * Это может быть путь к файлу или ассету.
     * @see com.bumptech.glide.RequestManager.load
     */
    abstract val path: String

    abstract fun load(rm: RequestManager): RequestBuilder<Drawable>
}
