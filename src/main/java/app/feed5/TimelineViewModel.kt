/*
 * Runs each screen's data request and exposes its progress as a state flow. Every public fetch
 * method follows the same pattern: create a new MutableStateFlow, set it to a loading value,
 * launch the matching use case's flow in viewModelScope, and feed each result into a private
 * FlowCollector. That collector turns a Result2 success or failure into the screen's own state
 * type. No state is shared between calls, so every call returns its own flow and starts its own
 * request. Work that is still running is cancelled with viewModelScope when the ViewModel is
 * cleared.
 */
package app.feed5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.VideoDetailResult
import app.result3.VideoUserEventResult
import app.feed.result.LikeListResult
import app.sdk.SuspendUseCase
import app.usecase.DownloadServiceUseCase
import app.usecase.event.EventActionUseCase
import app.usecase.FeedUseCase
import app.usecase.FeedVideoUseCase
import app.usecase.HashtagFeedUseCase
import app.usecase.ProductEventUseCase
import app.usecase.ProductVideoByIdUseCase
import app.usecase.ProductVideoUseCase
import app.usecase.TimelineVideoUseCase
import app.usecase.VideoDetailUseCase
import app.usecase.VideoLikeListUseCase
import app.usecase.discover.AllVideosUseCase
import app.usecase.discover.CategoryWiseVideoUseCase
import app.usecase.discover.FreshArrivalUseCase
import app.usecase.profile.TimelineVideoListUseCase
import app.usecase.profile.UserFollowUseCase
import com.miriria.domain.entities.challengeDetail.ChallengeDetailList
import com.miriria.domain.entities.challengeDetail.ChallengeDetailParams
import com.miriria.domain.entities.curation.WidgetDetailResponse
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.allVideo.AllVideoInfo
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.feed.event.VideoUserEvent
import com.miriria.domain.entities.feed.like.VideoLikeList
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.productById.VideoByProductIdRequest
import com.miriria.domain.entities.feed.report.VideoDetailParams
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import com.miriria.domain.entities.notification.NotificationDetail
import com.miriria.domain.entities.profile.ProfileParams
import com.miriria.domain.entities.profile.TimelineProfileParams
import com.miriria.domain.entities.profile.TimelineVideoList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.ChallengeDetailState
import state.DiscoverState
import state.HomeFeedState
import viewstate.SearchState
import state.WidgetDetailState

/**
 * ViewModel for timeline/profile screens
 *
 * Manages state for user videos, timelines, and video detail screens.
 */
class TimelineViewModel(
    private val userVideoUseCase: TimelineVideoUseCase,
    private val challengeDetailUseCase: SuspendUseCase<ChallengeDetailParams, Flow<Result2<ChallengeDetailList>>>,
    private val hashtagDetailUseCase: HashtagFeedUseCase,
    private val freshArrivalUseCase: FreshArrivalUseCase,
    private val allVideoUseCase: AllVideosUseCase,
    private val widgetUseCase: CategoryWiseVideoUseCase,
    private val videoDetailUseCase: VideoDetailUseCase,
    private val videoLikeUseCase: VideoLikeListUseCase,
    private val memoryCacheHolder: DownloadServiceUseCase,
    private val metaInfoUseCase: EventActionUseCase,
    private val feedUseCase: FeedUseCase,
    private val profileUseCase: UserFollowUseCase,
    private val userEventsUseCase: TimelineVideoListUseCase,
    private val productVideoUseCase: ProductVideoUseCase,
    private val productEventUseCase: ProductEventUseCase,
    private val timelineVideoUseCase: ProductVideoByIdUseCase,
    private val videosUseCase: FeedVideoUseCase,
) : ViewModel() {

    /**
     * Convert a timeline video page into a home feed page built from each entry's metakey data
     */
    private fun toHomeFeed(timelineVideos: TimelineVideoList): HomeFeed {
        // Keeps entry order and takes one metakeyData per entry. For example, a page of 3 entries
        // gives a list of 3 videos, and an empty data list gives an empty listVideo.
        val videos = timelineVideos.data.mapTo(ArrayList()) { it.metakeyData }
        // Page, perPage and total are copied unchanged, so paging fields still describe the
        // timeline page even though the item type differs.
        return HomeFeed(
            page = timelineVideos.page,
            perPage = timelineVideos.perPage,
            total = timelineVideos.total,
            listVideo = videos,
        )
    }

    /**
     * Fetch user events videos (timeline)
     */
    fun getUserEventsVideo(params: TimelineProfileParams): MutableStateFlow<HomeFeedState> {
        // MutableStateFlow needs an initial value. Empty is replaced by Loading on the next line,
        // before the flow is returned, so a caller first sees Loading.
        val stateFlow = MutableStateFlow<HomeFeedState>(HomeFeedState.Empty)
        stateFlow.value = HomeFeedState.Loading

        // Inner collector, because the success mapping goes through toHomeFeed on this ViewModel.
        val collector = TimelineVideoCollector(stateFlow)
        // launch returns at once and the result arrives later through the collector. If the use
        // case flow completes without emitting, the state stays at Loading.
        viewModelScope.launch {
            // Every emission overwrites the state, so with several emissions the last one is what
            // observers keep.
            userEventsUseCase.execute(params).collect(collector)
        }

        // Returned before the request has finished. Calling this twice starts two independent
        // requests with two separate flows.
        return stateFlow
    }

    /**
     * Fetch user videos
     */
    fun getUserVideo(params: ProfileParams): MutableStateFlow<HomeFeedState> {
        // Same pattern as getUserEventsVideo, but userVideoUseCase already yields HomeFeed pages,
        // so no conversion step is needed.
        val stateFlow = MutableStateFlow<HomeFeedState>(HomeFeedState.Empty)
        stateFlow.value = HomeFeedState.Loading

        // Writes HomeFeedState.Success or Failure into this call's flow only.
        val collector = UserVideoCollector(stateFlow)
        viewModelScope.launch {
            userVideoUseCase.execute(params).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch video details
     */
    fun getVideoDetails(params: VideoDetailParams): MutableStateFlow<VideoDetailResult> {
        // Starts at Empty and moves straight to Loading, so observers first see Loading.
        val stateFlow = MutableStateFlow<VideoDetailResult>(VideoDetailResult.Empty)
        stateFlow.value = VideoDetailResult.Loading

        // The use case result here is a NotificationDetail, which the collector wraps in
        // VideoDetailResult.
        val collector = VideoDetailCollector(stateFlow)
        viewModelScope.launch {
            videoDetailUseCase.execute(params).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch the users who liked videos
     */
    fun getVideoLikeByUser(request: VideosLikeRequest): MutableStateFlow<LikeListResult> {
        // Unlike the feed methods, this state type starts at Idle rather than Empty; it is still
        // moved to Loading before being returned.
        val stateFlow = MutableStateFlow<LikeListResult>(LikeListResult.Idle)
        stateFlow.value = LikeListResult.Loading

        // Maps the VideoLikeList result into LikeListResult.Success or Failure.
        val collector = LikeListCollector(stateFlow)
        viewModelScope.launch {
            videoLikeUseCase.execute(request).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch feed videos
     */
    fun getVideos(params: FeedParams): MutableStateFlow<HomeFeedState> {
        // Same as the other HomeFeed methods, with videosUseCase as the source.
        val stateFlow = MutableStateFlow<HomeFeedState>(HomeFeedState.Empty)
        stateFlow.value = HomeFeedState.Loading

        // VideosCollector marks a success with the same true flag as every other HomeFeed
        // collector here.
        val collector = VideosCollector(stateFlow)
        viewModelScope.launch {
            videosUseCase.execute(params).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch product event (events on product/video)
     */
    fun productEvent(request: ProductEventRequest): MutableStateFlow<VideoUserEventResult> {
        // Initial value is Idle, replaced by Loading before the caller gets the flow.
        val stateFlow = MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Idle)
        stateFlow.value = VideoUserEventResult.Loading

        // Wraps the VideoUserEvent result from productEventUseCase into VideoUserEventResult.
        val collector = ProductEventCollector(stateFlow)
        viewModelScope.launch {
            productEventUseCase.execute(request).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch all videos (generic)
     */
    fun getAllVideo(request: DiscoverRequest): MutableStateFlow<SearchState> {
        // Takes the same DiscoverRequest type as getFreshArrivalVideo but yields SearchState
        // rather than DiscoverState.
        val stateFlow = MutableStateFlow<SearchState>(SearchState.Empty)
        stateFlow.value = SearchState.Loading

        // The use case payload is nullable, and AllVideoCollector passes it through without a null
        // check.
        val collector = AllVideoCollector(stateFlow)
        viewModelScope.launch {
            allVideoUseCase.execute(request).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch challenge detail videos
     */
    fun getChallengeDetailVideo(params: ChallengeDetailParams): MutableStateFlow<ChallengeDetailState> {
        // challengeDetailUseCase is typed as a generic SuspendUseCase, so execute is called
        // through that interface.
        val stateFlow = MutableStateFlow<ChallengeDetailState>(ChallengeDetailState.Empty)
        stateFlow.value = ChallengeDetailState.Loading

        // Wraps the ChallengeDetailList into ChallengeDetailState.
        val collector = ChallengeDetailCollector(stateFlow)
        viewModelScope.launch {
            challengeDetailUseCase.execute(params).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch curation data
     */
    fun getCurationDataById(params: WidgetParams): MutableStateFlow<WidgetDetailState> {
        // The source is feedUseCase called with WidgetParams, and its WidgetDetailResponse becomes
        // WidgetDetailState.
        val stateFlow = MutableStateFlow<WidgetDetailState>(WidgetDetailState.Empty)
        stateFlow.value = WidgetDetailState.Loading

        // Success and failure both end in WidgetDetailState; no retry happens here.
        val collector = WidgetDetailCollector(stateFlow)
        viewModelScope.launch {
            feedUseCase.execute(params).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch fresh arrival videos
     */
    fun getFreshArrivalVideo(request: DiscoverRequest): MutableStateFlow<DiscoverState> {
        // Takes the same request type as getAllVideo but fills DiscoverState through
        // DiscoverCollector.
        val stateFlow = MutableStateFlow<DiscoverState>(DiscoverState.Empty)
        stateFlow.value = DiscoverState.Loading

        // A null DiscoverInfo inside a success still becomes DiscoverState.Success.
        val collector = DiscoverCollector(stateFlow)
        viewModelScope.launch {
            freshArrivalUseCase.execute(request).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch hashtag detail videos
     */
    fun getHashtagDetailVideo(params: HashtagParams): MutableStateFlow<HomeFeedState> {
        // Hashtag results are already HomeFeed pages and land in the same HomeFeedState shape as
        // the other feeds.
        val stateFlow = MutableStateFlow<HomeFeedState>(HomeFeedState.Empty)
        stateFlow.value = HomeFeedState.Loading

        // Uses the same mapping as the other HomeFeed collectors.
        val collector = HashtagFeedCollector(stateFlow)
        viewModelScope.launch {
            hashtagDetailUseCase.execute(params).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch meta info
     */
    fun getMetaInfo(request: MetaInfoRequest): MutableStateFlow<HomeFeedState> {
        // Takes a MetaInfoRequest, but the source is productVideoUseCase and the result is a
        // HomeFeedState.
        val stateFlow = MutableStateFlow<HomeFeedState>(HomeFeedState.Empty)
        stateFlow.value = HomeFeedState.Loading

        // MetaInfoCollector maps results in the same way as VideosCollector.
        val collector = MetaInfoCollector(stateFlow)
        viewModelScope.launch {
            productVideoUseCase.execute(request).collect(collector)
        }

        return stateFlow
    }

    /**
     * Fetch product video by ID
     */
    fun getProductVideoById(request: VideoByProductIdRequest): MutableStateFlow<HomeFeedState> {
        // The source here is the field timelineVideoUseCase, which is a ProductVideoByIdUseCase.
        val stateFlow = MutableStateFlow<HomeFeedState>(HomeFeedState.Empty)
        stateFlow.value = HomeFeedState.Loading

        // Maps the HomeFeed page into HomeFeedState like the other feed methods.
        val collector = ProductVideoCollector(stateFlow)
        viewModelScope.launch {
            timelineVideoUseCase.execute(request).collect(collector)
        }

        return stateFlow
    }

    // MARK: - Collector Classes

    private class VideosCollector(
        private val state: MutableStateFlow<HomeFeedState>,
    ) : FlowCollector<Result2<HomeFeed>> {
        /**
         * Each emitted result replaces the current state, so only the latest outcome stays
         * visible.
         */
        override suspend fun emit(value: Result2<HomeFeed>) {
            when (value) {
                is Result2.Success -> state.value = HomeFeedState.Success(value.value, true)
                is Result2.Failure -> state.value = HomeFeedState.Failure(value.exception)
            }
        }
    }

    /**
     * Mapping is identical to VideosCollector and is kept as its own type per request.
     */
    private class MetaInfoCollector(
        private val state: MutableStateFlow<HomeFeedState>,
    ) : FlowCollector<Result2<HomeFeed>> {
        /**
         * The failure branch keeps the exception so the screen can act on it.
         */
        override suspend fun emit(value: Result2<HomeFeed>) {
            when (value) {
                is Result2.Success -> state.value = HomeFeedState.Success(value.value, true)
                is Result2.Failure -> state.value = HomeFeedState.Failure(value.exception)
            }
        }
    }

    /**
     * Used by getUserVideo, and writes only into the flow given at construction.
     */
    private class UserVideoCollector(
        private val state: MutableStateFlow<HomeFeedState>,
    ) : FlowCollector<Result2<HomeFeed>> {
        /**
         * The success branch passes the HomeFeed through unchanged with the true flag.
         */
        override suspend fun emit(value: Result2<HomeFeed>) {
            when (value) {
                is Result2.Success -> state.value = HomeFeedState.Success(value.value, true)
                is Result2.Failure -> state.value = HomeFeedState.Failure(value.exception)
            }
        }
    }

    /**
     * Used by getProductVideoById.
     */
    private class ProductVideoCollector(
        private val state: MutableStateFlow<HomeFeedState>,
    ) : FlowCollector<Result2<HomeFeed>> {
        /**
         * Same two-branch mapping as the other HomeFeed collectors.
         */
        override suspend fun emit(value: Result2<HomeFeed>) {
            when (value) {
                is Result2.Success -> state.value = HomeFeedState.Success(value.value, true)
                is Result2.Failure -> state.value = HomeFeedState.Failure(value.exception)
            }
        }
    }

    /**
     * Used by getHashtagDetailVideo.
     */
    private class HashtagFeedCollector(
        private val state: MutableStateFlow<HomeFeedState>,
    ) : FlowCollector<Result2<HomeFeed>> {
        /**
         * Every emission overwrites the state.
         */
        override suspend fun emit(value: Result2<HomeFeed>) {
            when (value) {
                is Result2.Success -> state.value = HomeFeedState.Success(value.value, true)
                is Result2.Failure -> state.value = HomeFeedState.Failure(value.exception)
            }
        }
    }

    /**
     * Declared inner rather than nested so it can call toHomeFeed, which means it holds a
     * reference to the enclosing ViewModel.
     */
    private inner class TimelineVideoCollector(
        private val state: MutableStateFlow<HomeFeedState>,
    ) : FlowCollector<Result2<TimelineVideoList>> {
        /**
         * A success is converted from TimelineVideoList to HomeFeed before it is wrapped, so
         * timeline screens share the HomeFeedState type.
         */
        override suspend fun emit(value: Result2<TimelineVideoList>) {
            when (value) {
                is Result2.Success -> state.value = HomeFeedState.Success(
                    toHomeFeed(value.value),
                    true
                )
                is Result2.Failure -> state.value = HomeFeedState.Failure(value.exception)
            }
        }
    }

    /**
     * The payload type is nullable DiscoverInfo.
     */
    private class DiscoverCollector(
        private val state: MutableStateFlow<DiscoverState>,
    ) : FlowCollector<Result2<DiscoverInfo?>> {
        /**
         * A success carrying null is still wrapped as DiscoverState.Success(null), so observers
         * must handle a null payload.
         */
        override suspend fun emit(value: Result2<DiscoverInfo?>) {
            when (value) {
                is Result2.Success -> state.value = DiscoverState.Success(value.value)
                is Result2.Failure -> state.value = DiscoverState.Failure(value.exception)
            }
        }
    }

    /**
     * The payload type is nullable AllVideoInfo.
     */
    private class AllVideoCollector(
        private val state: MutableStateFlow<SearchState>,
    ) : FlowCollector<Result2<AllVideoInfo?>> {
        /**
         * As in DiscoverCollector, a null success value passes straight into SearchState.Success.
         */
        override suspend fun emit(value: Result2<AllVideoInfo?>) {
            when (value) {
                is Result2.Success -> state.value = SearchState.Success(value.value)
                is Result2.Failure -> state.value = SearchState.Failure(value.exception)
            }
        }
    }

    /**
     * Used by getChallengeDetailVideo.
     */
    private class ChallengeDetailCollector(
        private val state: MutableStateFlow<ChallengeDetailState>,
    ) : FlowCollector<Result2<ChallengeDetailList>> {
        /**
         * The payload is not nullable here, so a success always carries a ChallengeDetailList.
         */
        override suspend fun emit(value: Result2<ChallengeDetailList>) {
            when (value) {
                is Result2.Success -> state.value = ChallengeDetailState.Success(value.value)
                is Result2.Failure -> state.value = ChallengeDetailState.Failure(value.exception)
            }
        }
    }

    /**
     * Used by getCurationDataById.
     */
    private class WidgetDetailCollector(
        private val state: MutableStateFlow<WidgetDetailState>,
    ) : FlowCollector<Result2<WidgetDetailResponse>> {
        /**
         * Wraps the WidgetDetailResponse as-is.
         */
        override suspend fun emit(value: Result2<WidgetDetailResponse>) {
            when (value) {
                is Result2.Success -> state.value = WidgetDetailState.Success(value.value)
                is Result2.Failure -> state.value = WidgetDetailState.Failure(value.exception)
            }
        }
    }

    /**
     * The input is a NotificationDetail while the output is a VideoDetailResult.
     */
    private class VideoDetailCollector(
        private val state: MutableStateFlow<VideoDetailResult>,
    ) : FlowCollector<Result2<NotificationDetail>> {
        /**
         * The success value is wrapped without any conversion.
         */
        override suspend fun emit(value: Result2<NotificationDetail>) {
            when (value) {
                is Result2.Success -> state.value = VideoDetailResult.Success(value.value)
                is Result2.Failure -> state.value = VideoDetailResult.Failure(value.exception)
            }
        }
    }

    /**
     * Used by getVideoLikeByUser, whose flow started at Idle.
     */
    private class LikeListCollector(
        private val state: MutableStateFlow<LikeListResult>,
    ) : FlowCollector<Result2<VideoLikeList>> {
        /**
         * Once a result arrives, the state moves from Loading to Success or Failure.
         */
        override suspend fun emit(value: Result2<VideoLikeList>) {
            when (value) {
                is Result2.Success -> state.value = LikeListResult.Success(value.value)
                is Result2.Failure -> state.value = LikeListResult.Failure(value.exception)
            }
        }
    }

    /**
     * Used by productEvent.
     */
    private class ProductEventCollector(
        private val state: MutableStateFlow<VideoUserEventResult>,
    ) : FlowCollector<Result2<VideoUserEvent>> {
        /**
         * Each emission replaces the previous VideoUserEventResult.
         */
        override suspend fun emit(value: Result2<VideoUserEvent>) {
            when (value) {
                is Result2.Success -> state.value = VideoUserEventResult.Success(value.value)
                is Result2.Failure -> state.value = VideoUserEventResult.Failure(value.exception)
            }
        }
    }
}
