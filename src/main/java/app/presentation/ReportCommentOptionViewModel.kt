/*
 * Sends a report through the injected ReportRepository and exposes the outcome as a new state flow
 * per call. Collection runs in viewModelScope and is cancelled when the ViewModel is cleared.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.ReportResult
import app.usecase.profile.ReportRepository
import com.miriria.domain.entities.profile.ReportReqDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReportCommentOptionViewModel(
    private val reportResUseCase: ReportRepository
) : ViewModel() {

    fun reportUser(input: ReportReqDto): MutableStateFlow<ReportResult> {
        val reportStateFlow = MutableStateFlow<ReportResult>(ReportResult.Loading)
        // Loading is replaced before the flow is returned, so observers start from Idle.
        reportStateFlow.value = ReportResult.Idle
        viewModelScope.launch {
            // Every Result2 the flow emits overwrites the state; a retry needs a new reportUser
            // call and a new flow.
            reportResUseCase.execute(input).collect { result ->
                when (result) {
                    is Result2.Success -> {
                        reportStateFlow.value = ReportResult.Success(result.value)
                    }

                    is Result2.Failure -> {
                        reportStateFlow.value = ReportResult.Failure(result.exception)
                    }
                }
            }
        }
        return reportStateFlow
    }


}
