/*
 * Exposes hashtag detail, hashtag videos and analytics event calls to the UI as state flows. Each
 * public method builds a new MutableStateFlow and moves it from Idle to Loading before returning
 * it. It then launches a coroutine in viewModelScope that collects the use case's flow into a
 * small FlowCollector class. That collector maps each Result2 Success or Failure to the matching
 * state type, so callers see Loading first and then one state per emitted result. The coroutines
 * belong to viewModelScope and are cancelled when the ViewModel is cleared.
 */
package hashtag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2 as Result
import app.result2.HashtagDetailState
import app.result2.HomeFeedState
import app.result3.BaseResponseResult
import app.usecase.analytics.AnalyticsEventUseCase
import app.usecase.hashtag.SDKFetchHashtagDetailUseCase
import app.usecase.hashtag.SDKFetchHashtagVideosUseCase
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.hashtagDetail.HashtagDetailInfo
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HashtagDetailViewModel(
        private val repository: SDKFetchHashtagDetailUseCase,
        private val dataSource: SDKFetchHashtagVideosUseCase,
        private val analyticsEventsUseCase: AnalyticsEventUseCase
) : ViewModel() {
    /**
     * Holds only the latest result, so a flow that emits several results overwrites the earlier
     * ones in state.
     */
    class AnalyticsEventCallback(
            private val state: MutableStateFlow<BaseResponseResult>
    ) : FlowCollector<Result<BaseResponse>> {
        override suspend fun emit(result: Result<BaseResponse>) {
            when (result) {
                is Result.Success -> {
                    state.value = BaseResponseResult.Success(result.value)
                }
                is Result.Failure -> {
                    state.value = BaseResponseResult.Failure(result.exception)
                }
            }
        }
    }


    class HashtagDetailCallback(
            private val state: MutableStateFlow<HashtagDetailState>
    ) : FlowCollector<Result<HashtagDetailInfo>> {

        override suspend fun emit(result: Result<HashtagDetailInfo>) {
            when (result) {
                is Result.Success<HashtagDetailInfo> -> state.value = HashtagDetailState.Success(result.value)
                is Result.Failure -> state.value = HashtagDetailState.Failure(result.exception)
            }
        }
    }

    class HashtagVideosCallback(
            private val state: MutableStateFlow<HomeFeedState>
    ) : FlowCollector<Result<HomeFeed>> {

        override suspend fun emit(result: Result<HomeFeed>) {
            when (result) {
                is Result.Success<HomeFeed> -> state.value = HomeFeedState.Success(result.value)
                is Result.Failure -> state.value = HomeFeedState.Failure(result.exception)
            }
        }
    }

    fun getHashtagDetail(params: HashtagParams): MutableStateFlow<HashtagDetailState> {
        // Idle is replaced before the flow is returned, so any observer starts from Loading.
        val stateFlow = MutableStateFlow<HashtagDetailState>(HashtagDetailState.Idle)
        stateFlow.value = HashtagDetailState.Loading
        viewModelScope.launch {
            // The use case is invoked as a function inside the coroutine, so getHashtagDetail
            // returns before any result arrives.
            val flow = repository(params)
            val callback = HashtagDetailCallback(stateFlow)
            flow.collect(callback)
        }
        return stateFlow
    }

    fun getHashtagVideos(params: HashtagParams): MutableStateFlow<HomeFeedState> {
        val stateFlow = MutableStateFlow<HomeFeedState>(HomeFeedState.Idle)
        stateFlow.value = HomeFeedState.Loading
        viewModelScope.launch {
            // Same pattern as getHashtagDetail, but with the videos use case and HomeFeedState.
            val flow = dataSource(params)
            val callback = HashtagVideosCallback(stateFlow)
            flow.collect(callback)
        }
        return stateFlow
    }

    /**
     * Each call makes its own flow, so two calls are tracked on separate flows.
     */
    fun analyticEvent(
            request: AnalyticsEventsRequest
    ): MutableStateFlow<BaseResponseResult> {
        val stateFlow = MutableStateFlow<BaseResponseResult>(BaseResponseResult.Idle)
        stateFlow.value = BaseResponseResult.Loading
        viewModelScope.launch {
            // Unlike the hashtag use cases, this one is called through execute.
            val flow = analyticsEventsUseCase.execute(request)
            val callback = AnalyticsEventCallback(stateFlow)
            flow.collect(callback)
        }
        return stateFlow
    }
}
