/*
 * Converts between PrismaImage values and prefixed strings. create picks the subtype by prefix and
 * strips it, treating a string with no known prefix as an asset path, and toString prepends the
 * prefix to path.
 */
package com.seltatia.background

import android.net.Uri

import java.io.File

object PrismaImageFactory {

    fun create(path: String): PrismaImage =
            when {
                path.startsWith(FileImage.PATH_PREFIX) -> FileImage(
                        path.substringAfter(FileImage.PATH_PREFIX, path).run(::File)
                )
                path.startsWith(DownloadedFileImage.PATH_PREFIX) -> {
                    path.substringAfter(DownloadedFileImage.PATH_PREFIX, path).run(::File).run {
                        DownloadedFileImage(BackgroundGateway.idFromFileName(name), this)
                    }
                }
                path.startsWith("assets://") -> AssetImage(
                        path.substringAfter("assets://", path)
                )
                path.startsWith("uri://") -> UriImage(
                        path.substringAfter("uri://", path).run(Uri::parse)
                )
                else -> AssetImage(path)
            }

    /**
     * DownloadedFileImage is matched before its superclass FileImage. NotCachedFileImage takes the
     * FileImage branch and reads back as a plain FileImage.
     */
    fun toString(prismaImage: PrismaImage): String =
            when (prismaImage) {
                is AssetImage -> "assets://${prismaImage.path}"
                is DownloadedFileImage -> "${DownloadedFileImage.PATH_PREFIX}${prismaImage.path}"
                is FileImage -> "${FileImage.PATH_PREFIX}${prismaImage.path}"
                is UriImage -> "uri://${prismaImage.path}"
            }
}
