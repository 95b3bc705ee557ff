/*
 * Describes one screen setting decoded by Gson: a screen name, a position and an enabled flag.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * If the enable key is absent, enable stays false, but an explicit null still sets it to null.
 */
@Keep
data class ConfigurationSettingDto(
    @SerializedName("screen")
    val screen: String? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("enable")
    val enable: Boolean? = false,
)
