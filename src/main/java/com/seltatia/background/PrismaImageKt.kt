/*
 * Opens a PrismaImage's bytes according to its subtype and decodes them to a Bitmap, exposed to
 * Java as PrismaImageKt.
 */
@file:JvmName("PrismaImageKt")

package com.seltatia.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import timber.log.Timber

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * The caller closes the stream; a null content stream throws NullPointerException.
 */
@Throws(IOException::class)
fun PrismaImage.inputStream(context: Context): InputStream =
        when (this) {
            is AssetImage -> context.assets.open(path)
            is FileImage -> FileInputStream(file)
            is UriImage -> context.contentResolver.openInputStream(uri)!!
        }

fun PrismaImage.toBitmap(context: Context): Bitmap? =
        try {
            inputStream(context).use(BitmapFactory::decodeStream)
        } catch (e: Exception) {
            // Any exception is logged and becomes null, and use still closes the stream.
            Timber.e(e)
            null
        }
