/*
 * Converts DeviceRegistrationMessage to and from a JSON object with the keys userAuthToken,
 * platformClient and proxyPlatformClient, each required and non-null. Reading accepts the keys in
 * any order and skips unknown ones. It builds the message only after the object closes and every
 * field is set. Writing always emits the three keys in that fixed order, and both client fields go
 * through one shared PlatformClient adapter.
 */
package com.ixletor.vstb7.cast.model

import com.ixletor.vstb7.platform.PlatformClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceRegistrationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceRegistrationMessage>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the 0,
     * 1 and 2 branches in fromJson.
     */
    private val options = JsonReader.Options.of("userAuthToken", "platformClient", "proxyPlatformClient")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userAuthToken")
    private val platformClientAdapter: JsonAdapter<PlatformClient> = moshi.adapter(PlatformClient::class.java, emptySet(), "platformClient")

    override fun fromJson(reader: JsonReader): DeviceRegistrationMessage? {
        var userAuthToken: String? = null
        var platformClient: PlatformClient? = null
        var proxyPlatformClient: PlatformClient? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A name not in options gives -1, and its name and value are both skipped, so extra
            // keys in the payload are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    userAuthToken = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here with unexpectedNull. An absent key
                    // is a separate case, reported after the loop.
                    if (userAuthToken == null) {
                        throw Util.unexpectedNull("userAuthToken", "userAuthToken", reader)
                    }
                }
                1 -> {
                    platformClient = platformClientAdapter.fromJson(reader)
                    if (platformClient == null) {
                        throw Util.unexpectedNull("platformClient", "platformClient", reader)
                    }
                }
                2 -> {
                    proxyPlatformClient = platformClientAdapter.fromJson(reader)
                    if (proxyPlatformClient == null) {
                        throw Util.unexpectedNull("proxyPlatformClient", "proxyPlatformClient", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks are reached only for keys never seen. If a key repeats, the last value read
        // is the one kept.
        if (userAuthToken == null) {
            throw Util.missingProperty("userAuthToken", "userAuthToken", reader)
        }
        if (platformClient == null) {
            throw Util.missingProperty("platformClient", "platformClient", reader)
        }
        if (proxyPlatformClient == null) {
            throw Util.missingProperty("proxyPlatformClient", "proxyPlatformClient", reader)
        }

        return DeviceRegistrationMessage(userAuthToken, platformClient, proxyPlatformClient)
    }

    override fun toJson(writer: JsonWriter, message: DeviceRegistrationMessage?) {
        if (message == null) {
            // Null messages are refused, so callers that need null written must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userAuthToken")
        stringAdapter.toJson(writer, message.userAuthToken)
        writer.name("platformClient")
        platformClientAdapter.toJson(writer, message.platformClient)
        writer.name("proxyPlatformClient")
        platformClientAdapter.toJson(writer, message.proxyPlatformClient)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DeviceRegistrationMessage").append(')')
    }
}
