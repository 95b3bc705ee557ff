/*
 * Shows a paged list of point history records, with shimmer placeholders, an empty layout, scroll
 * loading and pull-to-refresh. fetchHistory asks the view model for pageSize records of page 1
 * while refreshing, or of the current page otherwise, and passes each emitted state to
 * handleUiState. The scroll listener and the refresh listener set page, loading and refreshing
 * before a request, and handleUiState sets them again when a Success or Failure arrives. Tapping a
 * row opens a bottom sheet with that record's coupon details.
 */
package com.miriria.rewards

import rewards.ui.PointHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import binding.FragmentSwipeListBinding
import com.miriria.domain.entities.rewards.CouponItem
import com.miriria.domain.entities.rewards.PointHistoryData
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.paging.LinearPaginationListener
import rewards.PointsHistoryItemBottomSheetDialogFragment
import rewards.R
import app.rewards.PointHistoryResult
import app.ui.toolbar.ToolbarFragment
import app.feed.util.divideRoundingUp
import app.feed.util.hideShimmer
import app.feed.util.showShimmer
import rewards.viewmodels.PointsHistoryViewModel

class PointsHistoryFragment : ToolbarFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through safe calls, so UI
     * updates are skipped while it is null.
     */
    var binding: FragmentSwipeListBinding? = null
    private var loading: Boolean = false
    private val initialPage = 1
    /**
     * Stays 0 until a page-1 Success arrives, so loadMore requests nothing before then.
     */
    private var totalPages = 0
    private var page: Int = 1
    private val pageSize = 9
    /**
     * While true, the request asks for page 1, and a non-empty Success replaces the adapter
     * contents instead of appending.
     */
    private var refreshing = false
    /**
     * Created once with the fragment, so it keeps its items when the view is recreated.
     */
    private val adapter = PointHistoryAdapter(::clickOnItem)

    private val viewModel by viewModel<PointsHistoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSwipeListBinding.inflate(inflater, container, false)
        binding?.emptyLayout?.let { setupToolbar(it) }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeader(getString(R.string.points_history))
        // The adapter may still hold several pages from an earlier view, so the first fetch runs
        // as a refresh and replaces them rather than appending page 1 after them.
        if (page > initialPage) {
            page = initialPage
            refreshing = true
        }
        setupListeners()
        binding?.recyclerView?.adapter = adapter
        fetchHistory()
    }

    private fun setupListeners() {
        backButton?.setOnClickListener { activity?.onBackPressed() }
        toolbarLayout?.setOnClickListener { activity?.onBackPressed() }

        binding?.recyclerView?.addOnScrollListener(object :
            LinearPaginationListener(
                binding?.recyclerView?.layoutManager as LinearLayoutManager
            ) {
            override fun isLastPage(): Boolean = false
            override fun isLoading(): Boolean = loading

            override fun loadMore() {
                // With totalPages 3, this loads page 2 and then page 3, then stops; page is raised
                // first so fetchHistory requests the new page.
                if (page < totalPages) {
                    loading = true
                    page++
                    binding?.contentLayout?.visibility = View.VISIBLE
                    fetchHistory()
                }
            }

            override fun onVisibleItem(position: Int) {

            }
        })

        binding?.swipeRefresh?.setOnRefreshListener {
            if (binding?.swipeRefresh?.isEnabled == true) {
                loading = false
                // page is left as it is; only the request uses page 1, and page goes back to 1
                // when a non-empty Success arrives.
                refreshing = true
                fetchHistory()
            } else {
                binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    private fun clickOnItem(pointHistoryData: PointHistoryData) {
        return PointsHistoryItemBottomSheetDialogFragment(
            pointHistoryData.couponsDetails,
            ::onCouponToggled
        ).show(childFragmentManager, "TAG")
    }

    /**
     * Passed to the bottom sheet as its coupon callback; with an empty body, toggling a coupon
     * changes nothing on this screen.
     */
    private fun onCouponToggled(couponItem: CouponItem, closed: Boolean) {}

    private fun fetchHistory() {
        // Each call starts a new collector tied to the fragment's lifecycle.
        lifecycleScope.launch {
            viewModel.getPointHistory(
                RewardsParams(
                    pageSize,
                    if (refreshing) 1 else page
                )
            ).collect { handleUiState(it) }
        }
    }

    private fun handleUiState(it: PointHistoryResult?) {
        when (it) {
            is PointHistoryResult.Idle -> {
                // The shimmer is used only for the first page; later pages use contentLayout
                // instead.
                if (page == 1) {
                    binding?.includedBinding?.shimmerLayout?.showShimmer()
                }
            }

            is PointHistoryResult.Success -> {
                binding?.includedBinding?.shimmerLayout?.hideShimmer()
                binding?.contentLayout?.visibility = View.INVISIBLE

                loading = false
                if (page == 1) {
                    // Worked out from the reported total and pageSize, and updated only by a
                    // page-1 response.
                    totalPages = it.pointHistory.total.divideRoundingUp(pageSize)
                }
                val points = it.pointHistory.data
                // An empty first page shows rootLayout in place of the list; an empty later page
                // leaves the list as it was.
                if (points.isNullOrEmpty()) {
                    if (page == 1) {
                        binding?.recyclerView?.visibility = View.GONE
                        binding?.rootLayout?.visibility = View.VISIBLE
                    }
                    binding?.swipeRefresh?.isRefreshing = false
                } else {
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.rootLayout?.visibility = View.GONE
                    if (refreshing) {
                        page = 1
                        adapter.submitList(points)
                        binding?.swipeRefresh?.isRefreshing = false
                    } else {
                        adapter.addItems(points)
                    }
                }
                // Cleared after every Success, so the next request uses page again.
                refreshing = false
            }

            is PointHistoryResult.Failure -> {
                binding?.let { currentBinding ->
                    currentBinding.includedBinding.shimmerLayout.hideShimmer()
                    currentBinding.contentLayout.visibility = View.INVISIBLE
                    currentBinding.swipeRefresh.isRefreshing = false
                    loading = false
                    if (page == 1) {
                        currentBinding.recyclerView.visibility = View.GONE
                        currentBinding.rootLayout.visibility = View.VISIBLE
                    }
                    // A later page that failed is requested again on the next scroll.
                    if (!refreshing && page > initialPage) page--
                    refreshing = false
                }
            }

            else -> {}
        }
    }

    /** The fragment's members as its coroutine classes (app.rewards.coroutines) call them. */
    companion object {
        /**
         * Builds the same parameters as fetchHistory but returns the result without collecting it,
         * so its states reach the screen only when passed to handleUiState.
         */
        @JvmStatic
        fun requestPointsHistory(fragment: PointsHistoryFragment) =
            fragment.viewModel.getPointHistory(RewardsParams(fragment.pageSize, if (fragment.refreshing) 1 else fragment.page))

        @JvmStatic
        fun handleUiState(fragment: PointsHistoryFragment, state: PointHistoryResult?) = fragment.handleUiState(state)

        @JvmStatic
        fun onCouponToggled(fragment: PointsHistoryFragment, item: CouponItem, closed: Boolean) =
            fragment.onCouponToggled(item, closed)
    }
}
