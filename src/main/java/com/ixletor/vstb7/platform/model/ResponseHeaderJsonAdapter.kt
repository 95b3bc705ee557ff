/*
 * Converts a ResponseHeader to and from JSON. The JSON keys "system_time" and "errors" map to
 * systemTime and subErrors. Reading collects the five keys into nullable locals and records in a
 * bitmask which defaulted parameters were actually seen. If both were seen, it calls the
 * constructor directly. Otherwise it calls Kotlin's default-argument constructor through
 * reflection, and the bitmask tells that constructor which defaults to apply. Writing always emits
 * all five keys, defaults included.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as Util
import java.lang.reflect.Constructor

/**
 * JSON Adapter for {@link ResponseHeader}.
 */
internal class ResponseHeaderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseHeader>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source", "code", "message",
      "system_time", "errors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "source")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "code")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
      Long::class.java, emptySet(), "systemTime")

  private val listOfResponseErrorAdapter: JsonAdapter<List<ResponseError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResponseError::class.java),
      emptySet(), "subErrors")

  @Volatile
  private var constructorRef: Constructor<ResponseHeader>? = null

  override fun fromJson(reader: JsonReader): ResponseHeader {
    var source: String? = null
    var code: Int? = null
    var message: String? = null
    // The 0L value is only a placeholder: when "system_time" is absent its mask bit stays set, so
    // the constructor's default of -1 is used instead.
    var systemTime: Long? = 0L
    var subErrors: List<ResponseError>? = null
    // All bits start set, meaning every defaulted parameter is missing; bit 3 stands for
    // systemTime (fourth parameter) and bit 4 for subErrors (fifth).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)

        1 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)

        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        3 -> {
          systemTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemTime",
              "system_time", reader)
          // Clearing bit 3 turns -1 into -9 and marks systemTime as supplied.
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          subErrors = listOfResponseErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "subErrors", "errors", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // All parameters with defaults were present, so the constructor can be called directly
    if (mask0 == -25) {
      // -25 is -1 with bits 3 and 4 cleared (-1 → -9 → -25), so both defaulted values were read
      // and the casts cannot meet null.
      return ResponseHeader(
          source = source ?: throw Util.missingProperty("source", "source", reader),
          code = code ?: throw Util.missingProperty("code", "code", reader),
          message = message ?: throw Util.missingProperty("message", "message", reader),
          systemTime = systemTime as Long,
          subErrors = subErrors as List<ResponseError>
      )
    } else {
      // If only "system_time" was present, mask0 is -9. Bit 4 is still set, so the reflective path
      // runs and subErrors receives its default empty list.
      val localConstructorRef: Constructor<ResponseHeader> = this.constructorRef
          ?: ResponseHeader::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
              List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The arguments are the five values, the mask, and a null for the marker parameter. Nulls
      // passed for systemTime or subErrors are ignored where their mask bit is set.
      return localConstructorRef.newInstance(
          source ?: throw Util.missingProperty("source", "source", reader),
          code ?: throw Util.missingProperty("code", "code", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          systemTime,
          subErrors,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written, so a header read without "errors" is written back with an empty
   * "errors" array and "system_time" as -1.
   */
  override fun toJson(writer: JsonWriter, `value`: ResponseHeader?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, `value`.source)

    writer.name("code")
    intAdapter.toJson(writer, `value`.code)

    writer.name("message")
    stringAdapter.toJson(writer, `value`.message)

    writer.name("system_time")
    longAdapter.toJson(writer, `value`.systemTime)

    writer.name("errors")
    listOfResponseErrorAdapter.toJson(writer, `value`.subErrors)

    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ResponseHeader").append(')')
  }
}
