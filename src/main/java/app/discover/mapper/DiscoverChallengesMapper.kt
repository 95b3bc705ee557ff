/*
 * Turns a discover-challenges network response into domain entities, replacing a missing string
 * with "" and a missing page count with 0, on a dispatcher the caller passes in. The public map
 * extension switches to that dispatcher, sends each DataDto through mapData, copies the paging and
 * status fields, and wraps the result in Result2. Any Throwable raised inside its try block is
 * returned as a failure and is not rethrown. mapData builds every nested Video, Hashtag,
 * TaggedUser and User the same way, and the object keeps no state between calls.
 */
package app.discover.mapper

import app.result.Result2
import com.miriria.data.network.dto.discover.challenges.DataDto
import com.miriria.data.network.dto.discover.challenges.DiscoverChallengesDto
import com.miriria.domain.entities.discover.challenges.Data
import com.miriria.domain.entities.discover.challenges.DiscoverChallenges
import com.miriria.domain.entities.discover.challenges.Hashtag
import com.miriria.domain.entities.discover.challenges.TaggedUser
import com.miriria.domain.entities.discover.challenges.User
import com.miriria.domain.entities.discover.challenges.Video
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DiscoverChallengesMapper {

    /**
     * Numeric and list fields with no elvis fallback, such as videoCount, likeCount, height and
     * hashtagTitles, are passed through as they are, so the DTO and entity types must agree on
     * whether they can be null.
     */
    private fun mapData(data: DataDto): Data {
        return Data(
            backgroundImage = data.backgroundImage ?: "",
            bannerImage = data.bannerImage ?: "",
            hashtagId = data.hashtagId ?: "",
            image = data.image ?: "",
            title = data.title ?: "",
            videoCount = data.videoCount,
            videos = data.videos.map {
                // A null user still yields a User whose fields are all "". In the description,
                // every run of whitespace, including tabs and newlines, collapses to one space:
                // "a\n\n  b" becomes "a b". Leading and trailing whitespace is not trimmed, so "
                // x" stays " x".
                Video(
                    id = it.id ?: "",
                    categoryId = it.categoryId ?: "",
                    categoryName = it.categoryName ?: "",
                    commentCount = it.commentCount,
                    createdAt = it.createdAt ?: "",
                    description = (it.description ?: "").replace("\\s+".toRegex(), " "),
                    duration = it.duration ?: "",
                    hashtagTitles = it.hashtagTitles,
                    hashtags = it.hashtags.map { hashtag ->
                        Hashtag(
                            hashtagId = hashtag.hashtagId ?: "",
                            isChallenge = hashtag.isChallenge ?: 0,
                            title = hashtag.title ?: ""
                        )
                    },
                    height = it.height,
                    likeCount = it.likeCount,
                    manualModerationStatus = it.mannualModerationStatus ?: "",
                    moderationJobId = it.moderationJobId,
                    moderationJobTimestamp = it.moderationJobTimestamp,
                    s3Url = it.s3Url ?: "",
                    soundUrl = it.soundUrl ?: "",
                    status = it.status ?: "",
                    taggedUsers = it.taggedUsers.map { taggedUser ->
                        TaggedUser(
                            email = taggedUser.email ?: "",
                            fullName = taggedUser.fullName ?: "",
                            profileImageUrl = taggedUser.profileImageUrl ?: "",
                            userId = taggedUser.userId ?: "",
                            userName = taggedUser.userName ?: ""
                        )
                    },
                    thumbnailUrl = it.thumbnailUrl ?: "",
                    thumbnailUrls = it.thumbnailUrls,
                    title = it.title ?: "",
                    topicCreatedAt = it.topicCreatedAt ?: "",
                    topicId = it.topicId ?: "",
                    transcodingJobId = it.transcodingJobId ?: "",
                    transcodingStatus = it.transcodingStatus ?: "",
                    type = it.type ?: "",
                    updatedAt = it.updatedAt ?: "",
                    updatedTimestamp = it.updatedTimestamp,
                    user = User(
                        email = it.user?.email ?: "",
                        fullName = it.user?.fullName ?: "",
                        profileImageUrl = it.user?.profileImageUrl ?: "",
                        userId = it.user?.userId ?: "",
                        userName = it.user?.userName ?: ""
                    ),
                    userId = it.userId ?: "",
                    videoId = it.videoId ?: "",
                    videoOwnerName = it.videoOwnerName ?: "",
                    // Fall back to the S3 URL when no video URLs are given
                    videoUrls = if (it.videoUrls.isNullOrEmpty()) {
                        // The list always has exactly one entry here. If s3Url is also null, that
                        // entry is "", so callers get [""] rather than an empty list.
                        arrayListOf(it.s3Url ?: "")
                    } else {
                        // Reached only when videoUrls holds at least one entry, and that list is
                        // passed on unchanged.
                        it.videoUrls ?: emptyList()
                    },
                    viewsCount = it.viewsCount,
                    visibility = it.visibility ?: "",
                    width = it.width
                )
            }
        )
    }

    /**
     * Runs the mapping on the given dispatcher. Null paging fields become 0, so a DTO with total
     * null and page 2 maps to total 0 and page 2.
     */
    suspend fun DiscoverChallengesDto.map(
        coroutineContext: CoroutineDispatcher
    ): Result2<DiscoverChallenges> = withContext(coroutineContext) {
        try {
            Result2.success(
                DiscoverChallenges(
                    data = this@map.data.map {
                        mapData(data = it)
                    },
                    total = this@map.total ?: 0,
                    page = this@map.page ?: 0,
                    perPage = this@map.perPage ?: 0
                ).apply {
                    // These status fields are not constructor parameters, so they are set after
                    // construction. They are copied without any default.
                    this.statusCode = this@map.statusCode
                    this.statusMessage = this@map.statusMessage
                    this.status = this@map.status
                }
            )
        } catch (e: Throwable) {
            // The exception is returned inside Result2, so callers must check the result instead
            // of catching.
            Result2.failure(e)
        }
    }

}
