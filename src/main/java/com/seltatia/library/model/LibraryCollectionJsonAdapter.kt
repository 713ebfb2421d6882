/*
 * Parses and writes LibraryCollection JSON with Moshi and requires id, name and styles. Each style
 * in the list is handled by whatever adapter Moshi supplies for LibraryStyle.
 */
package com.seltatia.library.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LibraryCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryCollection>() {

	private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "styles")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

	/**
	 * The adapter is built from a parameterized List type so that Moshi knows the element type.
	 */
	private val listOfLibraryStyleAdapter: JsonAdapter<List<LibraryStyle>> = moshi.adapter(Types.newParameterizedType(List::class.java, LibraryStyle::class.java), emptySet(), "styles")

	override fun fromJson(reader: JsonReader): LibraryCollection {
		reader.beginObject()
		
		var id: String? = null
		var name: String? = null
		var styles: List<LibraryStyle>? = null
		
		while (reader.hasNext()) {
			// The indices follow the order of the names in options; unknown keys give -1 and are
			// skipped along with their values.
			when (reader.selectName(options)) {
				0 -> {
					// An explicit null value throws, and a repeated key keeps its last value.
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				}
				
				1 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				}
				
				2 -> {
					styles = listOfLibraryStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styles", "styles", reader)
				}
				
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		
		// Keys that never appeared throw missingProperty once the object has been closed.
		return LibraryCollection(
			id = id ?: throw Util.missingProperty("id", "id", reader),
			name = name ?: throw Util.missingProperty("name", "name", reader),
			styles = styles ?: throw Util.missingProperty("styles", "styles", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: LibraryCollection?) {
		// Null values throw unless the adapter is wrapped with nullSafe.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("styles")
		listOfLibraryStyleAdapter.toJson(writer, value_.styles)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(LibraryCollection)"
	}
}
