/*
 * Carries the interstitial ad section of feed configuration JSON as Gson parses it.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A null enabled means the key was absent, which callers must handle apart from false.
 */
@Keep
data class InterstitialAdsDto(
    @SerializedName("cases")
    val cases: CasesDto? = null,
    @SerializedName("configurationSettings")
    val configurationSettings: List<ConfigurationSettingDto>? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("platformConfigurations")
    val platformConfigurations: PlatformConfigurationsDto? = null
)
