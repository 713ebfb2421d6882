/*
 * Converts LibraryStyle objects to and from JSON with Moshi, one object per call. fromJson walks
 * the object's keys once. It matches each key against the options table and hands the value to one
 * of three delegate adapters, which are resolved from the Moshi instance at construction. toJson
 * writes all six keys in a fixed order through the same delegates. All six properties are required
 * and non-null: a JSON null fails at once, and an absent key fails after the object is closed.
 */
package com.seltatia.library.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import textutil.Strings

class LibraryStyleJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryStyle>() {
    /**
     * The index order here defines what selectName returns in fromJson, from 0 for id through 5
     * for paid, so reordering this list means renumbering the when branches.
     */
    private val options = JsonReader.Options.of(
        "id",
        "type",
        "image_url",
        "artwork",
        "models",
        "paid"
    )

    /**
     * One String adapter is shared by the id, type, image_url and artwork fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        Util.NO_ANNOTATIONS,
        "id"
    )
    /**
     * Each element of models is delegated to whatever adapter Moshi resolves for
     * LibraryStyleModel.
     */
    private val listOfLibraryStyleModelAdapter: JsonAdapter<List<LibraryStyleModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            LibraryStyleModel::class.java
        ), Util.NO_ANNOTATIONS, "models"
    )
    /**
     * Resolved for the primitive boolean type and used only for paid.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, Util.NO_ANNOTATIONS, "paid"
    )

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value because each
     * branch reassigns its local, so {"id":"a","id":"b",...} yields id "b".
     */
    override fun fromJson(reader: JsonReader): LibraryStyle {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var imageUrl: String? = null
        var artwork: String? = null
        var models: List<LibraryStyleModel>? = null
        var paid: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value must be skipped before the next hasNext, or the reader would be
                    // left mid-pair.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required string is rejected here, and the error
                    // names both the Kotlin property and the JSON key.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id", reader
                        )
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type", reader
                        )
                    }
                }

                2 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        // This is the one field whose property name, imageUrl, differs from its
                        // JSON key, image_url, and the error carries both.
                        throw Util.unexpectedNull(
                            "imageUrl",
                            "image_url", reader
                        )
                    }
                }

                3 -> {
                    artwork = stringAdapter.fromJson(reader)
                    if (artwork == null) {
                        throw Util.unexpectedNull(
                            "artwork",
                            "artwork", reader
                        )
                    }
                }

                4 -> {
                    // The list adapter parses the whole array; only a null array is rejected here,
                    // and null elements inside it are left to that adapter.
                    models = listOfLibraryStyleModelAdapter.fromJson(reader)
                    if (models == null) {
                        throw Util
                            .unexpectedNull(
                                "models",
                                "models", reader
                            )
                    }
                }

                5 -> {
                    paid = booleanAdapter.fromJson(reader)
                    if (paid == null) {
                        throw Util.unexpectedNull(
                            "paid",
                            "paid", reader
                        )
                    }
                }
            }
        }
        // Presence checks run only after endObject, so a missing key is reported once the whole
        // object has been read, unlike the null checks inside the loop, which fail mid-object.
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (imageUrl == null) {
            throw Util.missingProperty(
                "imageUrl", "image_url", reader
            )
        }
        if (artwork == null) {
            throw Util.missingProperty("artwork", "artwork", reader)
        }
        if (models == null) {
            throw Util.missingProperty("models", "models", reader)
        }
        if (paid == null) {
            throw Util.missingProperty("paid", "paid", reader)
        }
        // The checks above smart-cast every local to non-null, so the constructor receives all six
        // values in declaration order.
        return LibraryStyle(id, type, imageUrl, artwork, models, paid)
    }

    /**
     * Always writes all six keys in the order id, type, image_url, artwork, models, paid. A null
     * value_ is refused rather than written as JSON null, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LibraryStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("artwork")
        stringAdapter.toJson(
            writer,
            value_.artwork
        )
        writer.name("models")
        listOfLibraryStyleModelAdapter.toJson(
            writer, value_.models
        )
        writer.name("paid")
        booleanAdapter.toJson(writer, value_.paid)
        writer.endObject()
    }

    /**
     * Built only from constant arguments, so every instance reports the same label.
     */
    override fun toString(): String {
        return Strings.build(
            34,
            "GeneratedJsonAdapter(LibraryStyle)",
            "toString(...)"
        )
    }
}
