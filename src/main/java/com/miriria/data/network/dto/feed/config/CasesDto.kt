/*
 * Two optional Boolean flags plus an integer "value"; each defaults to null, so a missing key
 * differs from false or zero.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CasesDto(
    @SerializedName("bring_to_foreground")
    val bringToForeground: Boolean?=null,
    @SerializedName("screen_switch")
    val screenSwitch: Boolean?=null,
    @SerializedName("value")
    val value:Int?=null

)
