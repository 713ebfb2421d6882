/*
 * Lists the two kinds of media a post's asset can be.
 */
package com.seltatia.update.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PostMediaType {
    IMAGE, VIDEO;
}
