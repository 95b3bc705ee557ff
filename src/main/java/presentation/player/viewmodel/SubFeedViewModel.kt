/*
 * Exposes eight use-case calls (a download, a like list, videos by product, the sub-feed, a user
 * follow, video details and two event actions) as UI result states. Every method follows one
 * pattern: it creates a new MutableStateFlow, sets a starting state, launches a coroutine in
 * viewModelScope that collects the use case's Result2 stream and maps Success and Failure onto the
 * matching result type, then returns the flow at once. Calls share no state: each one owns its
 * flow and coroutine, and viewModelScope cancels those coroutines when the ViewModel is cleared.
 */
package presentation.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.result.HomeFeedResult
import app.feed.result.LikeListResult
import app.result.Result2
import app.result3.DownloadResult
import app.result3.UserFollowResult
import app.result3.VideoUserEventResult
import app.usecase.DownloadServiceUseCase
import app.usecase.event.EventActionUseCase
import app.usecase.ProductEventUseCase
import app.usecase.SubFeedUseCase
import app.usecase.VideoDetailUseCase
import app.usecase.VideoLikeListUseCase
import app.usecase.ProductVideoByIdUseCase as VideosByProductIdUseCase
import app.usecase.profile.UserFollowUseCase
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.productById.VideoByProductIdRequest
import com.miriria.domain.entities.feed.report.VideoDetailParams
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.subFeed.SubFeedParams
import com.miriria.domain.entities.utils.DownloadFileRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The injected use cases are only read, one per public method, and are never swapped after
 * construction.
 */
class SubFeedViewModel(
    private val subFeedUseCase: SubFeedUseCase,
    private val videoLikeListUseCase: VideoLikeListUseCase,
    private val eventActionUseCase: EventActionUseCase,
    private val downloadServiceUseCase: DownloadServiceUseCase,
    private val userFollowUseCase: UserFollowUseCase,
    private val productEventUseCase: ProductEventUseCase,
    private val videoDetailUseCase: VideoDetailUseCase,
    private val videosByProductIdUseCase: VideosByProductIdUseCase,
) : ViewModel() {

    /**
     * The returned flow is mutable, so a caller can also write states into it. The coroutine still
     * overwrites that value on each upstream result.
     */
    fun downloadVideo(request: DownloadFileRequest): MutableStateFlow<DownloadResult> {
        val resultFlow = MutableStateFlow<DownloadResult>(DownloadResult.Loading)
        // This replaces the Loading value given to the constructor before the flow is returned, so
        // a collector's first value here is Idle. getUserFollow, productEvent and userEvent start
        // the same way.
        resultFlow.value = DownloadResult.Idle
        // launch does not wait for the work to finish, so this method returns before the use case
        // emits anything.
        viewModelScope.launch {
            // Each Result2 overwrites the single StateFlow value. If a Success is followed quickly
            // by a Failure, a slow collector may see only the Failure. A result equal to the
            // current value is not re-emitted.
            downloadServiceUseCase.execute(request).collect { result ->
                when (result) {
                    is Result2.Success -> resultFlow.value = DownloadResult.Success(result.value)
                    is Result2.Failure -> resultFlow.value = DownloadResult.Failure(result.exception)
                }
            }
        }
        // Each call returns a distinct flow, so two calls with the same request start two
        // independent collections.
        return resultFlow
    }

    fun getLikeByUser(request: VideosLikeRequest): MutableStateFlow<LikeListResult> {
        val resultFlow = MutableStateFlow<LikeListResult>(LikeListResult.Idle)
        // Unlike downloadVideo, the visible starting state here is Loading, which lasts until the
        // first upstream result arrives.
        resultFlow.value = LikeListResult.Loading
        viewModelScope.launch {
            videoLikeListUseCase.execute(request).collect { result ->
                when (result) {
                    is Result2.Success -> resultFlow.value = LikeListResult.Success(result.value)
                    is Result2.Failure -> resultFlow.value = LikeListResult.Failure(result.exception)
                }
            }
        }
        return resultFlow
    }

    /**
     * This maps to the same HomeFeedResult type as getSubFeedVideo, so one renderer can handle
     * either source.
     */
    fun getProductVideoById(request: VideoByProductIdRequest): MutableStateFlow<HomeFeedResult> {
        val resultFlow = MutableStateFlow<HomeFeedResult>(HomeFeedResult.Idle)
        resultFlow.value = HomeFeedResult.Loading
        viewModelScope.launch {
            // The use case is imported under an alias, so this property refers to
            // ProductVideoByIdUseCase.
            videosByProductIdUseCase.execute(request).collect { result ->
                when (result) {
                    is Result2.Success -> resultFlow.value = HomeFeedResult.Success(result.value)
                    is Result2.Failure -> resultFlow.value = HomeFeedResult.Failure(result.exception)
                }
            }
        }
        return resultFlow
    }

    fun getSubFeedVideo(params: SubFeedParams): MutableStateFlow<HomeFeedResult> {
        val resultFlow = MutableStateFlow<HomeFeedResult>(HomeFeedResult.Idle)
        resultFlow.value = HomeFeedResult.Loading
        viewModelScope.launch {
            // A Failure does not end collection. Later results from the same stream still replace
            // it.
            subFeedUseCase.execute(params).collect { result ->
                when (result) {
                    is Result2.Success -> resultFlow.value = HomeFeedResult.Success(result.value)
                    is Result2.Failure -> resultFlow.value = HomeFeedResult.Failure(result.exception)
                }
            }
        }
        return resultFlow
    }

    /**
     * The starting state is set as in downloadVideo, so collectors first see Idle rather than
     * Loading.
     */
    fun getUserFollow(userFollowReqDto: UserFollowReqDto): MutableStateFlow<UserFollowResult> {
        val resultFlow = MutableStateFlow<UserFollowResult>(UserFollowResult.Loading)
        resultFlow.value = UserFollowResult.Idle
        viewModelScope.launch {
            userFollowUseCase.execute(userFollowReqDto).collect { result ->
                when (result) {
                    is Result2.Success -> resultFlow.value = UserFollowResult.Success(result.value)
                    is Result2.Failure -> resultFlow.value = UserFollowResult.Failure(result.exception)
                }
            }
        }
        return resultFlow
    }

    /**
     * The result type is fully qualified because the imported Result2 name refers to the
     * app.result Result2 used for the upstream results.
     */
    fun getVideoDetails(request: VideoDetailParams): MutableStateFlow<app.result3.Result2> {
        val resultFlow = MutableStateFlow<app.result3.Result2>(app.result3.Result2.Idle)
        resultFlow.value = app.result3.Result2.Loading
        viewModelScope.launch {
            // The inner Result2 checks refer to the imported upstream type. The assignments build
            // the app.result3 type.
            videoDetailUseCase.execute(request).collect { result ->
                when (result) {
                    is Result2.Success -> resultFlow.value = app.result3.Result2.Success(result.value)
                    is Result2.Failure -> resultFlow.value = app.result3.Result2.Failure(result.exception)
                }
            }
        }
        return resultFlow
    }


    /**
     * productEvent and userEvent both produce VideoUserEventResult, but they use different request
     * types and use cases.
     */
    fun productEvent(request: ProductEventRequest): MutableStateFlow<VideoUserEventResult> {
        val resultFlow = MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Loading)
        resultFlow.value = VideoUserEventResult.Idle
        viewModelScope.launch {
            productEventUseCase.execute(request).collect { result ->
                when (result) {
                    is Result2.Success -> resultFlow.value = VideoUserEventResult.Success(result.value)
                    is Result2.Failure -> resultFlow.value = VideoUserEventResult.Failure(result.exception)
                }
            }
        }
        return resultFlow
    }
    /**
     * This mirrors productEvent, including Idle as the first observable state, but it sends a
     * VideoEventByUserReq through eventActionUseCase.
     */
    fun userEvent(request: VideoEventByUserReq): MutableStateFlow<VideoUserEventResult> {
        val resultFlow = MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Loading)
        resultFlow.value = VideoUserEventResult.Idle
        viewModelScope.launch {
            eventActionUseCase.execute(request).collect { result ->
                when (result) {
                    is Result2.Success -> resultFlow.value = VideoUserEventResult.Success(result.value)
                    is Result2.Failure -> resultFlow.value = VideoUserEventResult.Failure(result.exception)
                }
            }
        }
        return resultFlow
    }
}
