package com.miriria.data.network.dto.feed.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ProductCTADataDto(
    @c_2("assetId")
    val assetId: String? = null,
    @c_2("event")
    val event: String? = null,
    @c_2("productId")
    val productId: String? = null,
    @c_2("userId")
    val userId: String? = null,
    @c_2("eventRefId")
    val eventRefId: Int? = null

)
