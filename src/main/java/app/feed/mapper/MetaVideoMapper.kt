/*
 * Converts a network video-feed response into the domain HomeFeed, replacing missing video fields
 * with fixed defaults. map switches to the supplied dispatcher and builds one VideoInfo per video,
 * with nested UserInfo, HashtagInfo, ContentUrl and Product values. It then copies the response
 * status fields onto the finished feed. Any Throwable raised while building is returned as a
 * failure Result2 instead of being thrown, so callers inspect the result rather than catch.
 */
package app.feed.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.ProductDto
import com.miriria.data.network.dto.feed.meta.MetaVideoDto
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds no fields, so every call to map depends only on its arguments.
 */
object MetaVideoMapper {
    /**
     * Maps one product entry: text fields fall back to an empty string and price and discount
     * fields to 0, so a missing discount window reads as start 0 and end 0.
     */
    private fun ProductDto.toProduct(): Product {
        return Product(
            name = productName ?: "",
            price = mrp ?: 0,
            imageURL = imageUrl ?: "",
            shoppableLink = shoppableLink ?: "",
            discountPrice = discountPrice ?: 0,
            discountStartDate = discountStartDate ?: 0,
            discountEndDate = discountEndDate ?: 0,
            id = id ?: "",
            callToAction = callToAction ?: ""
        )
    }

    /**
     * Runs the whole conversion on the given dispatcher and suspends the caller until the mapped
     * feed or the failure is ready.
     */
    suspend fun map(
        data: MetaVideoDto,
        coroutineContext: CoroutineDispatcher
    ): Result2<HomeFeed> = withContext(coroutineContext) {
        try {
            // page, perPage and total become -1 when missing, which keeps an absent value apart
            // from a real count of 0.
            Result2.success(
                HomeFeed(
                    page = data.page ?: -1,
                    perPage = data.perPage ?: -1,
                    total = data.total ?: -1,
                    listVideo = data.result?.videos?.map {
                        // Description whitespace runs, including newlines and tabs, collapse to
                        // single spaces, so "Hi\n\n  there" becomes "Hi there". Tagged users
                        // always get followersCount 0 because that field is not read from their
                        // entries, unlike the uploader's. A nested list missing from the response
                        // becomes an empty list through the elvis after its cast. Comment, like,
                        // share and download default to enabled when absent, while repost defaults
                        // to false. shoppable compares with == true, so a null value counts as
                        // false.
                        VideoInfo(
                            commentCount = it.commentCount ?: 0,
                            description = (it.description ?: "")
                                .replace(Regex("\\s+"), " "),
                            likeCount = it.likeCount ?: 0,
                            thumbnailUrl = it.thumbnailUrl ?: "",
                            title = it.title ?: "",
                            topicId = it.topicId ?: "",
                            user = UserInfo(
                                email = it.user?.email ?: "",
                                followersCount = it.user?.followersCount ?: 0,
                                fullName = it.user?.fullName ?: "",
                                profilePicUrl = it.user?.profileImageUrl ?: "",
                                userId = it.user?.userId ?: "",
                                userName = it.user?.userName ?: "",
                                isVerified = it.user?.verified ?: false
                            ),
                            taggedUsers = it.taggedUsers?.map { info ->
                                UserInfo(
                                    userId = info.userId ?: "",
                                    userName = info.userName ?: "",
                                    fullName = info.fullName ?: "",
                                    email = info.email ?: "",
                                    followersCount = 0,
                                    profilePicUrl = info.profileImageUrl ?: "",
                                    isVerified = info.verified ?: false
                                )
                            } as? MutableList<UserInfo> ?: emptyList(),
                            videoId = it.videoId ?: "",
                            viewsCount = it.viewsCount ?: 0,
                            hashtags = it.hashtags?.map { info ->
                                HashtagInfo(
                                    title = info.title ?: "",
                                    hashtagId = info.hashtagId ?: "",
                                    isChallenge = info.isChallenge ?: 0,
                                    videoCount = info.videoCount ?: 0
                                )
                            } as? MutableList<HashtagInfo> ?: emptyList(),
                            hashtagTitles = it.hashtagTitles ?: emptyList(),
                            status = it.status ?: "",
                            userId = it.userId ?: "",
                            contentUrl = it.contentUrlDto?.map { content->
                                ContentUrl(
                                    type = content.type ?: "",
                                    urls = content.urls ?: emptyList(),
                                    height = content.height ?: 0,
                                    width = content.width ?: 0
                                )
                            } as? MutableList<ContentUrl> ?: emptyList(),
                            contentType = it.contentType ?: "",
                            products = it.productDto.map { product ->
                                product.toProduct()
                            },
                            shoppable = it.shoppable == true,
                            categoryName = it.categoryName ?: "",
                            categoryId = it.categoryId ?: "",
                            shareThumbnail = it.shareThumbnail ?: "",
                            commentEnabled = it.commentEnabled ?: true,
                            likeEnabled = it.likeEnabled ?: true,
                            shareEnabled = it.shareEnabled ?: true,
                            downloadEnabled = it.downloadEnabled ?: true,
                            soundId = it.soundId ?: "",
                            soundName = it.soundName ?: "",
                            soundThumbnail = it.soundThumbnail ?: "",
                            s3Url = it.s3Url ?: "",
                            repostCount = it.repostCount ?: 0,
                            repost = it.repost ?: false,
                            originalVideoId = it.originalVideoId ?: "",
                            labels = it.labels ?: emptyList()
                        )
                    } as? MutableList<VideoInfo> ?: emptyList()
                ).apply {
                    // status, statusMessage and statusCode are assigned on the built HomeFeed
                    // after construction and copied as received, with no default applied, unlike
                    // the fields above.
                    status = data.status
                    statusMessage = data.statusMessage
                    statusCode = data.statusCode
                }
            )
        } catch (e: Throwable) {
            // A Throwable raised anywhere while building the feed, including inside a nested list,
            // ends up here as the failure value.
            Result2.failure(e)
        }
    }
}
