/*
 * Moshi JsonAdapter for CastManager.UserContext that reads and writes a JSON object holding a
 * string "userAuthToken" and two nested PlatformClientData objects, "platformClient" and
 * "platformProxyClient". Both nested fields are handled by one adapter that Moshi supplies for
 * PlatformClientData, so the rules of that type's own adapter apply inside them. Reading tolerates
 * any key order and skips unknown keys. Any null or missing field throws, so no partial
 * UserContext is returned.
 */
package com.ixletor.vstb7.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CastManager_UserContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CastManager.UserContext>() {
    /**
     * selectName returns these positions: 0 for the token, 1 for platformClient and 2 for
     * platformProxyClient.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
	    "userAuthToken", 
	    "platformClient", 
	    "platformProxyClient"
    )

    /**
     * Used only for userAuthToken; the last argument is the field label Moshi uses in its
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "userAuthToken")

    /**
     * One adapter instance, looked up from the Moshi instance passed in, is shared by both client
     * fields because they have the same type.
     */
    private val platformClientDataAdapter: JsonAdapter<CastManager.PlatformClientData> =
            moshi.adapter<CastManager.PlatformClientData>(CastManager.PlatformClientData::class.java, emptySet(),
            "platformClient")

    @kotlin.Suppress("EXPERIMENTAL_IS_NOT_ENABLED")
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(45) {
	    append("GeneratedJsonAdapter(").append("CastManager.UserContext").append(')') 
    }

    /**
     * Each known key fills its own local variable, and a repeated key overwrites the earlier
     * value. An error raised while reading a nested client object propagates out of this method
     * unchanged.
     */
    override fun fromJson(reader: JsonReader): CastManager.UserContext {
        var userAuthTokenValue: String? = null
        var platformClientValue: CastManager.PlatformClientData? = null
        var platformProxyClientValue: CastManager.PlatformClientData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val __index = reader.selectName(options)
            when (__index) {
                // An explicit null for any known key fails at once with unexpectedNull.
                0 -> userAuthTokenValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAuthToken", "userAuthToken", reader)
                1 -> platformClientValue = platformClientDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformClient", "platformClient", reader)
                2 -> platformProxyClientValue = platformClientDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformProxyClient", "platformProxyClient", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The required-field checks run in declaration order after endObject. For example, if both
        // client objects are absent, the error names platformClient, the first one checked.
        return CastManager.UserContext(
        userAuthToken = userAuthTokenValue ?: throw Util.missingProperty("userAuthToken", "userAuthToken", reader),
        platformClient = platformClientValue ?: throw Util.missingProperty("platformClient", "platformClient", reader),
        platformProxyClient = platformProxyClientValue ?: throw Util.missingProperty("platformProxyClient", "platformProxyClient", reader)
        )
    }

    /**
     * A null value is rejected. Output keys always appear in the order token, platformClient,
     * platformProxyClient, with each client written as a nested object by the shared adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CastManager.UserContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userAuthToken")
        stringAdapter.toJson(writer, value_.userAuthToken)
        writer.name("platformClient")
        platformClientDataAdapter.toJson(writer, value_.platformClient)
        writer.name("platformProxyClient")
        platformClientDataAdapter.toJson(writer, value_.platformProxyClient)
        writer.endObject()
    }
}
