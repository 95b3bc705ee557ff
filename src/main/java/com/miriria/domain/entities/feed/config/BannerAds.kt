/*
 * Holds banner ad settings for each feed screen: home, discover, challenge and hashtag each carry
 * their own platform configurations.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members.
 */
@Keep
data class BannerAds(
    val home: PlatformConfigurations = PlatformConfigurations(),
    val discover: PlatformConfigurations = PlatformConfigurations(),
    val challenge: PlatformConfigurations = PlatformConfigurations(),
    val hashtag: PlatformConfigurations = PlatformConfigurations(),
)
