/*
 * Holds the feed configuration: ad settings, download and share strings, feature flags, rewards
 * and verified profiles.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; var fields
 * can be reassigned after construction, but val fields cannot.
 */
@Keep
data class ConfigResultData(
    val adsData: AdsData = AdsData(),
    val download: String = "",
    val share: String = "",
    var inviteOnlyCreation: Boolean = false,
    var followingList: List<String> = emptyList(),
    var rewards: Rewards = Rewards(),
    var rewardDefinition: List<RewardDefinition> = emptyList(),
    var dmEnable: Boolean = false,
    var partialUgcEnabled: Boolean = false,
    var ugcEnabled: Boolean = false,
    val like: Boolean = false,
    val comment: Boolean = false,
    val verifiedProfiles: VerifiedProfiles = VerifiedProfiles(),
)
