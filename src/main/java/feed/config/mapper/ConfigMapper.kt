/*
 * Converts the network feed-configuration DTO into the domain ConfigResponse and returns it
 * wrapped in a Result2. The public map function reads the optional result block and builds the ads
 * section from the private helpers: banner slots, Admob interstitial and native slots, and GAM
 * native settings. It then builds rewards, reward definitions and verified-profile settings. Every
 * null along the way is replaced with a default, so consumers receive fully populated objects. The
 * top-level status fields are copied last, and any throwable raised while building becomes a
 * failure result.
 */
package feed.config.mapper

import com.miriria.data.network.dto.feed.config.BannerAdsDto
import com.miriria.data.network.dto.feed.config.ConfigDto
import com.miriria.data.network.dto.feed.config.GamNativeDto
import com.miriria.data.network.dto.feed.config.PlatformConfigurationsDto
import com.miriria.domain.entities.feed.config.AdmobData
import com.miriria.domain.entities.feed.config.AdsData
import com.miriria.domain.entities.feed.config.BannerAds
import com.miriria.domain.entities.feed.config.ConfigResponse
import com.miriria.domain.entities.feed.config.ConfigResultData
import com.miriria.domain.entities.feed.config.GamCustomParams
import com.miriria.domain.entities.feed.config.GamData
import com.miriria.domain.entities.feed.config.GamNativeData
import com.miriria.domain.entities.feed.config.PlatformConfigurations
import com.miriria.domain.entities.feed.config.RewardDefinition
import com.miriria.domain.entities.feed.config.Rewards
import com.miriria.domain.entities.feed.config.VerifiedProfiles
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.result.Result2

/**
 * Holds no state, so map can be called concurrently from any coroutine.
 */
object ConfigMapper {

    /**
     * A null dto produces a fully defaulted configuration rather than null: strings become "" and
     * afterItem becomes -1. For example, a dto carrying only adId "x" yields adId "x", the other
     * strings "" and afterItem -1.
     */
    private fun mapPlatformConfigurations(
        dto: PlatformConfigurationsDto?
    ): PlatformConfigurations {
        return PlatformConfigurations(
            adAppId = dto?.adAppId ?: "",
            adId = dto?.adId ?: "",
            adPlatform = dto?.adPlatform ?: "",
            adType = dto?.adType ?: "",
            afterItem = dto?.afterItem ?: -1
        )
    }

    /**
     * Maps the home, discover, challenge and hashtag slots independently, so a missing slot
     * defaults without affecting the others.
     */
    private fun mapBannerAds(dto: BannerAdsDto?): BannerAds {
        return BannerAds(
            home = mapPlatformConfigurations(dto?.home),
            discover = mapPlatformConfigurations(dto?.discover),
            challenge = mapPlatformConfigurations(dto?.challenge),
            hashtag = mapPlatformConfigurations(dto?.hashtag)
        )
    }

    /**
     * Keeps custom-param entries in their original order and drops none. Each null key or value
     * becomes "" and each null type becomes -1, while frequency and skipAfter default to -1.
     */
    private fun mapGamNative(dto: GamNativeDto?): GamNativeData {
        return GamNativeData(
            adId = dto?.adId ?: "",
            frequency = dto?.frequency ?: -1,
            skipAfter = dto?.skipAfter ?: -1,
            adFormatId = dto?.adFormatId ?: emptyList(),
            gamCustomParams = dto?.customParams?.map {
                GamCustomParams(
                    key = it.key ?: "",
                    type = it.type ?: -1,
                    value = it.value ?: ""
                )
            } ?: emptyList()
        )
    }

    /**
     * Delegates unchanged and is used for the Admob interstitial and native slots.
     */
    private fun mapPlatform(dto: PlatformConfigurationsDto?): PlatformConfigurations {
        return mapPlatformConfigurations(dto)
    }
    /**
     * Switches to ioDispatcher for the whole mapping and suspends the caller until the result is
     * built.
     */
    suspend fun map(
        configDto: ConfigDto,
        ioDispatcher: CoroutineDispatcher
    ): Result2<ConfigResponse> = withContext(ioDispatcher) {

        try {

            // A null result still yields a success in which every field holds its default.
            val resultDto = configDto.result

            val share = resultDto?.share ?: ""
            val download = resultDto?.download ?: ""
            // Missing boolean flags here and below default to false, so absent settings read as
            // off.
            val inviteOnlyCreation = resultDto?.inviteOnlyCreation ?: false

            val dmEnable = resultDto?.dmEnable ?: false
            val partialUgcEnabled = resultDto?.partialUgcEnabled ?: false
            val ugcEnabled = resultDto?.ugcEnabled ?: false
            val like = resultDto?.like ?: false
            val comment = resultDto?.comment ?: false

            // When ads is null, both the Admob and GAM sections are built entirely from defaults.
            val adsResultData = resultDto?.ads

            val admob = AdmobData(
                bannerAds = mapBannerAds(adsResultData?.admob?.bannerAds),
                interstitialAds = mapPlatform(adsResultData?.admob?.interstitialAds),
                nativeAds = mapPlatform(adsResultData?.admob?.nativeAds)
            )

            val gam = GamData(
                bannerAds = mapBannerAds(adsResultData?.gam?.bannerAds),
                nativeAds = mapGamNative(adsResultData?.gam?.nativeAds)
            )

            val adsData = AdsData(
                admob = admob,
                gam = gam
            )

            // A present rewards block has its nulls replaced with false; an absent block falls
            // back to the Rewards no-argument constructor.
            val rewards = resultDto?.rewards?.let {
                Rewards(
                    enable = it.enable ?: false,
                    showOnDiscover = it.showOnDiscover ?: false
                )
            } ?: Rewards()

            // Definitions keep server order, and their missing counts and points default to 0.
            val rewardDefinitions = resultDto?.rewardDefinition?.map {
                RewardDefinition(
                    event = it.event ?: "",
                    userType = it.userType ?: "",
                    eventCount = it.eventCount ?: 0,
                    pointsEarned = it.pointsEarned ?: 0,
                    prevEventCount = it.prevEventCount ?: 0,
                    prevPointsEarned = it.prevPointsEarned ?: 0
                )
            } ?: emptyList()

            // The DTO's enable field feeds the domain's enabled field.
            val verifiedProfiles = resultDto?.verifiedProfiles?.let {
                VerifiedProfiles(
                    enabled = it.enable ?: false
                )
            } ?: VerifiedProfiles()

            val response = ConfigResponse(
                configResultData = ConfigResultData(
                    adsData = adsData,
                    download = download,
                    share = share,
                    inviteOnlyCreation = inviteOnlyCreation,
                    rewards = rewards,
                    rewardDefinition = rewardDefinitions,
                    dmEnable = dmEnable,
                    partialUgcEnabled = partialUgcEnabled,
                    ugcEnabled = ugcEnabled,
                    like = like,
                    comment = comment,
                    verifiedProfiles = verifiedProfiles
                )
            ).apply {
                // Status values come from the top-level DTO rather than from result, so they are
                // copied even when result is null.
                statusMessage = configDto.statusMessage
                statusCode = configDto.statusCode
                status = configDto.status
            }
            Result2.success(response)
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}
