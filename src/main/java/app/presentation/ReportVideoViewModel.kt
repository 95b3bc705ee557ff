/*
 * Posts a video report through the post-report use case and exposes its progress as a state flow.
 * Each call builds a new flow that starts at Idle. A view-model-scoped coroutine then turns each
 * Success or Failure from the use case into the matching report result.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.PostVideoReportResult
import app.usecase.PostReportUseCase
import app.usecase.ReportDataUseCase
import com.miriria.domain.entities.feed.report.PostReportReqDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReportVideoViewModel(
    private val reportDataUseCase: ReportDataUseCase,
    private val postReportUseCase: PostReportUseCase
) : ViewModel() {

    fun postReportVideo(request: PostReportReqDto): MutableStateFlow<PostVideoReportResult> {
        val _postVideoReport = MutableStateFlow<PostVideoReportResult>(PostVideoReportResult.Loading)

        // Collectors that start before the use case emits see Idle, because it replaces the
        // Loading value.
        _postVideoReport.value = PostVideoReportResult.Idle

        viewModelScope.launch {
            postReportUseCase.execute(request).collect { result ->
                when (result) {
                    is Result2.Success -> {

                        _postVideoReport.value =
                            PostVideoReportResult.Success(result.value)
                    }
                    is Result2.Failure -> {
                        _postVideoReport.value =
                            PostVideoReportResult.Failure(result.exception)
                    }
                }
            }
        }
        // This returns before the coroutine finishes, so results arrive later through the flow.
        return _postVideoReport
    }
}
