/*
 * Converts a Header to and from a JSON object with snake_case keys, using adapters obtained once
 * from the given Moshi and shared by both directions. fromJson reads keys in any order by matching
 * them against the options list, skips unknown ones, and checks required fields only after the
 * whole object is consumed. toJson writes all six keys in a fixed order.
 */
package com.ixletor.vstb7.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {
	/**
	 * Order matters: selectName returns the index into this list, and fromJson's branches match on
	 * it, e.g. "system_time" gives 3 and unknown keys give -1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("source", "code", "message", "system_time", "tracking_id", "errors")

	/**
	 * One String adapter serves source, message and trackingId.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "systemTime")

	/**
	 * Errors is the one optional property, so its value is kept even when null.
	 */
	private val nullableListOfErrorDetailAdapter: JsonAdapter<List<ErrorDetail>?> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java, ErrorDetail::class.java
		), emptySet(), "errors"
	)

	/**
	 * Capacity 28 is exactly the length of "GeneratedJsonAdapter(Header)": 21 + 6 + 1.
	 */
	override fun toString(): String = buildString(28) {
		append("GeneratedJsonAdapter(").append("Header").append(')')
	}

	/**
	 * Each field starts as null so that, after the loop, a key never seen can be told apart from
	 * one that was read.
	 */
	override fun fromJson(reader: JsonReader): Header {
		var source: String? = null
		var code: Int? = null
		var message: String? = null
		var systemTime: Long? = null
		var trackingId: String? = null
		var errors: List<ErrorDetail>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Both the name and its value must be skipped to keep the reader positioned at
					// the next key.
					reader.skipName()
					reader.skipValue()
				}

				// An explicit JSON null fails here with unexpectedNull, naming the Kotlin property
				// and the JSON key, while an absent key fails later with missingProperty.
				0 -> source = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("source", "source", reader)
				1 -> code = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("code", "code", reader)
				2 -> message = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("message", "message", reader)
				3 -> systemTime = longAdapter.fromJson(reader)
					?: throw JsonErrors.unexpectedNull("systemTime", "system_time", reader)

				4 -> trackingId = stringAdapter.fromJson(reader)
					?: throw JsonErrors.unexpectedNull("trackingId", "tracking_id", reader)

				// A repeated key overwrites the earlier value, as in every branch.
				5 -> errors = nullableListOfErrorDetailAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		// Any required key that never appeared throws missingProperty here.
		return Header(
			source = source ?: throw JsonErrors.missingProperty("source", "source", reader),
			code = code ?: throw JsonErrors.missingProperty("code", "code", reader),
			message = message ?: throw JsonErrors.missingProperty("message", "message", reader),
			systemTime = systemTime ?: throw JsonErrors.missingProperty("systemTime", "system_time", reader),
			trackingId = trackingId ?: throw JsonErrors.missingProperty("trackingId", "tracking_id", reader),
			errors = errors
		)
	}

	override fun toJson(writer: JsonWriter, header: Header?) {
		if (header == null) {
			// Only non-null Headers are written; the message points callers to nullSafe() for
			// nullable values.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("source")
		stringAdapter.toJson(writer, header.source)
		writer.name("code")
		intAdapter.toJson(writer, header.code)
		writer.name("message")
		stringAdapter.toJson(writer, header.message)
		writer.name("system_time")
		longAdapter.toJson(writer, header.systemTime)
		writer.name("tracking_id")
		stringAdapter.toJson(writer, header.trackingId)
		writer.name("errors")
		nullableListOfErrorDetailAdapter.toJson(writer, header.errors)
		writer.endObject()
	}
}
