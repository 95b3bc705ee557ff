/*
 * Gson serializes this user id and block flag under the blockUserId and block keys.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BlockUserReqDto(
    @SerializedName("blockUserId")
    val blockUserId: String,
    @SerializedName("block")
    val block: Boolean
)
