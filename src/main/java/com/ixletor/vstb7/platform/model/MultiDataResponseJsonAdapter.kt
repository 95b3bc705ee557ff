/*
 * Converts a MultiDataResponse of any item type to and from JSON, building the list adapter from
 * the single type argument passed in. Reading requires header but treats data as optional. A bit
 * mask records whether data appeared, and that choice sends the build to either the plain
 * constructor or a reflective one that fills in the default empty list.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class MultiDataResponseJsonAdapter<Data>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<MultiDataResponse<Data>>() {
  /**
   * Exactly one type argument is needed, because types[0] becomes the element type of the data
   * list.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [Data], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("header", "data")

  private val responseHeaderAdapter: JsonAdapter<ResponseHeader> =
      moshi.adapter<ResponseHeader>(ResponseHeader::class.java, emptySet(), "header")

  private val listOfDataNullableAnyAdapter: JsonAdapter<List<Data>> =
      moshi.adapter<List<Data>>(Types.newParameterizedType(List::class.java,
      types[0]), emptySet(), "data")

  /**
   * Holds the defaults constructor once it has been looked up. Volatile lets other threads see it,
   * and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MultiDataResponse<Data>>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MultiDataResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MultiDataResponse<Data> {
    var header: ResponseHeader? = null
    var data: List<Data>? = null
    // Every bit starts set, meaning "use the default". Bit 1 (value 2) stands for data, the second
    // constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> header = responseHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
            "header", reader)
        1 -> {
          data = listOfDataNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
          // Clearing bit 1 marks data as supplied: -1 and 0xfffffffd gives 0xfffffffd.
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
    // Example: a body with both header and data leaves mask0 at 0xfffffffd and takes this branch.
    // A body with only header leaves it at -1, so the reflective path runs, and data, passed as
    // null, is replaced by emptyList.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MultiDataResponse<Data>(
          header = header ?: throw Util.missingProperty("header_", "header", reader),
          data = data as List<Data>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MultiDataResponse<Data>> =
          this.constructorRef ?: (MultiDataResponse::class.java.getDeclaredConstructor(ResponseHeader::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          as Constructor<MultiDataResponse<Data>>).also { this.constructorRef = it }
      return localConstructor.newInstance(
          header ?: throw Util.missingProperty("header_", "header", reader),
          data,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: MultiDataResponse<Data>?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    responseHeaderAdapter.toJson(writer, `value`.header)
    writer.name("data")
    listOfDataNullableAnyAdapter.toJson(writer, `value`.data)
    writer.endObject()
  }
}
