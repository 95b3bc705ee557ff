/*
 * Declares the discover queries. Each takes one DiscoverRequest and answers with a Result2.
 * Several come in two forms: one parsed into a domain type, and an InString variant that answers
 * with a String.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.discover.AllCategories
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.allVideo.AllVideoInfo
import com.miriria.domain.entities.discover.challenges.DiscoverChallenges
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagInfo
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsData

/**
 * The discover data source, as app.discover2.DiscoverRepositoryImpl implements it and the
 * app.usecase.discover use cases call it.
 */
interface DiscoverRepository {
    /**
     * String form of getHashtagSearch; the two share the same request.
     */
    suspend fun getHashtagSearchInString(request: DiscoverRequest): Result2<String>
    suspend fun getHashtagSearch(request: DiscoverRequest): Result2<DiscoverHashtagInfo>
    /**
     * Fresh arrivals, profile, category videos and categories all answer with DiscoverInfo, so
     * callers handle one shape for these lists.
     */
    suspend fun getFreshArrival(request: DiscoverRequest): Result2<DiscoverInfo>
    /**
     * Challenge search and the challenge list both answer with DiscoverChallenges.
     */
    suspend fun getChallengesSearch(request: DiscoverRequest): Result2<DiscoverChallenges>
    suspend fun getAllCategories(request: DiscoverRequest): Result2<AllCategories>
    suspend fun getSounds(request: DiscoverRequest): Result2<DiscoverSoundsData>
    suspend fun getProfile(request: DiscoverRequest): Result2<DiscoverInfo>
    suspend fun getCategoryWiseVideo(request: DiscoverRequest): Result2<DiscoverInfo>
    suspend fun getCategories(request: DiscoverRequest): Result2<DiscoverInfo>
    /**
     * String form of getAllVideos, which answers with AllVideoInfo.
     */
    suspend fun getAllVideosInString(request: DiscoverRequest): Result2<String>
    suspend fun getChallenges(request: DiscoverRequest): Result2<DiscoverChallenges>
    suspend fun getAllVideos(request: DiscoverRequest): Result2<AllVideoInfo>
    /**
     * String form of getChallengesSearch.
     */
    suspend fun getChallengesSearchInString(request: DiscoverRequest): Result2<String>
    /**
     * String form of getProfile.
     */
    suspend fun getProfileInString(request: DiscoverRequest): Result2<String>
    /**
     * Answers with the same DiscoverHashtagInfo type as getHashtagSearch.
     */
    suspend fun getHashtag(request: DiscoverRequest): Result2<DiscoverHashtagInfo>
}
