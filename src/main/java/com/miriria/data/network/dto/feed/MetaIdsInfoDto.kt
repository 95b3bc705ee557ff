package com.miriria.data.network.dto.feed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The redeemedCoupons property is tagged "redeemedCopouns". Renaming one does not rename the
 * other.
 */
@Keep
data class MetaIdsInfoDto(
    @c_2("blockedByUser")
    val blockedByUser: List<String>? = null,
    @c_2("blockedUser")
    val blockedUser: List<String>? = null,
    @c_2("following")
    val following: List<String>? = null,
    @c_2("redeemedCopouns")
    val redeemedCoupons: List<String>? = null,
)
