/*
 * Groups four lists of string IDs parsed by Gson; a list whose key is absent stays null rather
 * than empty, so callers must null-check it.
 */
package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetaIdsInfoDto(
    @SerializedName("blockedByUser")
    val blockedByUser: List<String>? = null,
    @SerializedName("blockedUser")
    val blockedUser: List<String>? = null,
    @SerializedName("following")
    val following: List<String>? = null,
    @SerializedName("redeemedCopouns")
    val redeemedCoupons: List<String>? = null,
)
