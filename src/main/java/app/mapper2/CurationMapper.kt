/*
 * Converts curation network DTOs into domain widget entities, filling missing scalar fields with
 * empty strings, zeros or empty lists. Both public suspend functions switch to the dispatcher the
 * caller passes in and build a response around the shared private widget mapper. They then copy
 * the status fields across and return any thrown error as a failed Result2 instead of letting it
 * escape.
 */
package app.mapper2

import app.result.Result2
import com.miriria.data.network.curation.WidgetDataDto
import com.miriria.data.network.curation.WidgetDetailDataDto
import com.miriria.data.network.curation.WidgetResponseDto
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.curation.WidgetData
import com.miriria.domain.entities.curation.WidgetDetailResponse
import com.miriria.domain.entities.curation.WidgetResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object CurationMapper {
    /**
     * A null DTO yields a widget with every string empty, both counts zero and no items. A null
     * element in the item list is not dropped: it still becomes a RailItem built from the same
     * defaults, so the output list is as long as the input.
     */
    private fun mapWidgetData(dto: WidgetDataDto?): WidgetData {
        // In each item, any run of whitespace in the description, including newlines and tabs,
        // collapses to a single space, so "a\n\n  b" becomes "a b". Followers falls back to -1
        // rather than 0, which keeps an absent count distinct from a real zero.
        return WidgetData(
            contentType = dto?.contentType.orEmpty(),
            placement = dto?.placement.orEmpty(),
            railId = dto?.railId.orEmpty(),
            railName = dto?.railName.orEmpty(),
            thumbnailUrl = dto?.thumbnailUrl.orEmpty(),
            itemCount = dto?.itemCount ?: 0,
            position = dto?.position ?: 0,
            type = dto?.type.orEmpty(),
            data = dto?.data?.map { item ->
                RailItem(
                    assetId = item?.assetId.orEmpty(),
                    bannerUrl = item?.bannerUrl.orEmpty(),
                    category = toCategory(item?.category),
                    challenge = toChallenge(item?.challengeDto),
                    contentType = item?.contentType.orEmpty(),
                    description = item?.description.orEmpty().replace(Regex("\\s+"), " "),
                    displayName = item?.displayName.orEmpty(),
                    duration = item?.duration.orEmpty(),
                    firstName = item?.firstName.orEmpty(),
                    followers = item?.followers ?: -1,
                    hashtag = toHashtagInfo(item?.hashtag),
                    id = item?.id.orEmpty(),
                    lastName = item?.lastName.orEmpty(),
                    likeCount = item?.likeCount ?: 0,
                    ordering = item?.ordering ?: 0,
                    playCount = item?.playCount.orEmpty(),
                    pristineImage = item?.pristineImage.orEmpty(),
                    profile = toProfile(item?.profile),
                    thumbnail = item?.thumbnail.orEmpty(),
                    url = item?.url.orEmpty(),
                    video = toVideoInfo(item?.video),
                    viewCount = item?.viewCount ?: 0,
                    commentCount = item?.commentCount ?: 0,
                    videoCount = item?.videoCount ?: 0,
                    topicId = item?.topicId.orEmpty(),
                    userId = item?.userId.orEmpty(),
                    contentUrl = item?.contentUrlDto?.map { it.toDomain() }
                        ?: emptyList(),
                    verified = item?.verified ?: false
                )
            } ?: emptyList()
        )
    }

    /**
     * Runs the mapping on the given dispatcher and wraps the detail page in a success result.
     * Missing page, perPage and total values become 0.
     */
    suspend fun mapWidgetDetail(dto: WidgetDetailDataDto, coroutineContext: CoroutineDispatcher): Result2<WidgetDetailResponse> {
        return withContext(coroutineContext) {
            try {
                Result2.success(
                    WidgetDetailResponse(
                        data = mapWidgetData(dto.data),
                        page = dto.page ?: 0,
                        perPage = dto.perPage ?: 0,
                        total = dto.total ?: 0
                    ).apply {
                        // The status fields are set after construction through apply and copied
                        // unchanged, with no defaults substituted.
                        statusCode = dto.statusCode
                        statusMessage = dto.statusMessage
                        status = dto.status
                    }
                )
            } catch (e: Throwable) {
                // Any Throwable raised while building the response is returned as a failure value,
                // so the caller sees mapping errors only through the Result2.
                Result2.failure(e)
            }
        }
    }


    /**
     * Every widget in the list goes through the same helper, in order, and a null element becomes
     * a default widget rather than being skipped. Missing total, page and perPage values become 0.
     */
    suspend fun mapWidgetResponse(
        dto: WidgetResponseDto,
        coroutineContext: CoroutineDispatcher
    ): Result2<WidgetResponse> {
        return withContext(coroutineContext) {
            try {
                Result2.success(
                    WidgetResponse(
                        data = dto.data.map { widgetDataDto ->
                            mapWidgetData(widgetDataDto)
                        },
                        total = dto.total ?: 0,
                        page = dto.page ?: 0,
                        perPage = dto.perPage ?: 0,
                    ).apply {
                        statusCode = dto.statusCode
                        statusMessage = dto.statusMessage
                        status = dto.status
                    }
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
    }
}
