/*
 * Reads and writes AuthorizationData as a JSON object with the keys accessToken,
 * tokenExpiresInSeconds, tokenType and scope. Reading records which keys with Kotlin defaults were
 * present in a bit mask. When both are present it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor with that mask, so absent values take their declared
 * defaults. Writing always emits all four keys in that fixed order.
 */
package com.ixletor.vstb7.platform.oauth2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonAdapterUtil

internal class AuthorizationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorizationData>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("accessToken", "tokenExpiresInSeconds", "tokenType", "scope")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenExpiresInSeconds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "scope")

  /**
   * Looked up on the first read that lacks a defaulted key, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<AuthorizationData>? = null

  public override fun toString(): String =
      buildString(39) { append("GeneratedJsonAdapter(").append("AuthorizationData").append(')') }

  public override fun fromJson(reader: JsonReader): AuthorizationData {
    var accessToken: String? = null
    // Placeholder only: if the key is absent, its mask bit stays set and the constructor uses
    // Int.MIN_VALUE instead.
    var tokenExpiresInSeconds: Int? = 0
    var tokenType: String? = null
    var scope: String? = null
    // All bits start set, and a set bit means "use the default". Bit 1 belongs to
    // tokenExpiresInSeconds and bit 3 to scope.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here. A missing key is only reported after the whole
          // object has been read.
          accessToken = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("accessToken",
              "accessToken", reader)
        }
        1 -> {
          tokenExpiresInSeconds = intAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
              "tokenExpiresInSeconds", "tokenExpiresInSeconds", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          tokenType = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("tokenType",
              "tokenType", reader)
        }
        3 -> {
          scope = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1 and 3 cleared is -11. For example, JSON without scope leaves the mask at -3,
    // which takes the reflective branch so that scope becomes null.
    return if (mask == -11) {
      // All parameters with defaults are set, invoke the constructor directly
      AuthorizationData(
          accessToken = accessToken ?: throw JsonAdapterUtil.missingProperty("accessToken", "accessToken",
              reader),
          tokenExpiresInSeconds = tokenExpiresInSeconds!!,
          tokenType = tokenType ?: throw JsonAdapterUtil.missingProperty("tokenType", "tokenType", reader),
          scope = scope
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (defaults are specified in Kotlin)
      val localConstructor: Constructor<AuthorizationData> = this.constructorRef ?:
          AuthorizationData::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          String::class.java, String::class.java, Int::class.java, JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          accessToken ?: throw JsonAdapterUtil.missingProperty("accessToken", "accessToken", reader),
          tokenExpiresInSeconds,
          tokenType ?: throw JsonAdapterUtil.missingProperty("tokenType", "tokenType", reader),
          scope,
          mask,
          null
      )
    }
  }

  /**
   * The scope value goes through the nullable adapter, so a null scope does not throw here.
   */
  public override fun toJson(writer: JsonWriter, value_: AuthorizationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("tokenExpiresInSeconds")
    intAdapter.toJson(writer, value_.tokenExpiresInSeconds)
    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value_.scope)
    writer.endObject()
  }
}
