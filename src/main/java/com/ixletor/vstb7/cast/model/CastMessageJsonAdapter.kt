/*
 * Converts CastMessage to and from JSON objects with Moshi. fromJson accepts keys in any order and
 * decodes each through an adapter resolved once in the constructor. It skips unknown keys and
 * builds the message only after the object closes. All four properties are required and have no
 * defaults, so it needs no bit mask and no reflective constructor. toJson writes the four
 * properties in declaration order.
 */
package com.ixletor.vstb7.cast.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CastMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CastMessage>() {
  /**
   * selectName returns indexes 0 to 3 in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageName", "messageType",
      "messageOrigin", "message")

  private val messageNameAdapter: JsonAdapter<MessageName> =
      moshi.adapter(MessageName::class.java, emptySet(), "messageName")

  private val messageTypeAdapter: JsonAdapter<MessageType> =
      moshi.adapter(MessageType::class.java, emptySet(), "messageType")

  private val messageOriginAdapter: JsonAdapter<MessageOrigin> =
      moshi.adapter(MessageOrigin::class.java, emptySet(), "messageOrigin")

  /**
   * Because the payload is read through Moshi's Any adapter, its Kotlin type follows the JSON
   * shape: an object becomes a Map, an array a List and a number a Double.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "message")

  override fun toString(): String = "GeneratedJsonAdapter(${"CastMessage"})"

  override fun fromJson(reader: JsonReader): CastMessage? {
    var messageName: MessageName? = null
    var messageType: MessageType? = null
    var messageOrigin: MessageOrigin? = null
    var message: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageName = messageNameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageName", "messageName", reader)
        1 -> messageType = messageTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageType", "messageType", reader)
        2 -> messageOrigin = messageOriginAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("messageOrigin", "messageOrigin", reader)
        // A JSON null payload is rejected, since message is non-null.
        3 -> message = anyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are absent, missingProperty reports the first one checked, in the order
    // messageName, messageType, messageOrigin, message.
    return CastMessage(
        messageName = messageName ?: throw Util.missingProperty("messageName", "messageName",
            reader),
        messageType = messageType ?: throw Util.missingProperty("messageType", "messageType",
            reader),
        messageOrigin = messageOrigin ?: throw Util.missingProperty("messageOrigin",
            "messageOrigin", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CastMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageName")
    messageNameAdapter.toJson(writer, value_.messageName)
    writer.name("messageType")
    messageTypeAdapter.toJson(writer, value_.messageType)
    writer.name("messageOrigin")
    messageOriginAdapter.toJson(writer, value_.messageOrigin)
    writer.name("message")
    // When writing, the Any adapter picks the adapter for the payload's runtime class.
    anyAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
