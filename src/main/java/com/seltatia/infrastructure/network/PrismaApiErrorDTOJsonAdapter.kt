/*
 * Reads and writes PrismaApiErrorDTO as a JSON object with Moshi. fromJson walks the keys and
 * records in a bit mask which properties appeared. When every property appeared it calls the
 * primary constructor; otherwise it calls the Kotlin default-argument constructor, found by
 * reflection and then cached. toJson always writes all three keys, including null strings.
 */
package com.seltatia.infrastructure.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PrismaApiErrorDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PrismaApiErrorDTO>() {

	/**
	 * Cached default-argument constructor, looked up on the first parse that lacks a property and
	 * reused afterwards.
	 */
	@Volatile
	private var constructorRef: Constructor<PrismaApiErrorDTO>? = null

	private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "code")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

	override fun fromJson(reader: JsonReader): PrismaApiErrorDTO {
		reader.beginObject()
		
		var status: String? = null
		var error: String? = null
		var code: Int = 0
		// Bits still set mark properties that were absent and take their default values
		var mask0 = -1
		
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					status = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}
				
				1 -> {
					error = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}
				
				2 -> {
					// A code key with a null value is an error, while a missing code key keeps the
					// default of 0.
					code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
					mask0 = mask0 and 4.inv()
				}
				
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		
		// Starting from -1 and clearing bits 1, 2 and 4 gives -8, so every key was present and no
		// defaults are needed.
		if (mask0 == -8) {
			return PrismaApiErrorDTO(status, error, code)
		}
		val localConstructor = this.constructorRef ?: PrismaApiErrorDTO::class.java.getDeclaredConstructor(
			String::class.java,
			String::class.java,
			Int::class.java,
			Int::class.java,
			Util.DEFAULT_CONSTRUCTOR_MARKER
		).also { this.constructorRef = it }
		// For a body holding only status, mask0 is -2, and the constructor fills error and code
		// with their defaults; the final marker argument is passed as null.
		return localConstructor.newInstance(status, error, code, mask0, null)
	}

	override fun toJson(writer: JsonWriter, value_: PrismaApiErrorDTO?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("status")
		nullableStringAdapter.toJson(writer, value_.status)
		writer.name("error")
		nullableStringAdapter.toJson(writer, value_.error)
		writer.name("code")
		intAdapter.toJson(writer, value_.code)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(PrismaApiErrorDTO)"
	}
}
