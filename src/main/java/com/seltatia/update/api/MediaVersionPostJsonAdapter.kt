/*
 * Reads and writes MediaVersionPost as JSON, handing each field to a Moshi adapter for its type.
 * The adapters are built once when this class is created. fromJson collects values in nullable
 * locals in whatever order the keys arrive, then builds the post after the closing brace. toJson
 * writes all ten keys in a fixed order, so an object written here can be read back by fromJson.
 */
package com.seltatia.update.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.util.Date

class MediaVersionPostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaVersionPost>() {
  /**
   * selectName returns a key's position in this list, and the when branches 0 to 9 depend on that
   * order; for example, "post_date" is 5. Adding or reordering names moves the branch indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "likes_count",
      "title", "paragraphs", "post_date", "asset_url", "mediaType", "userLikes", "isUpdate")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * This one instance serves version, title and asset_url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  /**
   * Also used for userLikes.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "likesCount")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "features")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

  /**
   * This is the only adapter whose result is not checked for null, so mediaType may be absent or
   * null.
   */
  private val nullablePostMediaTypeAdapter: JsonAdapter<PostMediaType?> = moshi.adapter(PostMediaType::class.java,
      emptySet(), "mediaType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isUpdate")

  override fun toString(): String = "GeneratedJsonAdapter(MediaVersionPost)"

  override fun fromJson(reader: JsonReader): MediaVersionPost {
    var id: Long? = null
    var version: String? = null
    var likesCount: Int? = null
    var title: String? = null
    var features: List<String>? = null
    var date: Date? = null
    var assetUrl: String? = null
    var mediaType: PostMediaType? = null
    var userLikes: Int? = null
    var isUpdate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1; its name and value are both skipped, so unknown keys are
      // ignored rather than rejected.
      when (reader.selectName(options)) {
        // A required key given an explicit null fails at once; for example, "id": null throws
        // unexpectedNull naming both the property and the JSON key.
        0 -> id = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id",
            "id", reader)
        1 -> version = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version",
            "version", reader)
        2 -> likesCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("likesCount",
            "likes_count", reader)
        3 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title",
            reader)
        4 -> features = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("features",
            "paragraphs", reader)
        5 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "post_date",
            reader)
        6 -> assetUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assetUrl",
            "asset_url", reader)
        // A null here is stored as is, with no error.
        7 -> mediaType = nullablePostMediaTypeAdapter.fromJson(reader)
        8 -> userLikes = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userLikes",
            "userLikes", reader)
        9 -> isUpdate = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isUpdate",
            "isUpdate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace has to be consumed before the object is built, so the reader is left just
    // past this object.
    reader.endObject()
    // Missing-key checks run only after the whole object has been read. JSON without "asset_url"
    // throws missingProperty even when every other key is valid. The userLikes and isUpdate fields
    // fall back to 0 and false, so JSON lacking them yields a post the user has not liked.
    return MediaVersionPost(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        version = version ?:
            throw Util.missingProperty("version", "version", reader),
        likesCount = likesCount ?:
            throw Util.missingProperty("likesCount", "likes_count", reader),
        title = title ?:
            throw Util.missingProperty("title", "title", reader),
        features = features ?:
            throw Util.missingProperty("features", "paragraphs", reader),
        date = date ?: throw Util.missingProperty("date", "post_date", reader),
        assetUrl = assetUrl ?:
            throw Util.missingProperty("assetUrl", "asset_url", reader),
        mediaType = mediaType,
        userLikes = userLikes ?: 0,
        isUpdate = isUpdate ?: false
    )
  }

  /**
   * A null value throws instead of writing JSON null; nullable values have to go through a
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: MediaVersionPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("likes_count")
    intAdapter.toJson(writer, value_.likesCount)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("paragraphs")
    listOfStringAdapter.toJson(writer, value_.features)
    writer.name("post_date")
    dateAdapter.toJson(writer, value_.date)
    writer.name("asset_url")
    stringAdapter.toJson(writer, value_.assetUrl)
    // These last three keys reuse the property names, because the data class gives them no @Json
    // name.
    writer.name("mediaType")
    nullablePostMediaTypeAdapter.toJson(writer, value_.mediaType)
    writer.name("userLikes")
    intAdapter.toJson(writer, value_.userLikes)
    writer.name("isUpdate")
    booleanAdapter.toJson(writer, value_.isUpdate)
    writer.endObject()
  }
}
