/*
 * Converts the challenge-widget DTO into the WidgetConfig domain model on the given dispatcher.
 * The status fields are copied as they are. The details, challenge info, leaderboard config and
 * the two localized titles are each built only when their DTO part is non-null, so absent parts
 * stay null. Any throwable raised while building comes back as a failure result instead of
 * propagating.
 */
package data.mappers.challengedetail

import app.result.Result2
import com.miriria.data.network.dto.baseResponse.LocalizedResDto
import com.miriria.data.network.dto.challengeDetail.widgetConfig.WidgetConfigDto
import com.miriria.domain.entities.challengeDetail.widgetConfig.ChallengeInfo
import com.miriria.domain.entities.challengeDetail.widgetConfig.LeaderboardConfig
import com.miriria.domain.entities.challengeDetail.widgetConfig.WidgetConfig
import com.miriria.domain.entities.challengeDetail.widgetConfig.WidgetConfigDetails
import com.miriria.domain.entities.commonResponse.LocalizedResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The challenge widget of a product (GET v1/challenges/widgetDetailByProductId) as
 * ChallengeDetailRepoImp reads it; fields the DTO leaves out stay null.
 */
object WidgetConfigMapper {
    /**
     * withContext runs the mapping on dispatcher; the caller suspends until it finishes.
     */
    suspend fun map(dto: WidgetConfigDto, dispatcher: CoroutineDispatcher): Result2<WidgetConfig> =
        withContext(dispatcher) {
            try {
                Result2.success(
                    WidgetConfig(
                        success = dto.success,
                        status = dto.status,
                        statusCode = dto.statusCode,
                        statusMessage = dto.statusMessage,
                        data = dto.data?.let { details ->
                            WidgetConfigDetails(
                                widgetEnabled = details.widgetEnabled,
                                creatorEnabled = details.creatorEnabled,
                                challengeInfo = details.challengeInfo?.let {
                                    // Fields copy one to one; LeaderboardConfig is built
                                    // positionally in the order rankEvent, rewardToggle,
                                    // winnerAnnouncement, miriRiaReward, so that order must match
                                    // its constructor.
                                    ChallengeInfo(
                                        id = it.id, hashtagId = it.hashtagId, title = it.title,
                                        description = it.description, image = it.image,
                                        videoCount = it.videoCount, status = it.status,
                                        createdTimestamp = it.createdTimestamp,
                                        updatedTimestamp = it.updatedTimestamp,
                                        isChallenge = it.isChallenge, startDate = it.startDate,
                                        endDate = it.endDate, leaderboardEnabled = it.leaderboardEnabled,
                                        leaderboardConfig = it.leaderboardConfig?.let { config ->
                                            LeaderboardConfig(config.rankEvent, config.rewardToggle,
                                                config.winnerAnnouncement, config.miriRiaReward)
                                        }
                                    )
                                },
                                widgetTitle = details.widgetTitle?.let(::localized),
                                creatorTitle = details.creatorTitle?.let(::localized)
                            )
                        }
                    )
                )
            } catch (e: Throwable) {
                // Catching Throwable turns errors as well as exceptions into Result2.failure.
                Result2.failure(e)
            }
        }

    /**
     * Missing language strings become empty, e.g. a title with only english "Win" gives ("Win",
     * "", "").
     */
    private fun localized(dto: LocalizedResDto) =
        LocalizedResponse(dto.english.orEmpty(), dto.arabic.orEmpty(), dto.french.orEmpty())
}
