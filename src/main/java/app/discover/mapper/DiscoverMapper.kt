/*
 * Converts a discover widget response from the network layer into the domain DiscoverInfo, wrapped
 * in a Result2. The public map switches to the supplied dispatcher, sends every rail item through
 * mapRailItem, then copies the response's status fields onto the built object. mapRailItem
 * replaces most missing values with neutral defaults. Any exception thrown during mapping is
 * returned as a failure instead of propagating.
 */
package app.discover.mapper

import app.result.Result2
import com.miriria.data.network.dto.discover.RailItemDto
import com.miriria.data.network.dto.discover.WidgetDataDto
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.RailItem
import com.miriria.domain.entities.feed.ContentUrl
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.UserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DiscoverMapper {

    /**
     * Builds one RailItem field by field. Null strings become "", null numbers 0, null flags false
     * and null lists empty, while isLike, follow and the three counts pass through unchanged.
     * Every whitespace run in the description collapses to one space, so "a\n\n  b" becomes "a b".
     * Shoppable is true only when the DTO holds exactly true, so null maps to false. A missing
     * user still yields a UserInfo whose fields are all defaulted.
     */
    private fun mapRailItem(item: RailItemDto): RailItem =
        RailItem(
            categoryId = item.categoryId.orEmpty(),
            categoryName = item.categoryName.orEmpty(),
            coverImage = item.coverImage.orEmpty(),
            followersCount = item.followersCount.orEmpty(),
            fullName = item.fullName.orEmpty(),
            userName = item.userName.orEmpty(),
            profileImage = item.profileImage.orEmpty(),
            user = UserInfo(
                email = item.user?.email.orEmpty(),
                followersCount = item.user?.followersCount ?: 0,
                fullName = item.user?.fullName.orEmpty(),
                profilePicUrl = item.user?.profileImageUrl.orEmpty(),
                userId = item.user?.userId.orEmpty(),
                userName = item.user?.userName.orEmpty(),
                isVerified = item.user?.verified ?: false
            ),
            description = Regex("\\s+").replace(item.description.orEmpty(), " "),
            type = item.type.orEmpty(),
            isLike = item.isLike,
            follow = item.follow,
            likeCount = item.likeCount,
            viewsCount = item.viewsCount,
            commentCount = item.commentCount,
            soundId = item.soundId.orEmpty(),
            soundUrl = item.soundUrl.orEmpty(),
            thumbnailUrl = item.thumbnailUrl.orEmpty(),
            title = item.title.orEmpty(),
            id = item.id.orEmpty(),
            userId = item.userId.orEmpty(),
            videoId = item.videoId.orEmpty(),
            topicId = item.topicId.orEmpty(),
            taggedUsers = item.taggedUsers
                ?.map {
                    // Tagged users get a followersCount of 0 here, unlike the item's own user,
                    // whose count is copied.
                    UserInfo(
                        email = it.email.orEmpty(),
                        followersCount = 0,
                        fullName = it.fullName.orEmpty(),
                        profilePicUrl = it.profileImageUrl.orEmpty(),
                        userId = it.userId.orEmpty(),
                        userName = it.userName.orEmpty(),
                        isVerified = it.verified ?: false
                    )
                }
                ?: emptyList(),

            hashtagTitles = item.hashtagTitles ?: emptyList(),

            hashtags = item.hashtags
                ?.map {
                    HashtagInfo(
                        hashtagId = it.hashtagId.orEmpty(),
                        isChallenge = it.isChallenge ?: 0,
                        title = it.title.orEmpty(),
                        videoCount = it.videoCount ?: 0
                    )
                }
                ?: emptyList(),

            contentUrl = item.contentUrlDto
                ?.map {
                    ContentUrl(
                        type = it.type.orEmpty(),
                        urls = it.urls.orEmpty(),
                        width = it.width ?: 0,
                        height = it.height ?: 0
                    )
                }
                ?: emptyList(),

            products = item.productDto
                ?.map {
                    // isNullOrEmpty treats "" like null, so an id of "" with a legacy id "x" gives
                    // "x". When both are absent the id is "". Missing prices default to 0 and
                    // missing discount dates to 0L.
                    Product(
                        name = it.productName.orEmpty(),
                        price = it.mrp ?: 0,
                        imageURL = it.imageUrl.orEmpty(),
                        shoppableLink = it.shoppableLink.orEmpty(),
                        discountPrice = it.discountPrice ?: 0,
                        discountStartDate = it.discountStartDate ?: 0L,
                        discountEndDate = it.discountEndDate ?: 0L,
                        callToAction = it.callToAction.orEmpty(),
                        // Use the id when present, otherwise fall back to the legacy id
                        id = if (!it.id.isNullOrEmpty()) it.id.orEmpty() else it.legacyId.orEmpty()
                    )
                }
                ?: emptyList(),

            verified = item.verified ?: false,
            shoppable = item.shoppable == true
        )

    /**
     * Suspends the caller while the mapping runs on dispatcher. The result is either success with
     * the mapped DiscoverInfo or failure with whatever was thrown.
     */
    suspend fun map(
        dto: WidgetDataDto,
        dispatcher: CoroutineDispatcher
    ): Result2<DiscoverInfo> = withContext(dispatcher) {
        try {
            val response = DiscoverInfo(
                data = dto.data.map { mapRailItem(it) }
            )

            // Status fields are set after construction. A missing statusCode becomes 0, and a
            // missing message or status becomes "".
            response.statusCode = dto.statusCode ?: 0
            response.statusMessage = dto.statusMessage.orEmpty()
            response.status = dto.status.orEmpty()

            Result2.success(response)
        } catch (e: Throwable) {
            // A throw from any single rail item fails the whole response, so no partial list is
            // returned.
            Result2.failure(e)
        }
    }
}
