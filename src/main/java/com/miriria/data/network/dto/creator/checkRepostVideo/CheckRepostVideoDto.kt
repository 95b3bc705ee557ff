package com.miriria.data.network.dto.creator.checkRepostVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * reposted is nullable, so null stays distinct from false and should be treated as unknown.
 */
@Keep
data class CheckRepostVideoDto(
    @c_2("reposted")
    val reposted: Boolean? = null
)
