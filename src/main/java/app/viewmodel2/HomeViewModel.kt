/*
 * Wraps the execute flows of analyticsRepository and firebaseRepository into state flows, one per
 * call. Each call creates a new MutableStateFlow, sets it to Idle, starts collecting in
 * viewModelScope and returns the flow at once. Each result emitted later becomes Success or
 * Failure. Collection stops when the ViewModel is cleared, and calls share no state.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result4.Result2 as FirebaseTokenResult
import app.result.Result2
import app.result3.BaseResponseResult
import app.usecase.analytics.AnalyticsEventUseCase
import app.usecase.firebase.FirebaseRepository
import com.miriria.domain.entities.commonResponse.AnalyticsEventsRequest
import com.miriria.domain.entities.fcm.FirebaseTokenRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(private val firebaseRepository: FirebaseRepository,
                    private val  analyticsRepository: AnalyticsEventUseCase
                    ) : ViewModel() {

    fun sendAnalyticsEvent(request : AnalyticsEventsRequest): MutableStateFlow<BaseResponseResult> {
        val _baseResponseResult =
            MutableStateFlow<BaseResponseResult>(BaseResponseResult.Loading)
        // The initial Loading value is replaced before the flow is returned, so a caller first
        // observes Idle, not Loading.
        _baseResponseResult.value = BaseResponseResult.Idle

        viewModelScope.launch {
            analyticsRepository.execute(request).collect { result ->
                when (result){
                    is Result2.Failure -> {
                        // Each emission overwrites the previous value, and a StateFlow does not
                        // re-emit a value equal to the current one.
                        _baseResponseResult.value = BaseResponseResult.Failure(result.exception)
                    }
                    is Result2.Success -> {
                        _baseResponseResult.value = BaseResponseResult.Success(result.value)
                    }
                }
            }
        }
        return _baseResponseResult
    }

    fun registerFirebaseToken(request: FirebaseTokenRequest): MutableStateFlow<FirebaseTokenResult> {
        val _firebaseEventResult =
            MutableStateFlow<FirebaseTokenResult>(FirebaseTokenResult.Loading)
        _firebaseEventResult.value = FirebaseTokenResult.Idle

        viewModelScope.launch {
            firebaseRepository.execute(request).collect { result ->
                when (result){
                    is Result2.Failure -> {
                        // This is the same mapping as sendAnalyticsEvent, but into
                        // FirebaseTokenResult, which is app.result4's Result2 imported under an
                        // alias.
                        _firebaseEventResult.value = FirebaseTokenResult.Failure(result.exception)
                    }
                    is Result2.Success -> {
                        _firebaseEventResult.value = FirebaseTokenResult.Success(result.value)
                    }
                }
            }
        }
        return _firebaseEventResult
    }
}
