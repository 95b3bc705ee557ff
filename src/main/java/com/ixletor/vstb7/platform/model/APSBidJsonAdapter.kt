/*
 * Converts APSBid to and from a JSON object whose keys "ext" and "impid" differ from the property
 * names bidExtension and impID. fromJson reads the extension through the APSBidExtension adapter
 * and the ID as a string, discards other keys, and requires both, so either one missing or null
 * throws. toJson writes the keys in the same order, "ext" first.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APSBidJsonAdapter(moshi: Moshi) : JsonAdapter<APSBid>() {
    /**
     * Index 0 is "ext" and index 1 is "impid", matching the case labels in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ext", "impid")

    private val aPSBidExtensionAdapter: JsonAdapter<com.ixletor.vstb7.platform.model.APSBidExtension> = moshi.adapter(com.ixletor.vstb7.platform.model.APSBidExtension::class.java, emptySet(), "bidExtension")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "impID")

    override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("APSBid").append(')') }
    }

    override fun fromJson(reader: JsonReader): APSBid {
        var bidExtension: com.ixletor.vstb7.platform.model.APSBidExtension? = null
        var impID: String? = null

        reader.beginObject()
        // A repeated key replaces the earlier value, and the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bidExtension = aPSBidExtensionAdapter.fromJson(reader)
                    if (bidExtension == null) {
                        throw Util.unexpectedNull("bidExtension", "ext", reader)
                    }
                }
                1 -> {
                    impID = stringAdapter.fromJson(reader)
                    if (impID == null) {
                        throw Util.unexpectedNull("impID", "impid", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // bidExtension is checked before impID, so when both are missing the error names
        // bidExtension.
        return APSBid(bidExtension = bidExtension ?: throw Util.missingProperty("bidExtension", "ext", reader), impID = impID ?: throw Util.missingProperty("impID", "impid", reader))
    }

    override fun toJson(writer: JsonWriter, value_: APSBid?) {
        // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ext")
        aPSBidExtensionAdapter.toJson(writer, value_.bidExtension)
        writer.name("impid")
        stringAdapter.toJson(writer, value_.impID)
        writer.endObject()
    }
}
