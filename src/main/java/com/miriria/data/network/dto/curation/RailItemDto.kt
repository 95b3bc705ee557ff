/*
 * Describes one entry of a curated rail as Gson reads it from JSON, with one flat set of optional
 * fields that covers several kinds of item: an asset with video, thumbnail and content URLs, a
 * category, challenge or hashtag, or a creator profile with names, followers and verified flag.
 * Every property is nullable and defaults to null, so a key missing from the payload stays null
 * and readers must check each field they use.
 */
package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing these fields, which Gson finds by reflection. The
 * SerializedName keys, such as pristine_image, fix the JSON names. Since every parameter has a
 * default, Kotlin also emits a no-argument constructor, so the null defaults hold. playCount and
 * duration arrive as strings, unlike the Int counts.
 */
@Keep
data class RailItemDto (
    @SerializedName("assetId") val assetId: String? = null,
    @SerializedName("bannerUrl") val bannerUrl: String? = null,
    @SerializedName("category") val category: com.miriria.data.network.curation.CategoryDto? = null,
    @SerializedName("challenge") val challengeDto: com.miriria.data.network.curation.ChallengeDto? = null,
    @SerializedName("contentType") val contentType: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("followers") val followers: Int? = null,
    @SerializedName("freshArrivalVideo") val freshArrivalVideo: FreshArrivalVideoDto? = null,
    @SerializedName("hashtag") val hashtag: com.miriria.data.network.curation.HashtagDto? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("likeCount") val likeCount: Int? = null,
    @SerializedName("ordering") val ordering: Int? = null,
    @SerializedName("playCount") val playCount: String? = null,
    @SerializedName("pristine_image") val pristineImage: String? = null,
    @SerializedName("profile") val profile: ProfileDto? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("video") val video: com.miriria.data.network.curation.VideoDto? = null,
    @SerializedName("viewCount") val viewCount: Int? = null,
    @SerializedName("commentCount") val commentCount: Int? = null,
    @SerializedName("videoCount") val videoCount: Int? = null,
    @SerializedName("topicId") val topicId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("contentUrls") val contentUrlDto: List<com.miriria.data.network.api.ContentUrlDto>? = null,
    @SerializedName("verified") val verified: Boolean? = null

)
