/*
 * Lists the report_user_reasons array through a SelectionAdapter, whose onSelected callback
 * enables the action. Tapping the action builds a ReportReqDto and collects
 * ReportUserOptionViewModel.reportUser. Loading and Idle show the progress bar, Success shows a
 * toast and dismisses, and Failure shows a toast and leaves the dialog open. The binding exists
 * only between onCreateView and onDestroyView, so every view access is null-checked.
 */
package app.ui.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.binding.ShimmerListBinding
import app.dm.message.SelectionCallback
import app.result3.ReportResult
import app.ui.ToastHelper
import chat.SelectionAdapter
import com.miriria.domain.entities.profile.ReportReqDto
import directmessage.ReportUserOptionViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reports the other member of a conversation (userId) on behalf of the signed-in user (actingUserId):
 * one reason picked from the list, sent when the action is tapped. The action stays disabled until a
 * reason is picked.
 */
class ReportDialog(userId: String = "", actingUserId: String = "") : DialogFragment(), SelectionCallback {

    // The ids travel in the arguments, which a dialog recreated through the no-argument
    // constructor gets back.
    init { arguments = bundleOf("userId" to userId, "actingUserId" to actingUserId) }
    /**
     * Read from the arguments on each access. init always sets the bundle, so requireArguments
     * finds it, and a missing key becomes an empty string.
     */
    private val userId get() = requireArguments().getString("userId").orEmpty()
    private val actingUserId get() = requireArguments().getString("actingUserId").orEmpty()

    private val viewModel: ReportUserOptionViewModel by viewModel()
    private var binding: ShimmerListBinding? = null
    private var adapter: SelectionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reasons = resources.getStringArray(R.array.report_user_reasons).toList()
        adapter = SelectionAdapter(reasons, this)
        binding?.title?.text = getString(R.string.report_user_title)
        binding?.actionText?.text = getString(R.string.report_user_action)
        // Disabled here and enabled only by onSelected, so report cannot run before a reason is
        // picked.
        binding?.actionText?.isEnabled = false
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        binding?.actionText?.setOnClickListener { report() }
    }

    override fun onSelected() {
        binding?.actionText?.isEnabled = true
    }

    private fun report() {
        val reason = adapter?.getSelectedItem().orEmpty()
        // No request is built when the adapter is gone or returns no selection.
        if (reason.isEmpty()) return
        val request = ReportReqDto(userId = userId, actingUserId = actingUserId, reason = reason, event = "report", type = "user")
        // Each tap launches its own collection in the fragment's lifecycle scope, which outlives
        // the view. After onDestroyView the binding is null, so the view updates are skipped.
        lifecycleScope.launch {
            viewModel.reportUser(request).collect { handleReport(it) }
        }
    }

    private fun handleReport(result: ReportResult) {
        when (result) {
            is ReportResult.Loading, is ReportResult.Idle -> binding?.progressBar?.visibility = View.VISIBLE
            is ReportResult.Success -> {
                binding?.progressBar?.visibility = View.GONE
                ToastHelper.showShortToast(activity, getString(R.string.report_user_done))
                dismiss()
            }
            is ReportResult.Failure -> {
                binding?.progressBar?.visibility = View.GONE
                // Prefers the error's own message and falls back to report_user_failed when it is
                // null. The action stays enabled, so the user can send again.
                ToastHelper.showShortToast(activity, result.throwable.message ?: getString(R.string.report_user_failed))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view; keeping the binding would hold on to
        // the old views.
        binding = null
    }
}
