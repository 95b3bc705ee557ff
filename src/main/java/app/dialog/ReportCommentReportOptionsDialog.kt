/*
 * Shows report reasons from a string-array resource in a bottom sheet and sends a comment report
 * when one is picked. The adapter reports the pick through onHashtagClicked. That method builds
 * the request and collects the view model's result flow in the dialog's lifecycle scope through
 * ReportUserCoroutine. handleReportResult then shows a toast and closes the sheet after a success
 * or a failure, and calls onReported only after a success.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.paging.HashtagListener
import app.presentation.ReportCommentOptionViewModel
import app.presentation.ReportOptionAdapter
import app.res.AppThemes
import app.res.ReportReasonRes
import app.result3.ReportResult
import app.ui.ToastHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miriria.domain.entities.profile.ReportReqDto
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reports a comment: the user picks a reason, the report is sent for the comment's author
 * (userId), by the signed-in user (actingUserId), on the comment (postId). Once the report is
 * taken, onReported runs and the dialog closes.
 */
class ReportCommentReportOptionsDialog(
    private val userId: String,
    private val actingUserId: String,
    private val postId: String,
    private val onReported: () -> Unit
) : BottomSheetDialogFragment(), HashtagListener {

    private val viewModel: ReportCommentOptionViewModel by viewModel()

    override fun getTheme(): Int = AppThemes.reportSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fscreen_report_comment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list goes to the adapter as read, so the resource's order is the order shown.
        val reasons = resources.getStringArray(ReportReasonRes.reasons).toList()
        view.findViewById<RecyclerView>(R.id.reportCommentReasons)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ReportOptionAdapter(reasons, this@ReportCommentReportOptionsDialog)
        }
    }

    /**
     * reportBy is the picked reason's text and becomes the request's reason; position is not used.
     */
    override fun onHashtagClicked(position: Int, reportBy: String) {
        val request = ReportReqDto(userId = userId, actingUserId = actingUserId, reason = reportBy,
            event = "report", type = "comment", postId = postId)
        lifecycleScope.launch {
            // launchIn(this) runs the collection inside the coroutine launched in lifecycleScope,
            // so it is cancelled with the dialog's lifecycle.
            viewModel.reportUser(request).onEach(ReportUserCoroutine(this@ReportCommentReportOptionsDialog)).launchIn(this)
        }
    }

    fun handleReportResult(result: ReportResult) {
        // Any result that is neither Success nor Failure is ignored, and the sheet stays open.
        when (result) {
            is ReportResult.Success -> {
                ToastHelper.showShortToast(context, getString(R.string.comment_reported))
                onReported()
                dismiss()
            }
            is ReportResult.Failure -> {
                // The ApiException's errorMessage is shown when there is one; otherwise the
                // throwable's own message is shown, which may be null.
                ToastHelper.showShortToast(context, (result.throwable as? error.ApiException)?.errorMessage ?: result.throwable.message)
                dismiss()
            }
            else -> {}
        }
    }
}
