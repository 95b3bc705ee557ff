/*
 * Converts three network response shapes into the same HomeFeed domain object: a challenge detail,
 * an all-videos listing and a feed video response. Each public mapper switches to the dispatcher
 * the caller passes, walks that response's video list and builds one VideoInfo per entry. Absent
 * fields get fixed defaults: an empty string, zero, an empty list, or a fixed true or false for
 * flags. Every mapper sends products through the shared mapProduct helper. The finished feed is
 * wrapped in a success result, and any throwable raised while mapping is returned as a failure
 * rather than thrown.
 */
package app.feed.mapper

import com.miriria.data.network.dto.challengeDetail.ChallengeDetailDto
import com.miriria.data.network.dto.discover.allVideos.AllVideoInfoDto
import com.miriria.data.network.dto.feed.FeedVideoResDto
import com.miriria.data.network.dto.feed.ProductDto
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.Result2 as DataResult

/**
 * Keeps no per-call data; the only field shared between calls is the seeded generator read by
 * expiryTime.
 */
object FeedVideoMapper {

    /**
     * With a fixed seed, the generator yields the same sequence of numbers each time the process
     * starts, and that sequence advances across every expiryTime call.
     */
    private val random = Random(9999)

    /**
     * Maps one product DTO field by field, giving missing text an empty string and missing prices
     * or dates zero. The id prefers dto.id when it is non-null and non-empty, then falls back to
     * legacyId, then to an empty string. For example, id "" with legacyId "p7" gives "p7", and
     * both null gives "".
     */
    private fun mapProduct(dto: ProductDto) = Product(
        name = dto.productName.orEmpty(),
        price = dto.mrp ?: 0,
        imageURL = dto.imageUrl.orEmpty(),
        shoppableLink = dto.shoppableLink.orEmpty(),
        discountPrice = dto.discountPrice ?: 0,
        discountStartDate = dto.discountStartDate ?: 0L,
        discountEndDate = dto.discountEndDate ?: 0L,
        id = (dto.id.takeIf { !it.isNullOrEmpty() } ?: dto.legacyId).orEmpty(),
        callToAction = dto.callToAction.orEmpty()
    )

    /**
     * Returns the current epoch milliseconds plus the next Long drawn from the shared seeded
     * generator, so each call moves that generator one step.
     */
    private fun expiryTime(): Long {
        // The current time is read on every call, so two calls give different results even when
        // the generator steps are known.
        val now = System.currentTimeMillis()
        return random.nextLong() + now
    }

    /**
     * Reads videos from dto.data.videos and drops null entries with filterNotNull before mapping.
     * If data or videos is null, the feed still succeeds with an empty list. Descriptions have
     * every run of whitespace collapsed to one space but are not trimmed, so "  hi\n\nthere "
     * becomes " hi there ". The user block is built even when the user is null, so it falls back
     * to an all-default UserInfo. Tagged users always get followersCount 0. The comment, like,
     * share and download flags default to true, repost to false, and shoppable is true only when
     * the DTO holds exactly true.
     */
    suspend fun mapChallengeDetail(
        dto: ChallengeDetailDto,
        io: CoroutineDispatcher
    ): DataResult<HomeFeed> = withContext(io) {
        // The whole mapping sits in one try, so a throwable from any video ends the call with a
        // failure instead of returning a partial list.
        try {
            // Build Videos
            val videos = dto.data?.videos?.filterNotNull()?.map { v ->
                VideoInfo(
                    videoId = v.videoId.orEmpty(),
                    title = v.title.orEmpty(),
                    description = (v.description.orEmpty()).replace("\\s+".toRegex(), " "),
                    userId = v.userId.orEmpty(),
                    viewsCount = v.viewsCount ?: 0,
                    commentCount = v.commentCount ?: 0,
                    likeCount = v.likeCount ?: 0,
                    topicId = v.topicId.orEmpty(),
                    thumbnailUrl = v.thumbnailUrl.orEmpty(),
                    shareThumbnail = v.shareThumbnail.orEmpty(),
                    hashtagTitles = v.hashtagTitles.orEmpty(),
                    status = v.status.orEmpty(),
                    user = v.user.let { u ->
                        UserInfo(
                            email = u?.email.orEmpty(),
                            followersCount = u?.followersCount ?: 0,
                            fullName = u?.fullName.orEmpty(),
                            profilePicUrl = u?.profileImageUrl.orEmpty(),
                            userId = u?.userId.orEmpty(),
                            userName = u?.userName.orEmpty(),
                            isVerified = u?.verified ?: false
                        )
                    },
                    taggedUsers = v.taggedUsers?.map { u ->
                        UserInfo(
                            email = u.email.orEmpty(),
                            followersCount = 0,
                            fullName = u.fullName.orEmpty(),
                            profilePicUrl = u.profileImageUrl.orEmpty(),
                            userId = u.userId.orEmpty(),
                            userName = u.userName.orEmpty(),
                            isVerified = u.verified ?: false
                        )
                    }.orEmpty(),
                    hashtags = v.hashtags?.map { h ->
                        HashtagInfo(
                            hashtagId = h.hashtagId.orEmpty(),
                            isChallenge = h.isChallenge ?: 0,
                            title = h.title.orEmpty(),
                            videoCount = h.videoCount ?: 0
                        )
                    }.orEmpty(),
                    contentUrl = v.contentUrlDto?.map { c ->
                        ContentUrl(
                            type = c.type.orEmpty(),
                            urls = c.urls.orEmpty(),
                            width = c.width ?: 0,
                            height = c.height ?: 0
                        )
                    }.orEmpty(),
                    contentType = v.contentType.orEmpty(),
                    shoppable = v.shoppable == true,
                    products = v.productDto.map(::mapProduct),
                    categoryId = v.categoryId.orEmpty(),
                    categoryName = v.categoryName.orEmpty(),
                    labels = v.labels.orEmpty(),
                    commentEnabled = v.commentEnabled ?: true,
                    likeEnabled = v.likeEnabled ?: true,
                    shareEnabled = v.shareEnabled ?: true,
                    downloadEnabled = v.downloadEnabled ?: true,
                    soundId = v.soundId.orEmpty(),
                    soundName = v.soundName.orEmpty(),
                    soundThumbnail = v.soundThumbnail.orEmpty(),
                    s3Url = v.s3Url.orEmpty(),
                    repostCount = v.repostCount ?: 0,
                    repost = v.repost ?: false,
                    originalVideoId = v.originalVideoId.orEmpty()
                )
            }.orEmpty()

            // Build HomeFeed
            val feed = HomeFeed(
                page = dto.page ?: -1,
                perPage = dto.perPage ?: -1,
                total = dto.total ?: -1,
                listVideo = videos
            ).apply {
                // These three are assigned after construction and copied unchanged, without the -1
                // fallback that the paging fields get.
                this.status = dto.status
                this.statusMessage = dto.statusMessage
                this.statusCode = dto.statusCode
            }
            // The paging values default to -1 when absent, which keeps a missing value apart from
            // a real 0. For example, a null total with three videos gives total -1 and a list of
            // size 3.
            DataResult.success(feed)
        } catch (e: Throwable) {
            // Catching Throwable means Errors as well as Exceptions become a failure value for the
            // caller to inspect.
            DataResult.failure(e)
        }
    }

    /**
     * Builds each video with the same field rules and defaults as mapChallengeDetail, with two
     * differences. Null entries in dto.data.videos are not filtered out first. The product list
     * goes through orEmpty before mapping, so a missing list gives no products.
     */
    suspend fun mapAllVideos(
        dto: AllVideoInfoDto,
        io: CoroutineDispatcher
    ): DataResult<HomeFeed> = withContext(io) {
        // Any throwable raised while mapping, including one caused by an unfiltered null entry, is
        // caught below and returned as a failure.
        try {
            // Build Videos
            val videos = dto.data?.videos?.map { v ->
                VideoInfo(
                    videoId = v.videoId.orEmpty(),
                    title = v.title.orEmpty(),
                    description = (v.description.orEmpty()).replace("\\s+".toRegex(), " "),
                    userId = v.userId.orEmpty(),
                    viewsCount = v.viewsCount ?: 0,
                    commentCount = v.commentCount ?: 0,
                    likeCount = v.likeCount ?: 0,
                    topicId = v.topicId.orEmpty(),
                    thumbnailUrl = v.thumbnailUrl.orEmpty(),
                    shareThumbnail = v.shareThumbnail.orEmpty(),
                    hashtagTitles = v.hashtagTitles.orEmpty(),
                    status = v.status.orEmpty(),
                    user = v.user.let { u ->
                        UserInfo(
                            email = u?.email.orEmpty(),
                            followersCount = u?.followersCount ?: 0,
                            fullName = u?.fullName.orEmpty(),
                            profilePicUrl = u?.profileImageUrl.orEmpty(),
                            userId = u?.userId.orEmpty(),
                            userName = u?.userName.orEmpty(),
                            isVerified = u?.verified ?: false
                        )
                    },
                    taggedUsers = v.taggedUsers?.map { u ->
                        UserInfo(
                            email = u.email.orEmpty(),
                            followersCount = 0,
                            fullName = u.fullName.orEmpty(),
                            profilePicUrl = u.profileImageUrl.orEmpty(),
                            userId = u.userId.orEmpty(),
                            userName = u.userName.orEmpty(),
                            isVerified = u.verified ?: false
                        )
                    }.orEmpty(),
                    hashtags = v.hashtags?.map { h ->
                        HashtagInfo(
                            hashtagId = h.hashtagId.orEmpty(),
                            isChallenge = h.isChallenge ?: 0,
                            title = h.title.orEmpty(),
                            videoCount = h.videoCount ?: 0
                        )
                    }.orEmpty(),
                    contentUrl = v.contentUrlDto?.map { c ->
                        ContentUrl(
                            type = c.type.orEmpty(),
                            urls = c.urls.orEmpty(),
                            width = c.width ?: 0,
                            height = c.height ?: 0
                        )
                    }.orEmpty(),
                    contentType = v.contentType.orEmpty(),
                    shoppable = v.shoppable == true,
                    products = v.productDto.orEmpty().map(::mapProduct),
                    categoryId = v.categoryId.orEmpty(),
                    categoryName = v.categoryName.orEmpty(),
                    labels = v.labels.orEmpty(),
                    commentEnabled = v.commentEnabled ?: true,
                    likeEnabled = v.likeEnabled ?: true,
                    shareEnabled = v.shareEnabled ?: true,
                    downloadEnabled = v.downloadEnabled ?: true,
                    soundId = v.soundId.orEmpty(),
                    soundName = v.soundName.orEmpty(),
                    soundThumbnail = v.soundThumbnail.orEmpty(),
                    s3Url = v.s3Url.orEmpty(),
                    repostCount = v.repostCount ?: 0,
                    repost = v.repost ?: false,
                    originalVideoId = v.originalVideoId.orEmpty()
                )
            }.orEmpty()

            // Build HomeFeed
            val feed = HomeFeed(
                page = dto.page ?: -1,
                perPage = dto.perPage ?: -1,
                total = dto.total ?: -1,
                listVideo = videos
            ).apply {
                // The status fields are copied as they are; only page, perPage and total get the
                // -1 default.
                this.status = dto.status
                this.statusMessage = dto.statusMessage
                this.statusCode = dto.statusCode
            }
            // Returns a success even when the video list is empty, so callers must check listVideo
            // rather than rely on the result type to detect an empty response.
            DataResult.success(feed)
        } catch (e: Throwable) {
            // Same failure path as the other mappers: the throwable is wrapped, not logged or
            // rethrown here.
            DataResult.failure(e)
        }
    }

    /**
     * Here dto.data is itself the video list rather than an object holding one, and null entries
     * are not filtered. The field rules match mapChallengeDetail, including the whitespace
     * collapsing, the defaults for flags and the zero follower count for tagged users. Products
     * are mapped without an orEmpty guard, as in mapChallengeDetail.
     */
    suspend fun mapFeedVideo(
        dto: FeedVideoResDto,
        io: CoroutineDispatcher
    ): DataResult<HomeFeed> = withContext(io) {
        // As in the other mappers, one try covers every video, so one bad entry fails the whole
        // call.
        try {
            // Build Videos
            val videos = dto.data?.map { v ->
                VideoInfo(
                    videoId = v.videoId.orEmpty(),
                    title = v.title.orEmpty(),
                    originalVideoId = v.originalVideoId.orEmpty(),
                    description = (v.description.orEmpty()).replace("\\s+".toRegex(), " "),
                    userId = v.userId.orEmpty(),
                    viewsCount = v.viewsCount ?: 0,
                    commentCount = v.commentCount ?: 0,
                    likeCount = v.likeCount ?: 0,
                    topicId = v.topicId.orEmpty(),
                    thumbnailUrl = v.thumbnailUrl.orEmpty(),
                    shareThumbnail = v.shareThumbnail.orEmpty(),
                    hashtagTitles = v.hashtagTitles.orEmpty(),
                    status = v.status.orEmpty(),
                    user = v.user.let { u ->
                        UserInfo(
                            email = u?.email.orEmpty(),
                            followersCount = u?.followersCount ?: 0,
                            fullName = u?.fullName.orEmpty(),
                            profilePicUrl = u?.profileImageUrl.orEmpty(),
                            userId = u?.userId.orEmpty(),
                            userName = u?.userName.orEmpty(),
                            isVerified = u?.verified ?: false
                        )
                    },
                    taggedUsers = v.taggedUsers?.map { u ->
                        UserInfo(
                            email = u.email.orEmpty(),
                            followersCount = 0,
                            fullName = u.fullName.orEmpty(),
                            profilePicUrl = u.profileImageUrl.orEmpty(),
                            userId = u.userId.orEmpty(),
                            userName = u.userName.orEmpty(),
                            isVerified = u.verified ?: false
                        )
                    }.orEmpty(),
                    hashtags = v.hashtags?.map { h ->
                        HashtagInfo(
                            hashtagId = h.hashtagId.orEmpty(),
                            isChallenge = h.isChallenge ?: 0,
                            title = h.title.orEmpty(),
                            videoCount = h.videoCount ?: 0
                        )
                    }.orEmpty(),
                    contentUrl = v.contentUrlDto?.map { c ->
                        ContentUrl(
                            type = c.type.orEmpty(),
                            urls = c.urls.orEmpty(),
                            width = c.width ?: 0,
                            height = c.height ?: 0
                        )
                    }.orEmpty(),
                    contentType = v.contentType.orEmpty(),
                    shoppable = v.shoppable == true,
                    products = v.productDto.map(::mapProduct),
                    categoryId = v.categoryId.orEmpty(),
                    categoryName = v.categoryName.orEmpty(),
                    labels = v.labels.orEmpty(),
                    commentEnabled = v.commentEnabled ?: true,
                    likeEnabled = v.likeEnabled ?: true,
                    shareEnabled = v.shareEnabled ?: true,
                    downloadEnabled = v.downloadEnabled ?: true,
                    soundId = v.soundId.orEmpty(),
                    soundName = v.soundName.orEmpty(),
                    soundThumbnail = v.soundThumbnail.orEmpty(),
                    s3Url = v.s3Url.orEmpty(),
                    repostCount = v.repostCount ?: 0,
                    repost = v.repost ?: false
                )
            }.orEmpty()

            // Build HomeFeed
            val feed = HomeFeed(
                page = dto.page ?: -1,
                perPage = dto.perPage ?: -1,
                total = dto.total ?: -1,
                listVideo = videos
            ).apply {
                // The response status, message and code are copied unchanged onto the feed after
                // it is built.
                this.status = dto.status
                this.statusMessage = dto.statusMessage
                this.statusCode = dto.statusCode
            }
            // A null data list still produces a success with an empty listVideo and -1 for any
            // missing paging value.
            DataResult.success(feed)
        } catch (e: Throwable) {
            // The throwable is wrapped as a failure and handed back to the caller unchanged.
            DataResult.failure(e)
        }
    }
}
