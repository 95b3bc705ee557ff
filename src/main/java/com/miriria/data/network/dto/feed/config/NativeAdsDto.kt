/*
 * Carries the native ad section of feed configuration JSON; it matches the interstitial section
 * minus cases, and absent keys stay null.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NativeAdsDto(
    @SerializedName("configurationSettings")
    val configurationSettings: List<ConfigurationSettingDto>? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("platformConfigurations")
    val platformConfigurations: PlatformConfigurationsDto? = null
)
