/*
 * Image backed by a local file, loaded through Glide as a Drawable and exposing the file's
 * absolute path. Equality needs the exact same class and an equal file, so a subclass instance
 * never equals a plain FileImage.
 */
package com.seltatia.background

import android.graphics.drawable.Drawable

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

import java.io.File

import kotlinx.parcelize.Parcelize

@Parcelize
open class FileImage(
        open val file: File
) : PrismaImage() {
    override val path: String
        get() = file.absolutePath

    override fun load(rm: RequestManager): RequestBuilder<Drawable> = rm.`as`(Drawable::class.java).load(file)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileImage

        if (file != other.file) return false

        return true
    }

    override fun hashCode(): Int = file.hashCode()

    companion object {
        const val PATH_PREFIX = "file://"
    }
}
