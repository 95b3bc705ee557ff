/*
 * Flattens the nested hashtag response into HashtagDetailInfo on the caller's dispatcher. It
 * builds the three wrapper levels around one HashtagDetailsData, then copies the outer status
 * code, message and status onto the result. An error thrown while building is caught and returned
 * as a failed Result2.
 */
package app.mapper2

import app.result.Result2
import com.miriria.data.network.dto.hashtagDetail.HashtagDetailDto
import com.miriria.domain.entities.hashtagDetail.HashtagDetailDataInfo
import com.miriria.domain.entities.hashtagDetail.HashtagDetailInfo
import com.miriria.domain.entities.hashtagDetail.HashtagDetailsData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A hashtag's details (GET v2/hashtag) as HashtagDetailRepoImp reads them: missing fields become
 * empty strings or 0; the status fields come from the outer response.
 */
object HashtagDetailMapper {
    suspend fun map(dto: HashtagDetailDto, dispatcher: CoroutineDispatcher): Result2<HashtagDetailInfo> =
        withContext(dispatcher) {
            try {
                // Reading data?.hashtag once means that a null data and a null hashtag both fall
                // through to the defaults below. For example, an empty data block gives title =
                // "", videoCount = 0 and isChallenge = 0.
                val hashtag = dto.data?.hashtag
                Result2.success(
                    HashtagDetailInfo(
                        HashtagDetailDataInfo(
                            HashtagDetailsData(
                                status = hashtag?.status ?: "",
                                videoCount = hashtag?.videoCount ?: 0,
                                createdBy = hashtag?.createdBy ?: "",
                                backgroundImage = hashtag?.backgroundImage ?: "",
                                bannerImage = hashtag?.bannerImage ?: "",
                                image = hashtag?.image ?: "",
                                description = hashtag?.description ?: "",
                                title = hashtag?.title ?: "",
                                id = hashtag?.id ?: "",
                                hashtagId = hashtag?.hashtagId ?: "",
                                isChallenge = hashtag?.isChallenge ?: 0
                            )
                        )
                    ).apply {
                        // These are the response-level status fields, separate from the hashtag's
                        // own status string set above.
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
