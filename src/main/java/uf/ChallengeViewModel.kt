/*
 * Starts challenge-detail loads and analytics-event sends and exposes each outcome as a StateFlow.
 * Every call makes a fresh flow, launches collection of the matching use case in viewModelScope
 * and returns the flow at once. A private FlowCollector then turns each Result2 into the Success
 * or Failure state of that flow. Collection is cancelled when the ViewModel is cleared, and calls
 * are not linked, so two calls run side by side with separate flows.
 */
package uf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.BaseResponseResult
import app.usecase.analytics.AnalyticsEventUseCase
import app.usecase.challenge.GetChallengeDetailUseCase
import challengedetail.ChallengeDetailResult
import com.miriria.domain.entities.challengeDetail.ChallengeDetailList
import com.miriria.domain.entities.challengeDetail.ChallengeDetailParams
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChallengeViewModel(private val repository: GetChallengeDetailUseCase, private val dataStore: AnalyticsEventUseCase) :
    ViewModel() {
    fun analyticEvent(params: AnalyticsEventsRequest): MutableStateFlow<BaseResponseResult> {
        // The flow starts at Loading but is set to Idle before it is returned, so collectors first
        // see Idle, not Loading, until the use case emits.
        val analyticEventResult = MutableStateFlow<BaseResponseResult>(BaseResponseResult.Loading)
        analyticEventResult.value = BaseResponseResult.Idle
        viewModelScope.launch {
            dataStore.execute(params).collect(AnalyticEventCollector(analyticEventResult))
        }
        return analyticEventResult
    }

    fun getChallengeDetails(params: ChallengeDetailParams): MutableStateFlow<ChallengeDetailResult> {
        val challengeResult = MutableStateFlow<ChallengeDetailResult>(ChallengeDetailResult.Loading)
        challengeResult.value = ChallengeDetailResult.Idle
        viewModelScope.launch {
            repository.execute(params).collect(ChallengeDetailCollector(challengeResult))
        }
        return challengeResult
    }

    private class AnalyticEventCollector(private val challengeResult: MutableStateFlow<BaseResponseResult>) :
        FlowCollector<Result2<BaseResponse>> {
        /**
         * Each emission overwrites the flow's value, so only the latest result is kept, and a
         * Success after a Failure replaces it.
         */
        override suspend fun emit(result: Result2<BaseResponse>) {
            when (result) {
                is Result2.Success -> {
                    challengeResult.value = BaseResponseResult.Success(result.value)
                }

                is Result2.Failure -> {
                    challengeResult.value = BaseResponseResult.Failure(result.exception)
                }
            }
        }
    }

    private class ChallengeDetailCollector(private val challengeResult: MutableStateFlow<ChallengeDetailResult>) :
        FlowCollector<Result2<ChallengeDetailList>> {
        /**
         * Same mapping for challenge details: a Success carries the ChallengeDetailList and a
         * Failure carries the exception.
         */
        override suspend fun emit(result: Result2<ChallengeDetailList>) {
            when (result) {
                is Result2.Success -> {
                    challengeResult.value = ChallengeDetailResult.Success(result.value)
                }

                is Result2.Failure -> {
                    challengeResult.value = ChallengeDetailResult.Failure(result.exception)
                }
            }
        }
    }
}
