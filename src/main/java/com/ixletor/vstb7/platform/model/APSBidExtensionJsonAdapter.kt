/*
 * Converts APSBidExtension to and from a JSON object with the single key "targeting", handing the
 * nested value to the APSTargetting adapter from Moshi. With no optional fields, it calls the
 * constructor directly and keeps neither a mask nor a cached constructor.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APSBidExtensionJsonAdapter(moshi: Moshi) : JsonAdapter<APSBidExtension>() {
    private val options: JsonReader.Options = JsonReader.Options.of("targeting")

    private val aPSTargettingAdapter: JsonAdapter<com.ixletor.vstb7.platform.model.APSTargetting> = moshi.adapter(com.ixletor.vstb7.platform.model.APSTargetting::class.java, emptySet(), "targeting")

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("APSBidExtension").append(')') }
    }

    override fun fromJson(reader: JsonReader): APSBidExtension {
        var targeting: com.ixletor.vstb7.platform.model.APSTargetting? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    targeting = aPSTargettingAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while an absent key fails below.
                    if (targeting == null) {
                        throw Util.unexpectedNull("targeting", "targeting", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are discarded with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with targeting still null and throws
        // missingProperty.
        return APSBidExtension(targeting = targeting ?: throw Util.missingProperty("targeting", "targeting", reader))
    }

    override fun toJson(writer: JsonWriter, value_: APSBidExtension?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targeting")
        aPSTargettingAdapter.toJson(writer, value_.targeting)
        writer.endObject()
    }
}
