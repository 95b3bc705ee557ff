/*
 * Turns the results of many feed, video, follow, block and event use cases into screen states held
 * in MutableStateFlow objects. Most request methods follow one path: they build a fresh flow and
 * replace its constructor value before returning it. They then launch a coroutine in
 * viewModelScope that collects the use case and writes Success or Failure for every emission. The
 * suspend methods call their use case in the caller's own coroutine, because viewModelScope.run
 * only uses the scope as a receiver and launches nothing. The only mutable state shared across
 * calls is userEventResults, which userEvent updates alongside its own per-call flow.
 */
package app.feed5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.FeedData
import app.feed.FollowingFeedData
import app.feed.result.LikeListResult
import app.result.Result2 as Result
import app.result3.BaseResponseResult
import app.result3.DownloadResult
import app.result3.Result2
import app.result3.UserFollowResult
import app.result3.VideoUserEventResult
import app.usecase.BlockedUserListUseCase
import app.usecase.CarouselFeedUseCase
import app.usecase.ClientTokenVerifyUseCase
import app.usecase.FeedVideoUseCase
import app.usecase.MetaIdsUseCase
import app.usecase.TopProfileUseCase
import app.usecase.VideoDetailUseCase
import app.usecase.analytics.AnalyticsEventUseCase
import app.usecase.comment.PostCommentUseCase
import app.usecase.DownloadServiceUseCase
import app.usecase.event.EventActionUseCase
import app.usecase.ProductEventUseCase
import app.usecase.feedsource.ClearFeedUseCase
import app.usecase.feedsource.LocalFeedSource
import app.usecase.feedsource.ReadStatusRepository
import app.usecase.feedsource.ReadStatusUseCase
import app.usecase.feedsource.VideoLikeUseCase
import app.usecase.FollowingFeedUseCase
import app.usecase.VideoLikeListUseCase
import app.analytics3.AnalyticsMapper as ResponseMapper
import profile.SaveBlockedByUserIdListUseCase as PreloadStepTask
import app.usecase.profile.SaveBlockUserIdListUseCase
import app.usecase.profile.UserFollowUseCase
import app.usecase.repost.CheckRepostSource
import app.usecase.repost.RepostVideoUseCase
import com.app.usecase.user.SaveAccessTokenUseCase as SaveAccessTokenUseCaseRunner
import com.app.usecase.user.SaveCreatorCoachMarkUseCase as SaveCreatorCoachMarkUseCaseRunner
import com.app.usecase.user.SaveSwipeCoachMarkUseCase as SaveSwipeCoachMarkUseCaseRunner
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.creator.CheckRepostVideoParams
import com.miriria.domain.entities.creator.upload.UploadVideoParams
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.MetaIdsReqDto
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.report.VideoDetailParams
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.utils.DownloadFileRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.BlockedUsersState
import state.FeedState
import state.HomeFeedState
import metaids.MetaIdsState
import state.ToggleState

/**
 * Parameter names do not follow the injected types; for example, productEventUseCase holds a
 * MetaIdsUseCase and is what getMetaIds calls. Trace each call by its type before changing or
 * swapping a dependency.
 */
class FeedViewModel(
    private val feedRepository: TopProfileUseCase,
    private val homeFeedUseCase: FeedVideoUseCase,
    private val analyticsUseCase: VideoLikeListUseCase,
    private val availableReadUseCase: DownloadServiceUseCase,
    private val checkRepostUseCase: EventActionUseCase,
    private val downloadUseCase: PostCommentUseCase,
    private val userEventUseCase: ClientTokenVerifyUseCase,
    private val blockedUserUseCase: SaveAccessTokenUseCaseRunner,
    private val metaIdsUseCase: SaveUserDataUseCaseRunner,
    private val localFeedUseCase: ResponseMapper,
    private val blockedUserListUseCase: BlockedUserListUseCase,
    private val saveBlockUseCase: SaveBlockUserIdListUseCase,
    private val saveBlockedUserUseCase: PreloadStepTask,
    private val remoteFeedUseCase: SaveSwipeCoachMarkUseCaseRunner,
    private val videoDetailsUseCase: SaveCreatorCoachMarkUseCaseRunner,
    private val userFollowUseCase: UserFollowUseCase,
    private val productEventUseCase: MetaIdsUseCase,
    private val readStatusRepository: ReadStatusRepository,
    private val localFeedSource: LocalFeedSource,
    private val videoLikeUseCase: VideoLikeUseCase,
    private val readStatusUseCase: ReadStatusUseCase,
    private val clearFeedUseCase: ClearFeedUseCase,
    private val repostUseCase: ProductEventUseCase,
    private val videoLikeSource: AnalyticsEventUseCase,
    private val videoDetailsSource: VideoDetailUseCase,
    private val userFollowSource: CarouselFeedUseCase,
    private val repostSource: RepostVideoUseCase,
    private val downloadSource: CheckRepostSource,
    private val feedSource: FollowingFeedUseCase
) : ViewModel() {

    // Returns a new flow whose value is already Disabled when the caller receives it, and nothing
    // later in this method changes that value.
    fun getLocalFollowingFeed(isLocal: Boolean): MutableStateFlow<ToggleState> {
        val _localFollowingFeedFlow = MutableStateFlow<ToggleState>(ToggleState.Enabled)
        _localFollowingFeedFlow.value = ToggleState.Disabled
        viewModelScope.launch {

        }
        return _localFollowingFeedFlow
    }

    // The constructor value Empty is replaced by Loading before the flow is returned, so observers
    // see Loading first. Each emission of the use case then overwrites the value, so a use case
    // that emits several times leaves its last result. Every call starts its own collection, which
    // is cancelled together with viewModelScope when the ViewModel is cleared.
    fun getMetaIds(requestDto: MetaIdsReqDto): MutableStateFlow<MetaIdsState> {
        val metaId = MutableStateFlow<MetaIdsState>(MetaIdsState.Empty)
        metaId.value = MetaIdsState.Loading
        viewModelScope.launch {
            productEventUseCase.execute(requestDto).collect {
                    when (it) {
                        is Result.Success -> {
                            metaId.value = MetaIdsState.Success(it.value)
                        }

                        is Result.Failure -> {
                            metaId.value = MetaIdsState.Failure(it.exception)
                        }
                    }

            }
        }
        return metaId
    }

    // The order is the reverse of getMetaIds: Loading is replaced by Idle, so observers see Idle
    // until the first result arrives, and this method never publishes Loading.
    fun getUserFollow(requestDto: UserFollowReqDto): MutableStateFlow<UserFollowResult> {
        val state = MutableStateFlow<UserFollowResult>(UserFollowResult.Loading)
        state.value = UserFollowResult.Idle
        viewModelScope.launch {
            userFollowUseCase.execute(requestDto).collect {
                when (it) {
                    is Result.Success -> {
                        state.value = UserFollowResult.Success(it.value)
                    }

                    is Result.Failure -> {
                        state.value = UserFollowResult.Failure(it.exception)
                    }
                }
            }
        }
        return state
    }

    // Result is the import alias for app.result.Result2, which the use case emits, while Result2
    // here is app.result3.Result2, the screen state. The when maps one onto the other.
    fun getVideoDetails(requestParams: VideoDetailParams): MutableStateFlow<Result2> {
        val state = MutableStateFlow<Result2>(Result2.Idle)
        state.value = Result2.Loading
        viewModelScope.launch {
            videoDetailsSource.execute(requestParams).collect {
                when (it) {
                    is Result.Success -> {
                        state.value = Result2.Success(it.value)
                    }

                    is Result.Failure -> {
                        state.value = Result2.Failure(it.exception)
                    }
                }
            }
        }
        return state
    }

    // Follows the getMetaIds pattern, starting at Loading, and maps each emission of
    // analyticsUseCase onto LikeListResult.
    fun getVideoLikeByUser(
        userId: Int,
        providerRequest: VideosLikeRequest
    ): MutableStateFlow<LikeListResult> {
        val stateFlow = MutableStateFlow<LikeListResult>(LikeListResult.Idle)
        stateFlow.value = LikeListResult.Loading
        viewModelScope.launch {
            analyticsUseCase.execute(providerRequest).collect {
                when (it) {
                    is Result.Success -> {
                        stateFlow.value = LikeListResult.Success(it.value)
                    }

                    is Result.Failure -> {
                        stateFlow.value = LikeListResult.Failure(it.exception)
                    }
                }
            }
        }
        return stateFlow
    }

    // isForYou chooses the source. The default true collects homeFeedUseCase and false collects
    // feedSource. The Boolean in Success records which branch produced the data: getVideos(p)
    // yields Success(data, true) and getVideos(p, false) yields Success(data, false). Failures
    // look the same from both sources.
    fun getVideos(
        requestDto: FeedParams,
        isForYou: Boolean = true,
    ): MutableStateFlow<HomeFeedState> {
        val homeFeedFlow = MutableStateFlow<HomeFeedState>(HomeFeedState.Empty)
        homeFeedFlow.value = HomeFeedState.Loading
        viewModelScope.launch {
            if (!isForYou) {
                feedSource.execute(requestDto)
                    .collect {
                        when (it) {
                            is Result.Success -> {
                                homeFeedFlow.value = HomeFeedState.Success(it.value, false)
                            }

                            is Result.Failure -> {
                                homeFeedFlow.value = HomeFeedState.Failure(it.exception)
                            }
                        }

                    }
            } else {
                homeFeedUseCase.execute(requestDto).collect {
                    when (it) {
                        is Result.Success -> {
                            homeFeedFlow.value = HomeFeedState.Success(it.value, true)
                        }

                        is Result.Failure -> {
                            homeFeedFlow.value = HomeFeedState.Failure(it.exception)
                        }
                    }

                }
            }
        }
        return homeFeedFlow
    }

    // For the local case, builds a FeedData from videoUrl with false and the current time in
    // milliseconds, then inserts it through readStatusRepository.
    suspend fun insertFeed(isLocal: Boolean, videoUrl: String) {
        if (isLocal) {
            val feedData = FeedData(0, videoUrl, false, System.currentTimeMillis())
            // run executes the block immediately, so the insert finishes, or throws to the caller,
            // before insertFeed returns.
            viewModelScope.run {
                readStatusRepository.insert(feedData)
            }
        } else {
            // Following-feed entries are built but not stored.
            FollowingFeedData(0, videoUrl, false, System.currentTimeMillis())
            viewModelScope.run {
            }
        }

    }

    // Forwards isDone to videoDetailsUseCase, a SaveCreatorCoachMarkUseCase, and suspends until
    // that call returns.
    suspend fun isDoneCreatorCoachMark(isDone: Boolean) {
        viewModelScope.run {
            videoDetailsUseCase.execute(isDone)
        }
    }

    // Forwards isDone to remoteFeedUseCase, a SaveSwipeCoachMarkUseCase, in the caller's
    // coroutine.
    suspend fun isDoneSwipeCoachMark(isDone: Boolean) {
        viewModelScope.run {
            remoteFeedUseCase.execute(isDone)
        }
    }

    // Loading is replaced by Idle before returning, so the first state observers see is Idle. Each
    // emission from repostUseCase, a ProductEventUseCase, then becomes Success or Failure.
    fun productEvent(providerRequest: ProductEventRequest): MutableStateFlow<VideoUserEventResult> {
        val stateFlow = MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Loading)
        stateFlow.value = VideoUserEventResult.Idle
        viewModelScope.launch {
            repostUseCase.execute(providerRequest).collect {
                when (it) {
                    is Result.Success -> {
                        stateFlow.value = VideoUserEventResult.Success(it.value)
                    }

                    is Result.Failure -> {
                        stateFlow.value = VideoUserEventResult.Failure(it.exception)
                    }
                }
            }
        }

        return stateFlow
    }

    // Starts observers at Loading and maps each emission of repostSource, a RepostVideoUseCase,
    // onto UploadVideoResult.
    fun repostVideo(uploadVideo: UploadVideoParams): MutableStateFlow<UploadVideoResult> {
        val stateFlow = MutableStateFlow<UploadVideoResult>(UploadVideoResult.Idle)
        stateFlow.value = UploadVideoResult.Loading
        viewModelScope.launch {
            repostSource.execute(uploadVideo).collect {
                when (it) {
                    is Result.Success -> {
                        stateFlow.value = UploadVideoResult.Success(it.value)
                    }

                    is Result.Failure -> {
                        stateFlow.value = UploadVideoResult.Failure(it.exception)
                    }
                }
            }
        }

        return stateFlow
    }

    // Passes the list to saveBlockedUserUseCase. saveBlockedUser below uses the other save use
    // case, so keep the two pairings apart when editing.
    suspend fun saveBlockByUser(body: List<String>) {
        viewModelScope.run {
            saveBlockedUserUseCase.execute(body)
        }
    }

    suspend fun saveBlockedUser(body: List<String>) {
        viewModelScope.run {
            saveBlockUseCase.execute(body)
        }
    }

    // Only isRead == true reaches the use case, and then only the id is passed. A false value
    // returns without any call.
    suspend fun updateReadStatus(id: Int, isRead: Boolean) {
        viewModelScope.run {
            if (isRead) {
                readStatusUseCase.execute(id)
            }

        }
    }

    // The results of the user events sent through userEvent, for the screen that observes them.
    private val userEventResults = MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Idle)
    // Every call returns the same instance. Observers of it see the latest result of any userEvent
    // call, not of one particular request.
    fun userEvents(): MutableStateFlow<VideoUserEventResult> = userEventResults

    // Publishes each result both on the flow returned to this caller and on the shared
    // userEventResults. When calls overlap, the shared flow holds whichever result was written
    // last.
    fun userEvent(providerRequest: VideoEventByUserReq): MutableStateFlow<VideoUserEventResult> {
        val stateFlow = MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Loading)
        stateFlow.value = VideoUserEventResult.Idle
        viewModelScope.launch {
            checkRepostUseCase.execute(providerRequest).collect {
                when (it) {
                    is Result.Success -> {
                        stateFlow.value = VideoUserEventResult.Success(it.value)
                        // Copies the value just written, so both flows hold the same result
                        // object.
                        userEventResults.value = stateFlow.value
                    }

                    is Result.Failure -> {
                        stateFlow.value = VideoUserEventResult.Failure(it.exception)
                        userEventResults.value = stateFlow.value
                    }
                }

            }
        }
        return stateFlow
    }

    // Observers first see Idle, because Loading is replaced before return. Each response from
    // videoLikeSource, an AnalyticsEventUseCase, then becomes Success or Failure.
    fun analyticEvent(requestParams: AnalyticsEventsRequest): MutableStateFlow<BaseResponseResult> {
        val stateFlow = MutableStateFlow<BaseResponseResult>(BaseResponseResult.Loading)
        stateFlow.value = BaseResponseResult.Idle
        viewModelScope.launch {
            videoLikeSource.execute(requestParams).collect {
                when (it) {
                    is Result.Success -> {
                        stateFlow.value = BaseResponseResult.Success(it.value)
                    }

                    is Result.Failure -> {
                        stateFlow.value = BaseResponseResult.Failure(it.exception)
                    }
                }

            }
        }
        return stateFlow
    }

    // Keeps the last value the flow emits. For emissions 3 then 5 it returns 5, and it returns 0
    // when isLocal is false or nothing is emitted. Because collect returns only once the flow
    // completes, this method waits for that completion.
    suspend fun availableRead(isLocal: Boolean): Int {
        var retValue = 0
        viewModelScope.run {
            if (isLocal) {
                videoLikeUseCase.execute().collect {
                    retValue = it
                }
            }
        }
        return retValue

    }

    // Calls downloadSource, which is a CheckRepostSource. Observers see Loading until its first
    // result.
    fun checkRepostVideo(
        requestParams: CheckRepostVideoParams
    ): MutableStateFlow<CheckRepostVideoResult> {
        val stateFlow = MutableStateFlow<CheckRepostVideoResult>(CheckRepostVideoResult.Idle)
        stateFlow.value = CheckRepostVideoResult.Loading
        viewModelScope.launch {
            downloadSource.execute(requestParams).collect {
                when (it) {
                    is Result.Success -> {
                        stateFlow.value = CheckRepostVideoResult.Success(it.value)
                    }

                    is Result.Failure -> {
                        stateFlow.value = CheckRepostVideoResult.Failure(it.exception)
                    }
                }

            }
        }
        return stateFlow
    }

    // Only the local case calls clearFeedUseCase, always with true; a false isLocal returns
    // without any call.
    suspend fun clearFeed(isLocal: Boolean) {
        viewModelScope.run {
            if (isLocal) {
                clearFeedUseCase.execute(true)
            }
        }
    }

    // Despite the field name, the download goes through availableReadUseCase, a
    // DownloadServiceUseCase. Observers first see Idle, then one state per emission.
    fun downloadVideo(requestParams: DownloadFileRequest): MutableStateFlow<DownloadResult> {
        val stateFlow = MutableStateFlow<DownloadResult>(DownloadResult.Loading)
        stateFlow.value = DownloadResult.Idle
        viewModelScope.launch {
            availableReadUseCase.execute(requestParams).collect {
                when (it) {
                    is Result.Success -> {
                        stateFlow.value = DownloadResult.Success(it.value)
                    }

                    is Result.Failure -> {
                        stateFlow.value = DownloadResult.Failure(it.exception)
                    }
                }

            }
        }
        return stateFlow
    }

    // Observers first see Empty, because Loading is replaced before return.
    fun getBlockedUserList(): MutableStateFlow<BlockedUsersState> {
        val blockedUserList = MutableStateFlow<BlockedUsersState>(BlockedUsersState.Loading)
        blockedUserList.value = BlockedUsersState.Empty
        viewModelScope.launch {
            // When execute() returns null, the safe call skips collection and the flow stays at
            // Empty.
            blockedUserListUseCase.execute()?.collect {
                when (it) {
                    is Result.Success -> {
                        blockedUserList.value = BlockedUsersState.Success(it.value)
                    }

                    is Result.Failure -> {
                        blockedUserList.value = BlockedUsersState.Failure(it.exception)
                    }
                }

            }
        }
        return blockedUserList
    }

    // Collects localFeedSource for the given isLocal and publishes Loading until the first
    // emission.
    fun getLocalFeed(isLocal: Boolean): MutableStateFlow<FeedState> {
        val _localFeedFlow = MutableStateFlow<FeedState>(FeedState.Empty)
        _localFeedFlow.value = FeedState.Loading
        viewModelScope.launch {
            localFeedSource.execute(isLocal).collect {
                // Each emission is judged on its own. A null becomes a Failure whose Throwable
                // message is "data not found", and a later non-null emission switches the state
                // back to Success.
                if (it != null) {
                    _localFeedFlow.value = FeedState.Success(it)
                } else {
                    _localFeedFlow.value = FeedState.Failure(Throwable("data not found"))
                }
            }
        }
        return _localFeedFlow
    }
}
