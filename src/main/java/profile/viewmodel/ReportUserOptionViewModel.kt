/*
 * Files a user report and returns a state flow that tracks it. The value starts as Idle. It is
 * then replaced by Success carrying the report response or Failure carrying the exception, once
 * for each item the use case emits.
 */
package profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2 as Result
import app.result3.ReportResult
import app.usecase.profile.ReportRepository
import com.miriria.domain.entities.profile.ReportReqDto
import com.miriria.domain.entities.profile.ReportResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReportUserOptionViewModel constructor(
    private val reportRepository: ReportRepository
) : ViewModel() {

    fun reportUser(params: ReportReqDto): MutableStateFlow<ReportResult>{

        val userActionState = MutableStateFlow<ReportResult>(ReportResult.Loading)
        // The Loading value is replaced before the flow is returned, so this method never shows
        // Loading to observers.
        userActionState.value = ReportResult.Idle
        // Launch coroutine to fetch data
        viewModelScope.launch {
            reportRepository.execute(params).collect { result ->
                userActionState.value = when (result) {
                    is Result.Success -> ReportResult.Success(result.value as ReportResponse)
                    is Result.Failure -> ReportResult.Failure(result.exception)
                }
            }
        }
        return userActionState

    }

}
