/*
 * Sends a user report through the injected ReportRepository and returns a new state flow for each
 * call. The flow is set to Idle before it is returned. A viewModelScope coroutine then maps each
 * Result2 to ReportResult Success or Failure, and it is cancelled when the ViewModel is cleared.
 */
package directmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.ReportResult
import app.usecase.profile.ReportRepository
import com.miriria.domain.entities.profile.ReportReqDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReportUserOptionViewModel(
    private val reportUserUseCase: ReportRepository
) : ViewModel() {

    fun reportUser(reportReqDto: ReportReqDto) =
        MutableStateFlow<ReportResult>(ReportResult.Loading).apply {
            value = ReportResult.Idle
            viewModelScope.launch {
                reportUserUseCase.execute(reportReqDto).collect {
                    when (it) {
                        is Result2.Success -> value =
                            ReportResult.Success(it.value)
                        is Result2.Failure -> value = ReportResult.Failure(it.exception)
                    }
                }
            }
        }
}
