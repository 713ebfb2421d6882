/*
 * Signs each Glide load with a random per-instance key, so a new instance misses earlier cached
 * results for the same file while one instance reuses its own.
 */
package com.seltatia.background

import android.graphics.drawable.Drawable

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

import java.io.File

import kotlin.random.Random

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.signature.ObjectKey as RandomKey

@Parcelize
open class NotCachedFileImage(
        override val file: File
) : FileImage(file) {
    /**
     * This key is not parcelled, so an unparcelled copy draws a fresh key.
     */
    @IgnoredOnParcel
    private val key = RandomKey(Random.nextLong())

    override fun load(rm: RequestManager): RequestBuilder<Drawable> {
        return super.load(rm).apply(RequestOptions().signature(key))
    }
}
