/*
 * Converts a CastPlayerAdapter.CastAssetWrapper to and from a JSON object with a single
 * "castAsset" field. When reading, field names are matched against the options table, the
 * "castAsset" value goes to a CastAsset adapter taken from Moshi, and any other field is skipped.
 * Writing emits that one field through the same adapter.
 */
package com.ixletor.vstb7.cast.internal

import com.ixletor.vstb7.cast.model.CastAsset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CastPlayerAdapter_CastAssetWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<CastPlayerAdapter.CastAssetWrapper>() {
    /**
     * Index 0 here is "castAsset", and selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("castAsset")

    private val castAssetAdapter: JsonAdapter<CastAsset> = moshi.adapter(CastAsset::class.java, emptySet(),
        "castAsset")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("CastPlayerAdapter.CastAssetWrapper")
        append(')')
    }

    override  fun fromJson(reader: JsonReader): CastPlayerAdapter.CastAssetWrapper {
        var _reader: JsonReader = reader
        var castAsset: CastAsset? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, and a repeated key overwrites the earlier
                    // value.
                    castAsset = castAssetAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("castAsset",
                        "castAsset", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        var result0: CastPlayerAdapter.CastAssetWrapper? = null
        castAsset?.let{
            result0 =  CastPlayerAdapter.CastAssetWrapper(
                castAsset = it as CastAsset
            )
        }
        // If the castAsset field never appeared, result0 stays null, so reading throws instead of
        // building a wrapper.
        val result: CastPlayerAdapter.CastAssetWrapper = result0 ?: throw Util.missingProperty("castAsset", "castAsset", _reader)
        return result
    }

    override  fun toJson(writer: JsonWriter, value: CastPlayerAdapter.CastAssetWrapper?) {
        var _writer: JsonWriter? = writer
        if (value == null) {
            // Null values are rejected here and must be handled by a nullSafe() wrapper before
            // this adapter runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer!!.beginObject()
        _writer.name("castAsset")
        castAssetAdapter.toJson(_writer, value.castAsset)
        _writer.endObject()
    }
}
