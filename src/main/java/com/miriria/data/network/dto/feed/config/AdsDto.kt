/*
 * Top-level ad settings, split into "admob" and "gam" objects; either stays null when missing.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdsDto(
    @SerializedName("admob")
    val admob: AdmobDto?=null,
    @SerializedName("gam")
    val gam:GamDto?=null
)
