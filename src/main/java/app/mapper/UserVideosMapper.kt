/*
 * Converts a profile video response, built from nullable network DTOs, into a non-null UserVideos
 * domain object and wraps the outcome in Result2. map switches to the caller's dispatcher and
 * builds every VideoInfo in one expression, with the private toProduct extension filling each
 * product. Absent fields become fixed defaults, so callers never handle nulls from the response.
 * Anything thrown during the build comes back as a failure rather than propagating.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.ProductDto
import com.miriria.data.network.dto.profile.UserVideoResDto
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.profile.UserVideos

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Stateless singleton, so map can be called from any coroutine without setup or shared state.
 */
object UserVideosMapper {

    /**
     * Missing prices and discount timestamps become 0. The id falls back to legacyId when id is
     * null or empty, so id "" with legacyId "p7" gives "p7".
     */
    private fun ProductDto.toProduct(): Product = Product(
        name = productName.orEmpty(),
        price = mrp ?: 0,
        imageURL = imageUrl.orEmpty(),
        shoppableLink = shoppableLink.orEmpty(),
        discountPrice = discountPrice ?: 0,
        discountStartDate = discountStartDate ?: 0L,
        discountEndDate = discountEndDate ?: 0L,
        id = if (id.isNullOrEmpty()) legacyId.orEmpty() else id.orEmpty(),
        callToAction = callToAction.orEmpty(),
    )

    /**
     * The whole mapping runs inside withContext on the supplied dispatcher, so the caller picks
     * the thread for this regex and list work. Missing page, perPage and total become -1 rather
     * than 0, which tells an absent value apart from a real zero.
     */
    suspend fun map(
        dto: UserVideoResDto,
        context: CoroutineDispatcher,
    ): Result2<UserVideos> = withContext(context) {
        // Each list uses a `map` then `as? MutableList` then orEmpty chain, so a null source list
        // or a failed cast yields an empty list. Flags such as commentEnabled default to true when
        // absent, while shoppable uses `== true`, so null counts as false. A null user still
        // yields a UserInfo with empty strings, zero followers and isVerified false. Tagged users
        // always get followersCount 0.
        try {
            // Descriptions collapse every run of whitespace, including newlines and tabs, into one
            // space, so "a\n\n  b" becomes "a b".
            Result2.success(
                UserVideos(
                    page = dto.page ?: -1,
                    perPage = dto.perPage ?: -1,
                    total = dto.total ?: -1,
                    listUserVideos = (dto.data?.map { video ->
                        VideoInfo(
                            videoId = video.videoId.orEmpty(),
                            title = video.title.orEmpty(),
                            description = video.description
                                .orEmpty()
                                .replace(Regex("\\s+"), " "),
                            userId = video.userId.orEmpty(),
                            likeCount = video.likeCount ?: 0,
                            commentCount = video.commentCount ?: 0,
                            viewsCount = video.viewsCount ?: 0,
                            categoryId = video.categoryId.orEmpty(),
                            categoryName = video.categoryName.orEmpty(),
                            s3Url = video.s3Url.orEmpty(),
                            thumbnailUrl = video.thumbnailUrl.orEmpty(),
                            status = video.status.orEmpty(),
                            topicId = video.topicId.orEmpty(),
                            user = video.user.let { userDto ->
                                UserInfo(
                                    userId = userDto?.userId.orEmpty(),
                                    email = userDto?.email.orEmpty(),
                                    userName = userDto?.userName.orEmpty(),
                                    fullName = userDto?.fullName.orEmpty(),
                                    profilePicUrl = userDto?.profileImageUrl.orEmpty(),
                                    followersCount = userDto?.followersCount ?: 0,
                                    isVerified = userDto?.verified ?: false,
                                )
                            },
                            taggedUsers = (video.taggedUsers?.map { taggedUserDto ->
                                UserInfo(
                                    userId = taggedUserDto.userId.orEmpty(),
                                    email = taggedUserDto.email.orEmpty(),
                                    userName = taggedUserDto.userName.orEmpty(),
                                    fullName = taggedUserDto.fullName.orEmpty(),
                                    profilePicUrl = taggedUserDto.profileImageUrl.orEmpty(),
                                    followersCount = 0,
                                    isVerified = taggedUserDto.verified ?: false,
                                )
                            } as? MutableList<UserInfo>).orEmpty(),
                            labels = video.labels.orEmpty(),
                            commentEnabled = video.commentEnabled ?: true,
                            likeEnabled = video.likeEnabled ?: true,
                            shareEnabled = video.shareEnabled ?: true,
                            downloadEnabled = video.downloadEnabled ?: true,
                            shareThumbnail = video.shareThumbnail.orEmpty(),
                            hashtagTitles = video.hashtagTitles.orEmpty(),
                            hashtags = (video.hashtags?.map {
                                // Positional arguments follow the HashtagInfo constructor order:
                                // id, challenge flag, title, then video count. Missing numbers
                                // become 0.
                                HashtagInfo(
                                    it.hashtagId.orEmpty(),
                                    it.isChallenge ?: 0,
                                    it.title.orEmpty(),
                                    it.videoCount ?: 0,
                                )
                            } as? MutableList<HashtagInfo>).orEmpty(),
                            contentType = video.contentType.orEmpty(),
                            shoppable = video.shoppable == true,
                            contentUrl = (video.contentUrlDto?.map {
                                // A missing width or height becomes 0, so consumers cannot tell an
                                // unknown size from a real zero.
                                ContentUrl(
                                    type = it.type.orEmpty(),
                                    urls = it.urls.orEmpty(),
                                    width = it.width ?: 0,
                                    height = it.height ?: 0,
                                )
                            } as? MutableList<ContentUrl>).orEmpty(),
                            products = video.productDto.map { it.toProduct() },
                            soundId = video.soundId.orEmpty(),
                            soundName = video.soundName.orEmpty(),
                            soundThumbnail = video.soundThumbnail.orEmpty(),
                            repostCount = video.repostCount ?: 0,
                            repost = video.repost ?: false,
                            originalVideoId = video.originalVideoId.orEmpty(),
                        )
                    } as? MutableList<VideoInfo>).orEmpty(),
                ).also {
                    // The status fields are set on the finished object through `also`, not passed
                    // to the constructor, so they are copied after UserVideos is built. They keep
                    // their nullable values from the DTO without defaults.
                    it.statusCode = dto.statusCode
                    it.statusMessage = dto.statusMessage
                    it.status = dto.status
                }
            )
        } catch (e: Throwable) {
            // This catches Throwable, so any error raised while building, not just a missing
            // field, reaches the caller as a Result2 failure holding the original exception.
            Result2.failure(e)
        }
    }
}
