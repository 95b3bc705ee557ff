/*
 * Converts FavouritesRecord to and from JSON, mapping contentId to "itemId" and timestamp to "ut".
 * fromJson records in a bit mask whether "ut" was read. It then calls the primary constructor, or,
 * when "ut" is absent, the Kotlin default-argument constructor, so timestamp takes its declared
 * default. That constructor is found by reflection and kept in constructorRef for later calls.
 */
package com.ixletor.vstb7.favourites.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class FavouritesRecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavouritesRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "ut")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  @Volatile
  private var constructorRef: Constructor<FavouritesRecord>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FavouritesRecord").append(')') }

  override fun fromJson(reader: JsonReader): FavouritesRecord {
    var contentId: String? = null
    // 0 is only a placeholder; when "ut" is absent, the mask makes the defaults constructor ignore
    // it.
    var timestamp: Long? = 0
    // All bits set means timestamp still uses its default; bit 1 stands for timestamp, the second
    // parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
            "itemId", reader)
        1 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "ut",
              reader)
          // Clears bit 1, so -1 becomes 0xfffffffd, marking timestamp as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"itemId":"a","ut":5} leaves the mask at 0xfffffffd and takes this branch;
    // {"itemId":"a"} keeps -1 and gets timestamp Long.MIN_VALUE from the other branch.
    return if (mask0 == 0xfffffffd.toInt()) {
      FavouritesRecord(
          contentId = contentId ?: throw Util.missingProperty("contentId", "itemId", reader),
          timestamp = timestamp!!
      )
    } else {
      val localConstructor: Constructor<FavouritesRecord>? = constructorRef
      // The parameters are the two fields, the int mask and the marker type.
      val constructor: Constructor<FavouritesRecord> = localConstructor ?: FavouritesRecord::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      val result = constructor.newInstance(
          contentId ?: throw Util.missingProperty("contentId", "itemId", reader),
          timestamp,
          mask0,
          null)
      result
    }
  }

  override fun toJson(writer: JsonWriter, value_: FavouritesRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("ut")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
