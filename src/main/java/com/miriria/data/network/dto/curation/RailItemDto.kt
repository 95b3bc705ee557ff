package com.miriria.data.network.dto.curation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property defaults to null, so a key missing from the payload leaves that value null and
 * callers must handle it. The key "pristine_image" maps to pristineImage, and playCount is a
 * String while likeCount and viewCount are Int.
 */
@Keep
data class RailItemDto (
    @c_2("assetId") val assetId: String? = null,
    @c_2("bannerUrl") val bannerUrl: String? = null,
    @c_2("category") val category: com.miriria.data.network.curation.CategoryDto? = null,
    @c_2("challenge") val challengeDto: com.miriria.data.network.curation.ChallengeDto? = null,
    @c_2("contentType") val contentType: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("displayName") val displayName: String? = null,
    @c_2("duration") val duration: String? = null,
    @c_2("firstName") val firstName: String? = null,
    @c_2("followers") val followers: Int? = null,
    @c_2("freshArrivalVideo") val freshArrivalVideo: FreshArrivalVideoDto? = null,
    @c_2("hashtag") val hashtag: com.miriria.data.network.curation.HashtagDto? = null,
    @c_2("id") val id: String? = null,
    @c_2("lastName") val lastName: String? = null,
    @c_2("likeCount") val likeCount: Int? = null,
    @c_2("ordering") val ordering: Int? = null,
    @c_2("playCount") val playCount: String? = null,
    @c_2("pristine_image") val pristineImage: String? = null,
    @c_2("profile") val profile: ProfileDto? = null,
    @c_2("thumbnail") val thumbnail: String? = null,
    @c_2("url") val url: String? = null,
    @c_2("video") val video: com.miriria.data.network.curation.VideoDto? = null,
    @c_2("viewCount") val viewCount: Int? = null,
    @c_2("commentCount") val commentCount: Int? = null,
    @c_2("videoCount") val videoCount: Int? = null,
    @c_2("topicId") val topicId: String? = null,
    @c_2("userId") val userId: String? = null,
    @c_2("contentUrls") val contentUrlDto: List<com.miriria.data.network.api.ContentUrlDto>? = null,
    @c_2("verified") val verified: Boolean? = null

)
