/*
 * Holds one key, type and value entry decoded by Gson. The fields are var, so instances can be
 * changed after decoding.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GamCustomParamsDto(
    @SerializedName("key")
    var key: String? = null,

    @SerializedName("type")
    var type: Int? = null,

    @SerializedName("value")
    var value: String? = null,
)
