/*
 * File image identified by id. Equality and hashing use only the id, so two instances with the
 * same id but different files compare equal.
 */
package com.seltatia.background

import java.io.File

import kotlinx.parcelize.Parcelize

@Parcelize
class DownloadedFileImage(
        val id: String,
        override val file: File
) : FileImage(file) {

    companion object {
        const val PATH_PREFIX = "lensa://"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadedFileImage

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()
}
