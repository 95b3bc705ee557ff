/*
 * Sealed states for reporting a video; as data classes, Success and Failure have value equality,
 * so two results with equal payloads compare equal.
 */
package app.result3

import com.miriria.domain.entities.feed.report.PostVideoReport

sealed class PostVideoReportResult {
    object Loading : PostVideoReportResult()
    object Idle : PostVideoReportResult()
    data class Success(val postVideoReport: PostVideoReport): PostVideoReportResult()
    data class Failure(val throwable: Throwable): PostVideoReportResult()
}
