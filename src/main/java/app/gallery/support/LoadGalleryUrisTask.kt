/*
 * Queries MediaStore for up to 1000 non-empty images whose MIME type is in
 * ImageMimeTypes.IMAGE_MIME_TYPES, sorted newest first by DATE_ADDED, and returns their content
 * URIs. The query runs on the calling thread, so RefreshGalleryTask switches to Dispatchers.IO
 * before calling it. A null cursor, or any exception while reading rows, yields an empty list.
 */
package app.gallery.support

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.seltatia.main.gallery.GalleryFragment
import timber.log.Timber
import image.save.ImageMimeTypes

class LoadGalleryUrisTask(private val fragment: GalleryFragment) {
    suspend fun run(): List<Uri> {
        // On Q and later the external volume URI is built explicitly; older versions use the
        // legacy constant.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED)
        // Each MIME type is wrapped in single quotes and comma-joined, so two types give ('a',
        // 'b'). trimIndent later strips the shared leading whitespace.
        val selection = """mime_type IN 
                   (${ImageMimeTypes.IMAGE_MIME_TYPES.joinToString { "'$it'" }}) 
                   AND _size > 0
                """
        val queryArgs = Bundle()
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.trimIndent())
        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1000)
        queryArgs.putStringArray(
            ContentResolver.QUERY_ARG_SORT_COLUMNS,
            arrayOf(MediaStore.Images.Media.DATE_ADDED)
        )
        queryArgs.putInt(
            ContentResolver.QUERY_ARG_SORT_DIRECTION,
            ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
        )
        // Names the sort arguments under the honored-args key alongside the sort column and
        // direction set above.
        queryArgs.putStringArray(
            "android.content.extra.HONORED_ARGS", arrayOf(
                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                ContentResolver.QUERY_ARG_SORT_DIRECTION
            )
        )
        return fragment.requireContext().contentResolver
            .query(collection, projection, queryArgs, null)?.use { cursor ->
                try {
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val imageUris = mutableListOf<Uri>()
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        // Item URIs are always built from EXTERNAL_CONTENT_URI, even when the
                        // query used the Q volume URI.
                        val itemUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                        )
                        imageUris += itemUri
                    }
                    imageUris
                } catch (error: Exception) {
                    Timber.e(error)
                    emptyList()
                }
            } ?: emptyList()
    }
}
