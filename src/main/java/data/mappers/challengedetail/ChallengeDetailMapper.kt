/*
 * Converts a challenge detail network DTO into domain entities on a dispatcher the caller
 * supplies, and wraps the outcome in Result2. map first builds the challenge header, then the list
 * of videos, where each video carries its author, tagged users, hashtags, content URLs and
 * products, with products built through toProduct. It then joins the header and videos with the
 * paging counts and copies the status fields onto the result. Missing values become defaults:
 * empty strings, zero, false or empty lists, except the comment, share, like and download flags,
 * which default to true.
 */
package data.mappers.challengedetail

import com.miriria.data.network.dto.challengeDetail.ChallengeDetailDto
import com.miriria.data.network.dto.feed.ProductDto
import com.miriria.domain.entities.challengeDetail.ChallengeDataInfo
import com.miriria.domain.entities.challengeDetail.ChallengeDetailInfo
import com.miriria.domain.entities.challengeDetail.ChallengeDetailList
import com.miriria.domain.entities.challengeDetail.widgetConfig.LeaderboardConfig
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo

import app.result.Result2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds no state, so each map call builds new objects from its own DTO alone.
 */
object ChallengeDetailMapper {
    /**
     * The mapping runs on the given dispatcher, and the caller suspends until the finished Result2
     * is returned.
     */
    suspend fun map(
        dto: ChallengeDetailDto,
        dispatcher: CoroutineDispatcher
    ): Result2<ChallengeDetailList> = withContext(dispatcher) {
        // Any exception thrown while mapping is returned as Result2.failure and does not
        // propagate out of the coroutine.
        try {

            // dto.data is read through a safe-call chain, so a null data or challenge gives a
            // header filled with defaults rather than an error. Any run of whitespace in the
            // description is collapsed to one space; for example "Win\n\n big" becomes "Win big".
            // Leading and trailing runs are collapsed but not removed.
            val challengeDataInfo = dto.data.let { challengeDetailDataDto ->
                ChallengeDataInfo(
                    backgroundImage = challengeDetailDataDto?.challenge?.backgroundImage ?: "",
                    bannerImage = challengeDetailDataDto?.challenge?.bannerImage ?: "",
                    description = challengeDetailDataDto?.challenge?.description?.replace(
                        "\\s+".toRegex(),
                        " "
                    ) ?: "",
                    videoCount = challengeDetailDataDto?.challenge?.videoCount ?: 0,
                    title = challengeDetailDataDto?.challenge?.title ?: "",
                    image = challengeDetailDataDto?.challenge?.image ?: "",
                    startDate = challengeDetailDataDto?.challenge?.startDate ?: "",
                    endDate = challengeDetailDataDto?.challenge?.endDate ?: "",
                    leaderboardEnabled = challengeDetailDataDto?.challenge?.leaderboardEnabled
                        ?: false,
                    leaderboardConfig = challengeDetailDataDto?.challenge?.leaderboardConfig?.let {
                        // leaderboardConfig stays null when the DTO has none. Unlike the other
                        // fields here, a missing miriRiaReward defaults to true.
                        LeaderboardConfig(
                            rankEvent = it.rankEvent ?: "",
                            rewardToggle = it.rewardToggle ?: "",
                            winnerAnnouncement = it.winnerAnnouncement ?: "",
                            miriRiaReward = it.miriRiaReward ?: true
                        )
                    },
                )
            }

            // Null entries in videos are dropped before mapping, and a null data or videos yields
            // an empty list, so videos is never null. When a video's user is null, the author is
            // still built, with every field at its default. shoppable is true only when the DTO
            // value is exactly true, so null counts as false.
            val videoList = dto.data?.videos?.filterNotNull()?.map { videoDataDto ->
                VideoInfo(
                    commentCount = videoDataDto.commentCount ?: 0,
                    description = videoDataDto.description?.replace(
                        "\\s+".toRegex(),
                        " "
                    ) ?: "",
                    likeCount = videoDataDto.likeCount ?: 0,
                    thumbnailUrl = videoDataDto.thumbnailUrl ?: "",
                    title = videoDataDto.title ?: "",
                    topicId = videoDataDto.topicId ?: "",
                    user = videoDataDto.user.let { userDto ->
                        UserInfo(
                            email = userDto?.email ?: "",
                            followersCount = userDto?.followersCount ?: 0,
                            fullName = userDto?.fullName ?: "",
                            profilePicUrl = userDto?.profileImageUrl ?: "",
                            userId = userDto?.userId ?: "",
                            userName = userDto?.userName ?: "",
                            isVerified = userDto?.verified ?: false
                        )
                    },
                    taggedUsers = videoDataDto.taggedUsers?.map {
                        // followersCount is set to 0 here instead of being read from the DTO,
                        // unlike the author mapping above.
                        UserInfo(
                            userId = it.userId ?: "",
                            userName = it.userName ?: "",
                            fullName = it.fullName ?: "",
                            email = it.email ?: "",
                            followersCount = 0,
                            profilePicUrl = it.profileImageUrl ?: "",
                            isVerified = it.verified ?: false
                        )
                    } ?: listOf(),
                    hashtags = videoDataDto.hashtags?.map {
                        // isChallenge stays a number, defaulting to 0, and is not turned into a
                        // boolean.
                        HashtagInfo(
                            title = it.title ?: "",
                            hashtagId = it.hashtagId ?: "",
                            isChallenge = it.isChallenge ?: 0,
                            videoCount = it.videoCount ?: 0
                        )
                    } ?: listOf(),
                    contentUrl = videoDataDto.contentUrlDto?.map {
                        // The urls list is passed on as it is; a missing height or width becomes
                        // 0.
                        ContentUrl(
                            type = it.type ?: "",
                            urls = it.urls ?: listOf(),
                            height = it.height ?: 0,
                            width = it.width ?: 0
                        )
                    } ?: listOf(),
                    contentType = videoDataDto.contentType ?: "",
                    products = videoDataDto.productDto.map { productDto ->
                        toProduct(productDto)
                    },
                    shoppable = videoDataDto.shoppable == true,
                    categoryName = videoDataDto.categoryName ?: "",
                    categoryId = videoDataDto.categoryId ?: "",
                    shareThumbnail = videoDataDto.shareThumbnail ?: "",
                    commentEnabled = videoDataDto.commentEnabled ?: true,
                    shareEnabled = videoDataDto.shareEnabled ?: true,
                    likeEnabled = videoDataDto.likeEnabled ?: true,
                    downloadEnabled = videoDataDto.downloadEnabled ?: true,
                    soundId = videoDataDto.soundId ?: "",
                    soundName = videoDataDto.soundName ?: "",
                    soundThumbnail = videoDataDto.soundThumbnail ?: "",
                    status = videoDataDto.status ?: "",
                    videoId = videoDataDto.videoId ?: "",
                    userId = videoDataDto.userId ?: "",
                    s3Url = videoDataDto.s3Url ?: "",
                    repostCount = videoDataDto.repostCount ?: 0,
                    repost = videoDataDto.repost ?: false,
                    labels = videoDataDto.labels ?: listOf(),
                    originalVideoId = videoDataDto.originalVideoId ?: ""
                )
            } ?: listOf()

            // page, perPage and total default to 0 when absent, so a caller cannot tell a missing
            // count from a real zero.
            Result2.success(
                ChallengeDetailList(
                    challengeDetailInfo = ChallengeDetailInfo(
                        challenge = challengeDataInfo,
                        videos = videoList
                    ),
                    page = dto.page ?: 0,
                    perPage = dto.perPage ?: 0,
                    total = dto.total ?: 0
                ).apply {
                    // The status fields are set after construction through apply because they are
                    // not constructor parameters; they are copied with no default applied.
                    this.statusCode = dto.statusCode
                    this.status = dto.status
                    this.statusMessage = dto.statusMessage
                }
            )
        } catch (e: Throwable) {
            // The caught exception is passed on unchanged, so the caller can still check its type.
            Result2.failure(e)
        }
    }

    /**
     * price comes from mrp, and missing discount dates become 0L. id prefers a non-null, non-empty
     * id and otherwise uses legacyId, or an empty string when both are absent. For example, id ""
     * with legacyId "p-7" gives "p-7".
     */
    private fun toProduct(productDto: ProductDto) = Product(
        name = productDto.productName ?: "",
        callToAction = productDto.callToAction ?: "",
        price = productDto.mrp ?: 0,
        discountPrice = productDto.discountPrice ?: 0,
        discountStartDate = productDto.discountStartDate ?: 0L,
        discountEndDate = productDto.discountEndDate ?: 0L,
        imageURL = productDto.imageUrl ?: "",
        shoppableLink = productDto.shoppableLink ?: "",
        id = if (!productDto.id.isNullOrEmpty()) productDto.id.orEmpty()
        else productDto.legacyId.orEmpty()
    )
}
