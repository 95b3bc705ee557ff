/*
 * Holds the app configuration payload that Gson decodes from JSON. Each key maps through
 * SerializedName onto a nullable field, and nested objects carry the ads, links, rewards and
 * verified profiles.
 */
package com.miriria.data.network.dto.feed.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default. That default is
 * null, or an empty list for rewardDefinition. A key sent as explicit null still ends up null, so
 * every field must be null-checked.
 */
@Keep
data class ConfigResultDto(
    @SerializedName("share")
    val share: String? = null,

    @SerializedName("download")
    val download: String? = null,

    @SerializedName("ads")
    val ads: AdsDto? = null,

    @SerializedName("inviteOnlyCreation")
    val inviteOnlyCreation: Boolean? = null,

    @SerializedName("distributionLinks")
    val distributionLinks: DistributionLinksDto? = null,

    @SerializedName("rewardDefinition")
    val rewardDefinition: List<RewardDefinitionDto>? = listOf(),

    @SerializedName("rewards")
    val rewards: RewardDto? = null,

    @SerializedName("liveStreamEnable")
    val liveStreamEnable: Boolean? = null,

    @SerializedName("dmEnable")
    val dmEnable: Boolean? = null,

    @SerializedName("partialUgcEnabled")
    val partialUgcEnabled: Boolean? = null,

    @SerializedName("ugcEnabled")
    val ugcEnabled: Boolean? = null,

    @SerializedName("like")
    val like: Boolean? = null,

    @SerializedName("comment")
    val comment: Boolean? = null,

    @SerializedName("verifiedProfiles")
    val verifiedProfiles: VerifiedProfilesDto? = null,
)
