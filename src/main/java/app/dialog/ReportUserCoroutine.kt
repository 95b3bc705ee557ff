/*
 * Hands a report result to the dialog's handleReportResult from a suspend function.
 */
package app.dialog

import app.result3.ReportResult

class ReportUserCoroutine(private val dialog: ReportCommentReportOptionsDialog) :
    suspend (ReportResult) -> Unit {

    override suspend operator fun invoke(result: ReportResult) {
        dialog.handleReportResult(result)
    }

}
