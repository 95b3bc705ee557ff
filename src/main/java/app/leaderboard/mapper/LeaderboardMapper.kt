/*
 * Converts leaderboard network responses into domain objects, each wrapped in a Result2. Each
 * public mapper switches to the dispatcher it is given and builds the domain entity inside a try
 * block. It then copies the response's status, statusCode and statusMessage onto that entity. Any
 * Throwable thrown while mapping becomes Result2.failure instead of reaching the caller. Missing
 * DTO values get defaults: empty strings, zero counts, empty lists, false for most flags and true
 * for the four enabled switches, and both video mappers share these rules and the private helpers
 * below.
 */
package app.leaderboard.mapper

import com.miriria.data.network.dto.feed.ProductDto
import com.miriria.data.network.dto.leaderboard.LeaderboardDto
import com.miriria.data.network.dto.leaderboard.LeaderboardMyRankDataDto
import com.miriria.data.network.dto.leaderboard.LeaderboardRulesDataDto
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.leaderboard.LeaderBoardList
import com.miriria.domain.entities.leaderboard.LeaderboardMyRankData
import com.miriria.domain.entities.leaderboard.LeaderboardResult
import com.miriria.domain.entities.leaderboard.LeaderboardRulesData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.Result2

/**
 * Stateless singleton, so its mappers can be called from any coroutine without setup or shared
 * state between calls.
 */
object LeaderboardMapper {
    /**
     * The whole mapping runs on the given dispatcher, so a long rankings list does not occupy the
     * caller's thread.
     */
    suspend fun mapLeaderboard(input: LeaderboardDto, dispatcher: CoroutineDispatcher): Result2<LeaderBoardList> = withContext(dispatcher) {
        // Catching Throwable means even an exception from one ranking entry fails the whole
        // result; no partial list is returned.
        try {
            // challengeId is copied without a default, while a null rankings list is never passed
            // to map and falls through to emptyList().
            val result = LeaderboardResult(
                challengeId = input.result.challengeId,
                rankings = input.result.rankings?.map {
                    // One VideoInfo per ranking entry, in server order; rank defaults to 0 when
                    // absent, so unranked entries share rank 0.
                    VideoInfo(
                        videoId = it.videoId.orEmpty(),
                        title = it.title.orEmpty(),
                        description = it.description.orEmpty().replace("\\s+".toRegex(), " "),
                        userId = it.userId.orEmpty(),
                        viewsCount = it.viewsCount ?: 0,
                        commentCount = it.commentCount ?: 0,
                        likeCount = it.likeCount ?: 0,
                        topicId = it.topicId.orEmpty(),
                        thumbnailUrl = it.thumbnailUrl.orEmpty(),
                        videoOwnerName = it.videoOwnerName.orEmpty(),
                        user = UserInfo(
                            fullName = it.user?.fullName.orEmpty(),
                            followersCount = it.user?.followersCount ?: 0,
                            profilePicUrl = it.user?.profileImageUrl.orEmpty(),
                            userId = it.user?.userId.orEmpty(),
                            userName = it.user?.userName.orEmpty(),
                            isVerified = it.user?.verified ?: false,
                            email = it.user?.email.orEmpty(),
                        ),
                        taggedUsers = it.taggedUsers?.map { taggedUser ->
                            UserInfo(
                                fullName = taggedUser.fullName.orEmpty(),
                                followersCount = 0,
                                profilePicUrl = taggedUser.profileImageUrl.orEmpty(),
                                userId = taggedUser.userId.orEmpty(),
                                userName = taggedUser.userName.orEmpty(),
                                isVerified = taggedUser.verified ?: false,
                                email = taggedUser.email.orEmpty(),
                            )
                        }.takeIf { it is MutableList<*> } ?: emptyList(),
                        hashtags = it.hashtags?.map { hashtagDto ->
                            HashtagInfo(
                                hashtagId = hashtagDto.hashtagId.orEmpty(),
                                title = hashtagDto.title.orEmpty(),
                                isChallenge = hashtagDto.isChallenge ?: 0,
                                videoCount = hashtagDto.videoCount ?: 0
                            )
                        }.takeIf { it is MutableList<*> } ?: emptyList(),
                        hashtagTitles = it.hashtagTitles ?: emptyList(),
                        status = it.status.orEmpty(),
                        isVideoLike = false,
                        contentUrl = it.contentUrlDto?.map { contentUrl ->
                            ContentUrl(
                                type = contentUrl.type.orEmpty(),
                                urls = contentUrl.urls ?: emptyList(),
                                height = contentUrl.height ?: 0,
                                width = contentUrl.width ?: 0
                            )
                        }.takeIf { it is MutableList<*> } ?: emptyList(),
                        contentType = it.contentType.orEmpty(),
                        products = it.productDto.map { product -> product.toProduct() },
                        shoppable = it.shoppable == true,
                        categoryName = it.categoryName.orEmpty(),
                        categoryId = it.categoryId.orEmpty(),
                        updatedTimestamp = serverTime(),
                        shareThumbnail = it.shareThumbnail.orEmpty(),
                        labels = it.labels.orEmpty(),
                        commentEnabled = it.commentEnabled ?: true,
                        shareEnabled = it.shareEnabled ?: true,
                        likeEnabled = it.likeEnabled ?: true,
                        downloadEnabled = it.downloadEnabled ?: true,
                        soundId = it.soundId.orEmpty(),
                        soundName = it.soundName.orEmpty(),
                        soundThumbnail = it.soundThumbnail.orEmpty(),
                        s3Url = it.s3Url.orEmpty(),
                        repostCount = it.repostCount ?: 0,
                        repost = it.repost ?: false,
                        originalVideoId = it.originalVideoId.orEmpty(),
                        rank = it.rank ?: 0
                    )
                }.takeIf { it is MutableList<*> } ?: emptyList()
            )
            // Status fields are assigned after construction through apply, so they must be mutable
            // properties of LeaderBoardList.
            Result2.success(LeaderBoardList(result = result).apply {
                // Envelope values are copied exactly as received, including nulls if the DTO
                // allows them.
                status = input.status
                statusCode = input.statusCode
                statusMessage = input.statusMessage
            })
        } catch (e: Throwable) {
            // The caught exception is returned as the failure value.
            Result2.failure(e)
        }
    }

    /**
     * Maps the single video the current user has on the leaderboard, with the same field defaults
     * as each entry in mapLeaderboard.
     */
    suspend fun mapMyRankData(input: LeaderboardMyRankDataDto, dispatcher: CoroutineDispatcher): Result2<LeaderboardMyRankData> = withContext(dispatcher) {
        // As in mapLeaderboard, any exception raised while building the video becomes
        // Result2.failure.
        try {
            // Unlike the ranking entries, videoOwnerName is not passed here. Descriptions have
            // every run of whitespace collapsed to one space: "a\n\n  b" becomes "a b", but the
            // ends are not trimmed, so "  hi" becomes " hi". Tagged users always get
            // followersCount 0 and isVideoLike is always false. A null shoppable becomes false,
            // and updatedTimestamp is the device clock at mapping time.
            val result = VideoInfo(
                videoId = input.result.videoId.orEmpty(),
                title = input.result.title.orEmpty(),
                description = input.result.description.orEmpty().replace("\\s+".toRegex(), " "),
                userId = input.result.userId.orEmpty(),
                viewsCount = input.result.viewsCount ?: 0,
                commentCount = input.result.commentCount ?: 0,
                likeCount = input.result.likeCount ?: 0,
                topicId = input.result.topicId.orEmpty(),
                thumbnailUrl = input.result.thumbnailUrl.orEmpty(),
                user = UserInfo(
                    fullName = input.result.user?.fullName.orEmpty(),
                    followersCount = input.result.user?.followersCount ?: 0,
                    profilePicUrl = input.result.user?.profileImageUrl.orEmpty(),
                    userId = input.result.user?.userId.orEmpty(),
                    userName = input.result.user?.userName.orEmpty(),
                    isVerified = input.result.user?.verified ?: false,
                    email = input.result.user?.email.orEmpty(),
                ),
                taggedUsers = input.result.taggedUsers?.map { taggedUser ->
                    UserInfo(
                        fullName = taggedUser.fullName.orEmpty(),
                        followersCount = 0,
                        profilePicUrl = taggedUser.profileImageUrl.orEmpty(),
                        userId = taggedUser.userId.orEmpty(),
                        userName = taggedUser.userName.orEmpty(),
                        isVerified = taggedUser.verified ?: false,
                        email = taggedUser.email.orEmpty(),
                    )
                }.takeIf { it is MutableList<*> } ?: emptyList(),
                hashtags = input.result.hashtags?.map { hashtagDto ->
                    HashtagInfo(
                        hashtagId = hashtagDto.hashtagId.orEmpty(),
                        title = hashtagDto.title.orEmpty(),
                        isChallenge = hashtagDto.isChallenge ?: 0,
                        videoCount = hashtagDto.videoCount ?: 0
                    )
                }.takeIf { it is MutableList<*> } ?: emptyList(),
                hashtagTitles = input.result.hashtagTitles ?: emptyList(),
                status = input.result.status.orEmpty(),
                isVideoLike = false,
                contentUrl = input.result.contentUrlDto?.map { contentUrl ->
                    ContentUrl(
                        type = contentUrl.type.orEmpty(),
                        urls = contentUrl.urls ?: emptyList(),
                        height = contentUrl.height ?: 0,
                        width = contentUrl.width ?: 0
                    )
                }.takeIf { it is MutableList<*> } ?: emptyList(),
                contentType = input.result.contentType.orEmpty(),
                products = input.result.productDto.map { product -> product.toProduct() },
                shoppable = input.result.shoppable == true,
                categoryName = input.result.categoryName.orEmpty(),
                categoryId = input.result.categoryId.orEmpty(),
                updatedTimestamp = serverTime(),
                shareThumbnail = input.result.shareThumbnail.orEmpty(),
                labels = input.result.labels.orEmpty(),
                commentEnabled = input.result.commentEnabled ?: true,
                shareEnabled = input.result.shareEnabled ?: true,
                likeEnabled = input.result.likeEnabled ?: true,
                downloadEnabled = input.result.downloadEnabled ?: true,
                soundId = input.result.soundId.orEmpty(),
                soundName = input.result.soundName.orEmpty(),
                soundThumbnail = input.result.soundThumbnail.orEmpty(),
                s3Url = input.result.s3Url.orEmpty(),
                repostCount = input.result.repostCount ?: 0,
                repost = input.result.repost ?: false,
                originalVideoId = input.result.originalVideoId.orEmpty(),
                rank = input.result.rank ?: 0
            )
            // The status envelope is copied onto the result after construction, as in the other
            // mappers.
            Result2.success(LeaderboardMyRankData(result = result).apply {
                // Copied from the response envelope as received.
                status = input.status
                statusCode = input.statusCode
                statusMessage = input.statusMessage
            })
        } catch (e: Throwable) {
            // The caught exception is returned as the failure value, so callers check the Result2
            // rather than catching.
            Result2.failure(e)
        }
    }

    /**
     * Passes the rules payload through unchanged; only the status envelope is copied alongside it.
     */
    suspend fun mapRulesData(input: LeaderboardRulesDataDto, dispatcher: CoroutineDispatcher): Result2<LeaderboardRulesData> = withContext(dispatcher) {
        // The try block here can only fail while constructing LeaderboardRulesData or setting its
        // status fields.
        try {
            // input.result is handed over as-is, with no defaulting of nullable fields.
            Result2.success(LeaderboardRulesData(result = input.result).apply {
                status = input.status
                statusCode = input.statusCode
                statusMessage = input.statusMessage
            })
        } catch (e: Throwable) {
            // The caught exception is returned as the failure value.
            Result2.failure(e)
        }
    }

    // Current time in milliseconds
    private fun serverTime() = System.currentTimeMillis()

    /**
     * Maps one product, defaulting missing prices and discount dates to 0 and price taken from
     * mrp. The id falls back to legacyId when id is null or empty: with id "" and legacyId "L7"
     * the result is "L7", and with both null it is "".
     */
    private fun ProductDto.toProduct() =  Product(
        name = productName.orEmpty(),
        callToAction = callToAction.orEmpty(),
        price = mrp ?: 0,
        imageURL = imageUrl.orEmpty(),
        shoppableLink = shoppableLink.orEmpty(),
        discountPrice = discountPrice ?: 0,
        discountStartDate = discountStartDate ?: 0,
        discountEndDate = discountEndDate ?: 0,
        id = id.takeIf { it.isNullOrEmpty().not() } ?: legacyId.orEmpty()
    )
}
