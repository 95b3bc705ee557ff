package com.miriria.domain.entities.feed

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each flag's c_2 key matches its property name.
 */
@Keep
data class MetaIdsReqDto(
    @c_2("blockIds")
    val blockIds: Boolean,
    @c_2("followingIds")
    val followingIds: Boolean,
    @c_2("couponIds")
    val couponIds: Boolean,
)
