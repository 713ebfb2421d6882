/*
 * Stores picture bytes for an edit session, taken either from a content Uri or from a byte array.
 * Every entry point resets the EditPictureSession first, then writes the bytes to the session's
 * storage file and output file. The suspend Uri variant does the same work on Dispatchers.IO.
 * saveImage also starts a gallery save in GlobalScope that runs alongside the file writes and is
 * never awaited.
 */
package com.seltatia.editpicture

import QQ0l0.I0DD0.oIQoI

import android.content.Context
import android.net.Uri

import com.seltatia.common.IOUtils
import com.seltatia.common.Unit
import com.seltatia.config.ConfigService
import com.seltatia.media.MediaGateway
import com.seltatia.utils.files.ImageFiles

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okio.BufferedSource
import okio.buffer
import okio.source

class SavePictureService @Inject constructor(
    private val context: Context,
    private val configService: ConfigService,
    private val editPictureSession: EditPictureSession,
    private val mediaGateway: MediaGateway
) {

    /**
     * A null uri only resets the session and still yields Unit.create().
     */
    fun savePictureFromUri(uri: Uri?): oIQoI<Unit> = oIQoI.IO0OQ {
        editPictureSession.reset()
        uri?.let {
            readAndSave(it)
        }
        Unit.create()
    }

    suspend fun suspendSavePictureFromUri(uri: Uri?) = withContext(Dispatchers.IO) {
        editPictureSession.reset()
        uri?.run {
            readAndSave(this)
        }
    }

    /**
     * The gallery save is only launched here, so the output and storage writes that follow run on
     * the caller's thread without waiting for it.
     */
    fun saveImage(image: ByteArray, temporal: Boolean) {
        editPictureSession.reset()
        saveToDeviceGallery(image, temporal)
        saveToFile(image, temporal)
        saveToStorage(image)
    }

    private fun saveToStorage(image: ByteArray) {
        ImageFiles.writeBytes(image, editPictureSession.storageFile())
    }

    /**
     * GlobalScope ties the save to no caller's lifetime; the config check runs inside the
     * coroutine, and any failure is caught there rather than escaping the launch.
     */
    private fun saveToDeviceGallery(image: ByteArray, temporal: Boolean) =
        GlobalScope.launch {
            try {
                if (configService.shouldSaveToGallery()) mediaGateway.saveToGallery(image, temporal)
            } catch (t: Throwable) {
                OQl11.I0DD0.IQoOQ.IO0OQ(t)
            }
        }

    private fun saveToFile(image: ByteArray, temporal: Boolean) {
        ImageFiles.writeImage(
            image,
            editPictureSession.outputFile(),
            temporal,
            ImageFiles.Resolution.HIGH_RES
        )
    }

    /**
     * The stream is closed in finally even when opening or reading throws; a null stream from the
     * resolver throws at the !!. The bytes are then written to storage, and to the output file as
     * non-temporal.
     */
    private fun readAndSave(uri: Uri) {
        var inputStream: BufferedSource? = null
        val buf: ByteArray
        try {
            inputStream = context.contentResolver.openInputStream(uri)!!.source().buffer()
            buf = inputStream.readByteArray()
        } finally {
            IOUtils.closeQuietly(inputStream)
        }
        saveToStorage(buf)
        saveToFile(buf, false)
    }
}
