/*
 * Turns a user video list network response into the domain timeline list, putting a default
 * wherever the response leaves a field out. The public suspend map runs on the dispatcher it is
 * given. It converts each entry through mapVideoData, copies the paging and status values, and
 * wraps the outcome in Result2. A Throwable raised while mapping comes back as a failure rather
 * than being thrown. The object keeps no fields, so separate calls share nothing.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.UserVideoDataDto
import com.miriria.data.network.dto.profile.UserVideoListDto
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.profile.TimelineVideoData
import com.miriria.domain.entities.profile.TimelineVideoList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object UserVideoListMapper {

    /**
     * Builds one TimelineVideoData from a DTO. Missing strings become empty, missing counts become
     * zero and missing lists become empty. The four permission flags default to true, so a video
     * without metakeys stays commentable, likeable, shareable and downloadable. viewCount repeats
     * metakeys.viewsCount. The description has each run of whitespace collapsed to one space, so
     * "Hi\n\n  there" becomes "Hi there".
     */
    private fun mapVideoData(dto: UserVideoDataDto): TimelineVideoData =
        dto.let { d ->
            TimelineVideoData(
                assetId = d.assetId.orEmpty(),
                metakeyData = VideoInfo(
                    commentCount = d.metakeys?.commentCount ?: 0,
                    contentType = d.metakeys?.contentType ?: "",
                    contentUrl = d.metakeys?.contentUrlDto?.map {
                        // A null contentUrlDto list gives an empty list, not a list of placeholder
                        // entries. Each entry's own null fields fall back to an empty type, no
                        // urls and zero size.
                        ContentUrl(
                            type = it.type.orEmpty(),
                            urls = it.urls ?: emptyList(),
                            height = it.height ?: 0,
                            width = it.width ?: 0
                        )
                    } ?: emptyList(),
                    description = d.metakeys?.description?.replace("\\s+".toRegex(), " ") ?: "",
                    likeCount = d.metakeys?.likeCount ?: 0,
                    s3Url = d.metakeys?.s3Url ?: "",
                    products = d.metakeys?.productDto?.map {
                        // Prices and discount dates fall back to zero when absent, so a product
                        // with no discount window carries 0L for both dates.
                        Product(
                            name = it.productName.orEmpty(),
                            price = it.mrp ?: 0,
                            shoppableLink = it.shoppableLink.orEmpty(),
                            imageURL = it.imageUrl.orEmpty(),
                            discountPrice = it.discountPrice ?: 0,
                            discountStartDate = it.discountStartDate ?: 0L,
                            discountEndDate = it.discountEndDate ?: 0L,
                            // Prefer the product id, falling back to the legacy id
                            id = it.id?.takeIf { id -> id.isNotEmpty() } ?: it.legacyId.orEmpty(),
                            callToAction = it.callToAction.orEmpty(),
                        )
                    } ?: emptyList(),
                    shoppable = d.metakeys?.shoppable ?: false,
                    soundId = d.metakeys?.soundId.orEmpty(),
                    soundName = d.metakeys?.soundName.orEmpty(),
                    soundThumbnail = d.metakeys?.soundThumbnail.orEmpty(),
                    taggedUsers = d.metakeys?.taggedUsers?.map {
                        // followersCount is fixed at 0 for tagged users. Only the video owner
                        // below takes a count from the response.
                        UserInfo(
                            email = it.email.orEmpty(),
                            followersCount = 0,
                            fullName = it.fullName.orEmpty(),
                            profilePicUrl = it.profileImageUrl.orEmpty(),
                            userId = it.userId.orEmpty(),
                            userName = it.userName.orEmpty()
                        )
                    }.orEmpty(),
                    thumbnailUrl = d.metakeys?.thumbnailUrl.orEmpty(),
                    title = d.metakeys?.title.orEmpty(),
                    topicId = d.metakeys?.topicId.orEmpty(),
                    user = UserInfo(
                        email = d.metakeys?.user?.email.orEmpty(),
                        followersCount = d.metakeys?.user?.followersCount ?: 0,
                        fullName = d.metakeys?.user?.fullName.orEmpty(),
                        profilePicUrl = d.metakeys?.user?.profileImageUrl.orEmpty(),
                        userId = d.metakeys?.user?.userId.orEmpty(),
                        userName = d.metakeys?.user?.userName.orEmpty()
                    ),
                    userId = d.metakeys?.userId.orEmpty(),
                    videoId = d.metakeys?.videoId.orEmpty(),
                    viewsCount = d.metakeys?.viewsCount ?: 0,
                    hashtags = d.metakeys?.hashtags?.map {
                        // isChallenge stays numeric, so a missing value reads as 0, the same as
                        // the videoCount default.
                        HashtagInfo(
                            hashtagId = it.hashtagId.orEmpty(),
                            title = it.title.orEmpty(),
                            isChallenge = it.isChallenge ?: 0,
                            videoCount = it.videoCount ?: 0
                        )
                    } ?: emptyList(),
                    shareThumbnail = d.metakeys?.shareThumbnail.orEmpty(),
                    categoryId = d.metakeys?.categoryId.orEmpty(),
                    categoryName = d.metakeys?.categoryName.orEmpty(),
                    repost = d.metakeys?.repost ?: false,
                    repostCount = d.metakeys?.repostCount ?: 0,
                    hashtagTitles = d.metakeys?.hashtagTitles ?: emptyList(),
                    status = d.metakeys?.status.orEmpty(),
                    labels = d.metakeys?.labels ?: emptyList(),
                    shareCount = d.metakeys?.shareCount ?: 0,
                    commentEnabled = d.metakeys?.commentEnabled ?: true,
                    likeEnabled = d.metakeys?.likeEnabled ?: true,
                    shareEnabled = d.metakeys?.shareEnabled ?: true,
                    downloadEnabled = d.metakeys?.downloadEnabled ?: true,
                    originalVideoId = d.metakeys?.originalVideoId.orEmpty()
                ),
                viewCount = d.metakeys?.viewsCount ?: 0
            )
        }

    /**
     * Callers get errors as a Result2 failure instead of an exception. ioDispatcher decides which
     * threads do the mapping.
     */
    suspend fun map(
        response: UserVideoListDto,
        ioDispatcher: CoroutineDispatcher
    ): Result2<TimelineVideoList> =
        withContext(ioDispatcher) {
            // One try covers the whole list, so a throw while converting any single video discards
            // every mapped item. The result is all-or-nothing.
            try {
                // A null data list yields an empty list. page, perPage and total each read 0 when
                // absent, so an empty response looks like page 0 of 0.
                val mapped = TimelineVideoList(
                    data = response.data?.map { mapVideoData(it) }.orEmpty(),
                    page = response.page ?: 0,
                    perPage = response.perPage ?: 0,
                    total = response.total ?: 0
                ).apply {
                    // The status values are set after construction and copied as they arrive.
                    // Unlike the other fields, they get no default and may stay null.
                    status = response.status
                    statusMessage = response.statusMessage
                    statusCode = response.statusCode
                }
                Result2.success(mapped)
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}
