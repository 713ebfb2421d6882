/*
 * Converts StylesGateway.State to and from a JSON object with five keys: library_styles,
 * favorite_styles, daily_style, style_sources and offline_styles. Each key has its own nested
 * adapter, built once from the Moshi instance when this adapter is created. fromJson records in a
 * bit mask which keys it saw. If all five were present, it calls the primary constructor.
 * Otherwise it uses the synthetic default-argument constructor through reflection, so State
 * supplies defaults for the missing ones. Only daily_style may hold JSON null; null under any
 * other key throws.
 */
package com.seltatia.styles.storage

import com.seltatia.library.model.LibraryCollection
import com.seltatia.library.model.LibraryStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StylesGateway_StateJsonAdapter(moshi: Moshi) : JsonAdapter<StylesGateway.State>() {
    /**
     * Caches the reflected default-argument constructor after its first lookup. Volatile makes a
     * value stored by one thread visible to others. A race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StylesGateway.State>? = null

    /**
     * The order here fixes the indexes selectName returns: 0 library_styles, 1 favorite_styles, 2
     * daily_style, 3 style_sources, 4 offline_styles. The when branches and mask bits depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("library_styles", "favorite_styles", "daily_style",
            "style_sources", "offline_styles")

    private val listOfLibraryCollectionAdapter: JsonAdapter<List<LibraryCollection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            LibraryCollection::class.java), emptySet(), "library")

    private val listOfLibraryStyleAdapter: JsonAdapter<List<LibraryStyle>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            LibraryStyle::class.java), emptySet(), "favorite")

    /**
     * This adapter's type is nullable because daily is the one property that accepts JSON null.
     */
    private val nullableLibraryStyleAdapter: JsonAdapter<LibraryStyle?> =
            moshi.adapter(LibraryStyle::class.java,
            emptySet(), "daily")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "sources")

    private val mapOfStringLibraryStyleAdapter: JsonAdapter<Map<String, LibraryStyle>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, LibraryStyle::class.java),
            emptySet(), "offline")

    override fun fromJson(reader: JsonReader): StylesGateway.State {
        var library: List<LibraryCollection>? = null
        var favorite: List<LibraryStyle>? = null
        var daily: LibraryStyle? = null
        var sources: Map<String, String>? = null
        var offline: Map<String, LibraryStyle>? = null
        // Each bit cleared marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    library = listOfLibraryCollectionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("library",
                            "library_styles", reader)
                    // Clears bit 0 for library_styles; the later branches clear bits 1 to 4 for
                    // the other keys in option order.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    favorite = listOfLibraryStyleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("favorite", "favorite_styles", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is stored as is, and bit 2 is still cleared, so an explicit null
                    // counts as present and is not replaced by a default.
                    daily = nullableLibraryStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    sources = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sources", "style_sources", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    offline = mapOfStringLibraryStyleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("offline", "offline_styles", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 with bits 0 to 4 cleared gives 0xffffffe0. Example: if daily_style is
        // absent, bit 2 stays set and the mask is 0xffffffe4. That fails this test and takes the
        // reflective path.
        if (mask0 == 0xffffffe0.toInt()) {
            // All properties were present, so the primary constructor is used directly.
            return StylesGateway.State(
                library = library as List<LibraryCollection>,
                favorite = favorite as List<LibraryStyle>,
                daily = daily,
                sources = sources as Map<String, String>,
                offline = offline as Map<String, LibraryStyle>
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<StylesGateway.State> = this.constructorRef
                ?: StylesGateway.State::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        LibraryStyle::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent properties are passed as null. The set bits in mask0 tell the synthetic
        // constructor which arguments to replace with defaults. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(library, favorite, daily, sources, offline, mask0, null)
    }

    /**
     * Writes the properties under the same keys and in the same order that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: StylesGateway.State?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("library_styles")
        listOfLibraryCollectionAdapter.toJson(writer, value_.library)
        writer.name("favorite_styles")
        listOfLibraryStyleAdapter.toJson(writer, value_.favorite)
        writer.name("daily_style")
        nullableLibraryStyleAdapter.toJson(writer, value_.daily)
        writer.name("style_sources")
        mapOfStringStringAdapter.toJson(writer, value_.sources)
        writer.name("offline_styles")
        mapOfStringLibraryStyleAdapter.toJson(writer, value_.offline)
        writer.endObject()
    }
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StylesGateway.State").append(')')
    }
}
