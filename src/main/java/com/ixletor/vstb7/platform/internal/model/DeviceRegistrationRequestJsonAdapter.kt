/*
 * Moshi adapter converting DeviceRegistrationRequest to and from a JSON object. The options list
 * fixes each name's index, so selectName in fromJson maps "UniqueId" to 0 and "castDeviceId" to 1,
 * and toJson writes the same two names in that order.
 */
package com.ixletor.vstb7.platform.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ktlint")
internal class DeviceRegistrationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceRegistrationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("UniqueId", "castDeviceId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceID")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "proxyDeviceID")

    /**
     * 47 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DeviceRegistrationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceRegistrationRequest {
        var deviceID: String? = null
        var proxyDeviceID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for UniqueId throws here; an absent key throws later, when the
                // object is built.
                0 -> deviceID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceID", "UniqueId", reader)
                // An absent or null castDeviceId both leave proxyDeviceID null.
                1 -> proxyDeviceID = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DeviceRegistrationRequest(
            deviceID = deviceID ?: throw Util.missingProperty("deviceID", "UniqueId", reader),
            proxyDeviceID = proxyDeviceID
        )
    }

    override fun toJson(writer: JsonWriter, request: DeviceRegistrationRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UniqueId")
        stringAdapter.toJson(writer, request.deviceID)
        writer.name("castDeviceId")
        nullableStringAdapter.toJson(writer, request.proxyDeviceID)
        writer.endObject()
    }
}
