package com.miriria.domain.entities.feed

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each flag's SerializedName key matches its property name.
 */
@Keep
data class MetaIdsReqDto(
    @SerializedName("blockIds")
    val blockIds: Boolean,
    @SerializedName("followingIds")
    val followingIds: Boolean,
    @SerializedName("couponIds")
    val couponIds: Boolean,
)
