/*
 * Carries the reposted flag; null when the key is absent.
 */
package com.miriria.data.network.dto.creator.checkRepostVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckRepostVideoDto(
    @SerializedName("reposted")
    val reposted: Boolean? = null
)
