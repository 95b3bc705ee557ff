/*
 * Converts a search auto-suggestion response into the domain AutoSuggestionInfo. Each video and
 * hashtag DTO is copied field by field: missing strings become "", missing counts become 0 and
 * missing URL lists become empty. The response's status fields are copied after construction, and
 * the whole conversion runs inside withContext on the dispatcher the caller passes. A try/catch
 * wraps the work, so the caller always gets a Result2 back instead of an exception.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.data.network.dto.creator.autoSuggestion.AutoSuggestionInfoDto
import com.miriria.domain.entities.creator.CreatorParams
import com.miriria.domain.entities.creator.autoSuggestion.AutoSuggestionData
import com.miriria.domain.entities.creator.autoSuggestion.AutoSuggestionHashtagItem
import com.miriria.domain.entities.creator.autoSuggestion.AutoSuggestionInfo
import com.miriria.domain.entities.creator.autoSuggestion.AutoSuggestionVideoItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds no state, so one shared instance can map any number of responses.
 */
object AutoSuggestionMapper {

    /**
     * Maps the videos and hashtags found for a search on the given dispatcher; the search keyword
     * is echoed from the request params. Any exception comes back as a failure result.
     */
    suspend fun map(
        autoSuggestionInfoDto: AutoSuggestionInfoDto,
        coroutineContext : CoroutineDispatcher,
        creatorParams: CreatorParams
    ): Result2<AutoSuggestionInfo>  = withContext(coroutineContext) {
        try {

            // A null data block and a null video list both give an empty list, so a response with
            // no results still maps successfully.
            val videos = autoSuggestionInfoDto.data?.videos.orEmpty().map {
                // Duration defaults to 0 and the two URL lists default to empty; every other
                // missing field becomes "", so a video whose only field is its id still maps.
                AutoSuggestionVideoItem(
                    id = it.id ?: "",
                    videoId = it.videoId ?: "",
                    title = it.title ?: "",
                    s3Url = it.s3Url ?: "",
                    description = it.description ?: "",
                    soundUrl = it.soundUrl ?: "",
                    categoryName = it.categoryName ?: "",
                    userId = it.userId ?: "",
                    categoryId = it.categoryId ?: "",
                    status = it.status ?: "",
                    type = it.type ?: "",
                    viewsCount = it.viewsCount ?: "",
                    commentCount = it.commentCount ?: "",
                    likeCount = it.likeCount ?: "",
                    visibility = it.visibility ?: "",
                    videoOwnerName = it.videoOwnerName ?: "",
                    topicId = it.topicId ?: "",
                    topicCreatedAt = it.topicCreatedAt ?: "",
                    thumbnailUrl = it.thumbnailUrl ?: "",
                    createdAt = it.createdAt ?: "",
                    updatedAt = it.updatedAt ?: "",
                    duration = it.duration ?: 0,
                    videoUrls = it.videoUrls.orEmpty(),
                    thumbnailUrls = it.thumbnailUrls.orEmpty()
                )
            }

            val hashtags = autoSuggestionInfoDto.data?.hashtags.orEmpty().map {
                // videoCount and isChallenge fall back to 0, and all other fields fall back to "".
                AutoSuggestionHashtagItem(
                    status = it.status ?: "",
                    videoCount = it.videoCount ?: 0,
                    createdBy = it.createdBy ?: "",
                    backgroundImage = it.backgroundImage ?: "",
                    bannerImage = it.bannerImage ?: "",
                    image = it.image ?: "",
                    description = it.description ?: "",
                    title = it.title ?: "",
                    id = it.id ?: "",
                    hashtagId = it.hashtagId ?: "",
                    createdAt = it.createdAt ?: "",
                    updatedAt = it.updatedAt ?: "",
                    createdTimestamp = it.createdTimestamp ?: "",
                    updatedTimestamp = it.updatedTimestamp ?: "",
                    isChallenge = it.isChallenge ?: 0,
                    startDate = it.startDate ?: "",
                    endDate = it.endDate ?: ""
                )
            }

            // The paging counts default to 0 when absent. searchKeyword comes from the request
            // params, not from the response, so the result carries the query it was made for.
            val autoSuggestionInfo = AutoSuggestionInfo(
                total = autoSuggestionInfoDto.total ?: 0,
                page = autoSuggestionInfoDto.page ?: 0,
                perPage = autoSuggestionInfoDto.perPage ?: 0,
                data = AutoSuggestionData(videos = videos, hashtags = hashtags),
                searchKeyword = creatorParams.search
            )
            // statusCode, statusMessage and status are set after the constructor and copied as
            // they are, with no defaults.
            autoSuggestionInfo.apply {
                statusCode = autoSuggestionInfoDto.statusCode
                statusMessage = autoSuggestionInfoDto.statusMessage
                status = autoSuggestionInfoDto.status
            }

            return@withContext Result2.success(autoSuggestionInfo)
        } catch (throwable: Throwable) {
            // Any Throwable raised inside the block is returned as a failure instead of being
            // rethrown to the caller.
            Result2.failure(throwable)
        }
    }

}
