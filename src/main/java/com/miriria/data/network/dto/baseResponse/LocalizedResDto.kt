package com.miriria.data.network.dto.baseResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each translation stays null unless present, and none falls back to another language.
 */
@Keep
data class LocalizedResDto(
    @c_2("en")
    val english: String? = null,
    @c_2("ar")
    val arabic: String? = null,
    @c_2("fr")
    val french: String? = null,
) {
}
