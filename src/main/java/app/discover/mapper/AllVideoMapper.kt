/*
 * Converts a discover "all videos" network response into the domain AllVideoInfo, wrapped in
 * Result2. The public map switches to the given dispatcher, fills the paging fields and delegates
 * the nested payload to mapAllVideoData, which builds the video and hashtag lists. Most missing
 * DTO values become defaults: empty strings, zero, empty lists, false, or true for the enable
 * flags. Status fields are copied onto the domain object after it is constructed, and any
 * exception thrown while mapping is returned as a failure.
 */
package app.discover.mapper

import com.miriria.data.network.dto.discover.allVideos.AllVideoDataDto
import com.miriria.data.network.dto.discover.allVideos.AllVideoInfoDto
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.allVideo.AllVideoData
import com.miriria.domain.entities.discover.allVideo.AllVideoInfo
import com.miriria.domain.entities.discover.allVideo.HashtagItem
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.Result2

object AllVideoMapper {
    /**
     * Builds one VideoInfo per video DTO and one HashtagItem per top-level hashtag, then pairs the
     * two lists. A null video list yields no videos.
     */
    private fun mapAllVideoData(dto: AllVideoDataDto): AllVideoData {
        // Runs of whitespace in the description collapse to a single space, so "a\n\n  b" becomes
        // "a b". Tagged users always get followersCount 0, and isVideoLike is always false here.
        // The comment, like, share and download flags default to true when absent, while repost
        // and shoppable default to false.
        val videos = dto.videos.orEmpty().map { video ->
            VideoInfo(
                commentCount = video.commentCount ?: 0,
                description = video.description?.replace(Regex("\\s+"), " ") ?: "",
                likeCount = video.likeCount ?: 0,
                thumbnailUrl = video.thumbnailUrl ?: "",
                title = video.title ?: "",
                topicId = video.topicId ?: "",
                user = UserInfo(
                    email = video.user?.email ?: "",
                    followersCount = video.user?.followersCount ?: 0,
                    fullName = video.user?.fullName ?: "",
                    profilePicUrl = video.user?.profileImageUrl ?: "",
                    userId = video.user?.userId ?: "",
                    userName = video.user?.userName ?: "",
                    isVerified = video.user?.verified ?: false
                ),
                userId = video.userId ?: "",
                videoId = video.videoId ?: "",
                viewsCount = video.viewsCount ?: 0,
                taggedUsers = video.taggedUsers?.map { taggedUser ->
                    UserInfo(
                        email = taggedUser.email ?: "",
                        followersCount = 0,
                        fullName = taggedUser.fullName ?: "",
                        profilePicUrl = taggedUser.profileImageUrl ?: "",
                        userId = taggedUser.userId ?: "",
                        userName = taggedUser.userName ?: "",
                        isVerified = taggedUser.verified ?: false
                    )
                } ?: emptyList(),
                hashtagTitles = video.hashtagTitles ?: emptyList(),
                hashtags = video.hashtags?.map {
                    // Per-video hashtag, where isChallenge is a number that defaults to 0.
                    HashtagInfo(
                        hashtagId = it.hashtagId ?: "",
                        isChallenge = it.isChallenge ?: 0,
                        title = it.title ?: "",
                        videoCount = it.videoCount ?: 0
                    )
                } ?: emptyList(),
                status = video.status ?: "",
                isVideoLike = false,
                contentUrl = video.contentUrlDto?.map {
                    // Each content URL entry keeps its URL list, and a missing width or height
                    // becomes 0.
                    ContentUrl(
                        type = it.type ?: "",
                        urls = it.urls ?: emptyList(),
                        width = it.width ?: 0,
                        height = it.height ?: 0
                    )
                } ?: emptyList(),
                contentType = video.contentType ?: "",
                products = video.productDto.orEmpty().map {
                    // An empty id counts as unset, so id "" with legacyId "L1" maps to "L1". If
                    // both are absent, the id is "".
                    Product(
                        name = it.productName ?: "",
                        price = it.mrp ?: 0,
                        imageURL = it.imageUrl ?: "",
                        shoppableLink = it.shoppableLink ?: "",
                        discountPrice = it.discountPrice ?: 0,
                        discountStartDate = it.discountStartDate ?: 0L,
                        discountEndDate = it.discountEndDate ?: 0L,
                        // Falls back to the legacy id when no id is set
                        id = it.id?.takeIf { id -> id.isNotEmpty() } ?: it.legacyId
                            ?: "",
                        callToAction = it.callToAction ?: ""
                    )
                },
                shoppable = video.shoppable ?: false,
                categoryName = video.categoryName ?: "",
                categoryId = video.categoryId ?: "",
                shareThumbnail = video.shareThumbnail ?: "",
                commentEnabled = video.commentEnabled ?: true,
                likeEnabled = video.likeEnabled ?: true,
                soundName = video.soundName ?: "",
                shareEnabled = video.shareEnabled ?: true,
                downloadEnabled = video.downloadEnabled ?: true,
                repost = video.repost ?: false,
                originalVideoId = video.originalVideoId ?: "",
                repostCount = video.repostCount ?: 0,
                s3Url = video.s3Url ?: "",
                soundId = video.soundId ?: "",
                soundThumbnail = video.soundThumbnail ?: "",
                labels = video.labels ?: listOf()
            )
        }
        // Unlike the video list, hashtags gets no orEmpty fallback. videoCount and isChallenge
        // pass through unchanged, and every other missing text field becomes "".
        val hashTags = dto.hashtags.map {
            HashtagItem(
                status = it.status ?: "",
                videoCount = it.videoCount,
                createdBy = it.createdBy ?: "",
                backgroundImage = it.backgroundImage ?: "",
                bannerImage = it.backgroundImage ?: "",
                image = it.image ?: "",
                description = it.description ?: "",
                title = it.title ?: "",
                id = it.id ?: "",
                hashtagId = it.hashtagId ?: "",
                createdAt = it.createdAt ?: "",
                updatedAt = it.updatedAt ?: "",
                createdTimestamp = it.createdTimestamp ?: "",
                updatedTimestamp = it.updatedTimestamp ?: "",
                isChallenge = it.isChallenge,
                startDate = it.startDate ?: "",
                endDate = it.endDate ?: ""
            )
        }
        return AllVideoData(videos, hashTags)
    }

    /**
     * The dispatcher argument decides which thread runs the mapping, and the caller suspends until
     * it finishes. From the request, only its search text is used, and it is stored as
     * searchKeyword.
     */
    suspend fun map(
        from: AllVideoInfoDto,
        coroutineContext: CoroutineDispatcher,
        request: DiscoverRequest
    ): Result2<AllVideoInfo> = withContext(coroutineContext) {
        // Any exception thrown while mapping is caught here and does not propagate to the caller.
        try {
            // A missing total, page or perPage becomes 0. A null data payload becomes a default
            // AllVideoData() instead of calling mapAllVideoData.
            val domain = AllVideoInfo(
                total = from.total ?: 0,
                page = from.page ?: 0,
                perPage = from.perPage ?: 0,
                data = from.data?.let { mapAllVideoData(it) } ?: AllVideoData(),
                searchKeyword = request.search
            )
            // These status fields are assigned after construction and copied without any default.
            domain.statusCode = from.statusCode
            domain.statusMessage = from.statusMessage
            domain.status = from.status
            Result2.success(domain)
        } catch (e: Throwable) {
            // The caught Throwable is wrapped as the failed result.
            Result2.failure(e)
        }
    }
}
