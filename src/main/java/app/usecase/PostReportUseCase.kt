package app.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.report.PostReportReqDto
import com.miriria.domain.entities.feed.report.PostVideoReport
import kotlinx.coroutines.flow.Flow

/**
 * Reports a video (v1/creator/report); one result per call.
 */
interface PostReportUseCase : SuspendUseCase<PostReportReqDto, Flow<Result2<PostVideoReport>>>

/** ReportVideoViewModel's other report use case: the same video report. */
typealias ReportDataUseCase = PostReportUseCase
