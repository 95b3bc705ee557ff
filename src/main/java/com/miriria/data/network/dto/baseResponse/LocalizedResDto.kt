/*
 * Maps a JSON object keyed by language code to one nullable string per language; a missing key
 * leaves its field null.
 */
package com.miriria.data.network.dto.baseResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocalizedResDto(
    @SerializedName("en")
    val english: String? = null,
    @SerializedName("ar")
    val arabic: String? = null,
    @SerializedName("fr")
    val french: String? = null,
) {
}
