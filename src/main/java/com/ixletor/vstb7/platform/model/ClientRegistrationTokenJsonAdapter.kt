/*
 * Converts a ClientRegistrationToken to and from a JSON object with the keys secret, expiry and
 * deviceId, which map onto jwaSecret, expireInSeconds and deviceID. The String and Long adapters
 * come from the Moshi instance once, at construction. fromJson gathers the three values into
 * locals and builds the token only after the object ends, and toJson writes the keys back in a
 * fixed order.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientRegistrationTokenJsonAdapter(moshi: Moshi) : JsonAdapter<ClientRegistrationToken>() {
    /**
     * A name's position here is the index selectName returns, so reordering the names means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "secret",
            "expiry",
            "deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "jwaSecret")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "expireInSeconds")

    /**
     * 45 is the exact length of the text: 21 for the prefix, 23 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ClientRegistrationToken")
                    .append(')')
        }


    /**
     * A JSON null throws at once, but an absent key throws only after endObject. A repeated key
     * keeps its last value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ClientRegistrationToken {
        var jwaSecret: String? = null
        var expireInSeconds: Long? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jwaSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwaSecret",
                        "secret", reader)
                1 -> expireInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireInSeconds",
                        "expiry", reader)
                2 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID", "deviceId",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClientRegistrationToken(
                jwaSecret ?: throw Util.missingProperty("jwaSecret", "secret", reader),
                expireInSeconds ?: throw Util.missingProperty("expireInSeconds", "expiry", reader),
                deviceId ?: throw Util.missingProperty("deviceID", "deviceId", reader)
        )
    }

    /**
     * Throws rather than writing JSON null; otherwise all three keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: ClientRegistrationToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("secret")
        stringAdapter.toJson(writer, value_.jwaSecret)
        writer.name("expiry")
        longAdapter.toJson(writer, value_.expireInSeconds)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceID)
        writer.endObject()
    }
}
