/*
 * Converts a notification detail response from the network layer into the domain
 * NotificationDetail, filling absent values with zeros, empty strings, empty lists or fixed flags.
 * map switches to the caller's dispatcher, builds the detail from the paging numbers and the video
 * mapped by mapVideoData, then copies the status fields onto it. The outcome is wrapped in
 * Result2, and anything thrown while mapping becomes a failure instead of escaping.
 */
package app.notification.mapper

import app.result.Result2
import com.miriria.data.network.dto.notification.NotificationDetailDto
import com.miriria.data.network.dto.notification.NotificationVideoDataDto
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.notification.NotificationDetail
import com.miriria.domain.entities.notification.NotificationVideoData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object NotificationVideoMapper {

    /**
     * Only map calls this, and only when the response carries data. Most flags default to false,
     * but commentEnabled, shareEnabled, likeEnabled and downloadEnabled default to true, so a
     * missing value leaves that action enabled.
     */
    private fun mapVideoData(dto: NotificationVideoDataDto): NotificationVideoData {
        // The video may be null, so every read goes through a safe call. A null video gives a
        // VideoInfo made entirely of defaults instead of throwing.
        val vid = dto.videoDto
        return NotificationVideoData(
            videoData = VideoInfo(
                commentCount = vid?.commentCount ?: 0,
                description = vid?.description.orEmpty(),
                likeCount = vid?.likeCount ?: 0,
                thumbnailUrl = vid?.thumbnailUrl.orEmpty(),
                title = vid?.title.orEmpty(),
                topicId = vid?.topicId.orEmpty(),
                user = vid?.user?.let {
                    // A missing owner falls back to UserInfo() with that class's own defaults, so
                    // user is never null.
                    UserInfo(
                        email = it.email.orEmpty(),
                        followersCount = it.followersCount ?: 0,
                        fullName = it.fullName.orEmpty(),
                        profilePicUrl = it.profileImageUrl.orEmpty(),
                        userId = it.userId.orEmpty(),
                        userName = it.userName.orEmpty(),
                        isVerified = it.verified ?: false
                    )
                } ?: UserInfo(),
                userId = vid?.userId.orEmpty(),
                videoId = vid?.videoId.orEmpty(),
                viewsCount = vid?.viewsCount ?: 0,
                taggedUsers = vid?.taggedUsers?.map {
                    // Entries in this list may be null themselves. A null entry still becomes an
                    // empty UserInfo, so the result keeps the same length as the source list.
                    // followersCount is not passed here, so it takes UserInfo's default.
                    UserInfo(
                        email = it?.email.orEmpty(),
                        fullName = it?.fullName.orEmpty(),
                        profilePicUrl = it?.profileImageUrl.orEmpty(),
                        userId = it?.userId.orEmpty(),
                        userName = it?.userName.orEmpty(),
                        isVerified = it?.verified ?: false
                    )
                } ?: emptyList(),
                hashtags = vid?.hashtags?.map {
                    // Hashtag entries are read without safe calls, but a null list becomes an
                    // empty one.
                    HashtagInfo(
                        hashtagId = it.hashtagId ?: "",
                        isChallenge = it.isChallenge ?: 0,
                        title = it.title ?: "",
                        videoCount = it.videoCount ?: 0
                    )
                }.orEmpty(),
                status = vid?.status.orEmpty(),
                contentUrl = vid?.contentUrlDto?.map {
                    ContentUrl(it.type.orEmpty(), it.urls.orEmpty())
                } ?: emptyList(),
                contentType = vid?.contentType.orEmpty(),
                products = vid?.productDto?.map {
                    // Arguments are positional, so their order must match the Product constructor.
                    // Reordering it would silently swap values of the same type, such as the two
                    // dates or the prices.
                    Product(
                        it.productName.orEmpty(),
                        it.mrp ?: 0,
                        it.imageUrl.orEmpty(),
                        it.shoppableLink.orEmpty(),
                        it.discountPrice ?: 0,
                        it.discountStartDate ?: 0L,
                        it.discountEndDate ?: 0L,
                        // Prefer the product id, falling back to the legacy id when it is missing or empty
                        if (it.id?.isNotEmpty() == true) it.id.orEmpty() else it.legacyId.orEmpty(),
                        it.callToAction.orEmpty()
                    )
                } ?: emptyList(),
                id = vid?.id.orEmpty(),
                categoryName = vid?.categoryName.orEmpty(),
                categoryId = vid?.categoryId.orEmpty(),
                type = vid?.type.orEmpty(),
                visibility = vid?.visibility.orEmpty(),
                videoOwnerName = vid?.videoOwnerName.orEmpty(),
                topicCreatedAt = vid?.topicCreatedAt.orEmpty(),
                transcodingStatus = vid?.transcodingStatus.orEmpty(),
                transcodingJobId = vid?.transcodingJobId.orEmpty(),
                duration = vid?.duration ?: 0,
                width = vid?.width ?: 0,
                height = vid?.height ?: 0,
                thumbnailUrls = vid?.thumbnailUrls.orEmpty(),
                createdAt = vid?.createdAt.orEmpty(),
                updatedAt = vid?.updatedAt.orEmpty(),
                updatedTimestamp = vid?.updatedTimestamp ?: 0L,
                shoppable = vid?.shoppable ?: false,
                shareThumbnail = vid?.shareThumbnail ?: "",
                labels = vid?.labels.orEmpty(),
                commentEnabled = vid?.commentEnabled ?: true,
                shareEnabled = vid?.shareEnabled ?: true,
                likeEnabled = vid?.likeEnabled ?: true,
                downloadEnabled = vid?.downloadEnabled ?: true,
                soundId = vid?.soundId ?: "",
                soundName = vid?.soundName ?: "",
                soundThumbnail = vid?.soundThumbnail ?: "",
                soundUrl = vid?.soundUrl ?: "",
                s3Url = vid?.s3Url.orEmpty(),
                repostCount = vid?.repostCount ?: 0,
                repost = vid?.repost ?: false,
                originalVideoId = vid?.originalVideoId ?: ""
            )
        )
    }

    /**
     * The dispatcher is supplied by the caller, and the mapping runs on it. The call suspends
     * until the mapping finishes.
     */
    suspend fun map(
        dto: NotificationDetailDto,
        dispatcher: CoroutineDispatcher
    ): Result2<NotificationDetail> = withContext(dispatcher) {
        try {
            // Paging values are positional in the order perPage, total, page, and each defaults to
            // 0. When data is null, a default NotificationVideoData is used, so the detail always
            // holds a video object.
            val detail = NotificationDetail(
                dto.perPage ?: 0,
                dto.total ?: 0,
                dto.page ?: 0,
                dto.data?.let { mapVideoData(it) }
                    ?: NotificationVideoData(VideoInfo())
            )

            // The status fields are not constructor parameters. They are set on the built object
            // before it is wrapped, and their values are copied as they come, without defaults.
            Result2.success(
                detail.apply {
                    statusCode = dto.statusCode
                    statusMessage = dto.statusMessage
                    status = dto.status
                }
            )
        } catch (e: Throwable) {
            // Any throwable raised during mapping is returned inside the result, so callers must
            // inspect it rather than rely on catching the error.
            Result2.failure(e)
        }
    }
}
