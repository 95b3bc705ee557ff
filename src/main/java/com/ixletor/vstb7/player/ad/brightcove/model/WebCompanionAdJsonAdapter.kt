/*
 * Reads and writes WebCompanionAd as a JSON object with the keys targetAPI and companionAdURL,
 * both through one String adapter. fromJson matches keys by index, skips unknown keys and keeps
 * the last value when a key repeats. A JSON null for either key throws unexpectedNull at once. A
 * key still absent at the end of the object throws missingProperty, so only objects carrying both
 * strings yield a result. toJson writes the two keys in the same order and refuses a null object.
 */
package com.ixletor.vstb7.player.ad.brightcove.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebCompanionAdJsonAdapter(moshi: Moshi) : JsonAdapter<WebCompanionAd>() {
    /**
     * Index 0 is targetAPI and index 1 is companionAdURL, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetAPI", "companionAdURL")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "targetAPI")

    override fun toString(): String = "GeneratedJsonAdapter(WebCompanionAd)"

    override fun fromJson(reader: JsonReader): WebCompanionAd {
        reader.beginObject()

        var targetAPI: String? = null
        var companionURL: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    targetAPI = stringAdapter.fromJson(reader)
                    if (targetAPI == null) {
                        throw Util.unexpectedNull("targetAPI", "targetAPI", reader)
                    }
                }
                1 -> {
                    companionURL = stringAdapter.fromJson(reader)
                    if (companionURL == null) {
                        throw Util.unexpectedNull("companionAdURL", "companionAdURL", reader)
                    }
                }
            }
        }
        // The presence checks run after endObject, so the whole object is consumed before a
        // missing key is reported.
        reader.endObject()
        if (targetAPI == null) {
            throw Util.missingProperty("targetAPI", "targetAPI", reader)
        }
        if (companionURL == null) {
            throw Util.missingProperty("companionAdURL", "companionAdURL", reader)
        }
        return WebCompanionAd(targetAPI, companionURL)
    }

    override fun toJson(writer: JsonWriter, value_: WebCompanionAd?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetAPI")
        stringAdapter.toJson(writer, value_.targetAPI)
        writer.name("companionAdURL")
        stringAdapter.toJson(writer, value_.companionAdURL)
        writer.endObject()
    }
}
