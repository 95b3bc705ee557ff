/*
 * Native ad settings shaped like the interstitial ones but without cases; they are disabled with
 * empty defaults unless given.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class NativeAds(
    val configurationSettings: List<ConfigurationSetting> = listOf(),
    val enabled: Boolean = false,
    val platformConfigurations: PlatformConfigurations = PlatformConfigurations()
)
