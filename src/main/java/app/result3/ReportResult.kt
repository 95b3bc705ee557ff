/*
 * Sealed states for a report call, whose Success wraps a ReportResponse and whose Failure wraps
 * the thrown error.
 */
package app.result3

import com.miriria.domain.entities.profile.ReportResponse

sealed class ReportResult {
    object Loading : ReportResult()
    object Idle : ReportResult()
    data class Success(val report: ReportResponse) : ReportResult()
    data class Failure(val throwable: Throwable) : ReportResult()
}
