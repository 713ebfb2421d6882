/*
 * Pairs an id with a file; data class equality compares both.
 */
package com.seltatia.background

import java.io.File

data class LoadingBackground(
        val id: String,
        val file: File
)
