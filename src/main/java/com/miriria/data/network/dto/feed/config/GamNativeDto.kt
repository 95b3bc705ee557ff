/*
 * Holds native ad slot settings that Gson parses from feed configuration JSON.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key absent from the JSON leaves its field null.
 */
@Keep
data class GamNativeDto (
    @SerializedName("adId")
    var adId: String? = null,

    @SerializedName("adFormatId")
    var adFormatId: List<String>? = null,

    @SerializedName("frequecny")
    var frequency: Int? = null,

    @SerializedName("skipAfter")
    var skipAfter:Int? = null,

    @SerializedName("customParams")
    var customParams : List<GamCustomParamsDto>? = null,
)
