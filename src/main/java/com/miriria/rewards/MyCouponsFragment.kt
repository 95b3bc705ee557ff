/*
 * Shows the user's coupons in a paged grid, with a points balance header, pull-to-refresh and
 * navigation to rewards and history. onViewCreated wires the listeners and the adapter, then calls
 * reloadCoupons, which collects the MyCouponsResult flow into handleCouponsState. When tracking is
 * enabled, the profile flow feeds handlePointsState in the same way. The scroll listener, the
 * refresh handler, fetchCouponPage and handleCouponsState share currentPage, totalPages,
 * loadingMore and refreshing, which decide the requested offset and whether results replace or
 * extend the list. Every view access goes through the nullable binding, so results that arrive
 * after onDestroyView skip their view updates.
 */
package com.miriria.rewards

import rewards.ui.RedeemableCouponAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import binding.FragmentFeedBinding
import com.miriria.domain.entities.rewards.CouponItem
import com.miriria.domain.entities.rewards.PointHistoryData
import com.miriria.domain.entities.rewards.RewardsParams
import app.config.UserSettings
import coupons.CouponDetailsDialog
import coupons.MyCouponsFragmentDirections
import coupons.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.paging.GridPaginationListener
import app.prefs2.SessionPreferences
import app.result3.UserProfileResult
import app.rewards.MyCouponsResult
import config.ActivityState
import app.ui.toolbar.ToolbarFragment
import app.feed.util.divideRoundingUp
import app.feed.util.hideShimmer
import app.feed.util.showLoginPopup
import app.feed.util.showShimmer
import rewards.viewmodels.MyCouponsViewModel

class MyCouponsFragment : ToolbarFragment() {
    /**
     * Local copy of the balance, set from the profile and lowered on each redemption so the header
     * can change without refetching the profile.
     */
    private var rewardPoints: Int = 0
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use is a safe call.
     */
    private var binding: FragmentFeedBinding? = null

    fun setupClickListeners() {
        getBackButton()?.setOnClickListener {
            onBackClicked(it)
        }

        getToolbarLayout()?.setOnClickListener {
            onToolbarBackClicked(it)
        }

        binding?.headerText?.setOnClickListener {
            onRewardsClicked(it)
        }

        binding?.subtitleText?.setOnClickListener {
            onHistoryClicked(it)
        }

        binding?.recyclerView?.apply {
            // Assumes the RecyclerView already has a GridLayoutManager when this runs; any other
            // layout manager makes the cast throw.
            addOnScrollListener(object : GridPaginationListener(layoutManager as GridLayoutManager) {
                override fun isLastPage(): Boolean {
                    // hasNoMorePages always returns false, so the page limit is enforced only by
                    // the currentPage < totalPages check in loadMore.
                    return hasNoMorePages()
                }

                override fun isLoading(): Boolean {
                    return loadingMore
                }

                override fun loadMore() {
                    // totalPages stays 0 until the first page succeeds, so no extra page is
                    // requested before then; with totalPages 3, pages 2 and 3 are fetched and the
                    // call at currentPage 3 does nothing.
                    if (currentPage < totalPages) {
                        // Set before the request so isLoading reports true until
                        // handleCouponsState clears it; on failure it also tells that handler to
                        // roll currentPage back.
                        loadingMore = true
                        currentPage++
                        binding?.contentLayout?.visibility = View.VISIBLE
                        reloadCoupons()
                        // The balance is re-read with every extra page, subject to the tracking
                        // flag in loadUserProfile.
                        loadUserProfile()
                    }
                }
            })
        }

        binding?.swipeRefresh?.setOnRefreshListener {
            refreshCoupons()
        }
    }

    private fun refreshCoupons() {
        // A disabled SwipeRefreshLayout only has its spinner stopped, and no request is made.
        binding?.swipeRefresh?.takeIf {
            it.isEnabled
        }?.let {
            loadingMore = false
            // Makes fetchCouponPage ask for offset 1 and makes a non-empty result replace the list
            // instead of being appended.
            refreshing = true
            reloadCoupons()
        } ?: binding?.swipeRefresh?.setRefreshing(false)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    fun clickOnCouponItem(couponItem: PointHistoryData) {
        // Expired coupons are ignored; others open a dialog that reports redemptions back through
        // onCouponRedeemed.
        if (!couponItem.couponsDetails.isExpired) {
            CouponDetailsDialog(
                couponItem.couponsDetails,
                ::onCouponRedeemed
            )
                .show(childFragmentManager, "TAG")
        }
    }

    fun fetchCouponPage(): Flow<MyCouponsResult?> {
        val requestBody = RewardsParams(
            limit = pageSize,
            offset = if (refreshing) 1 else currentPage
        )
        return rewardsViewModel.getMyCoupons(requestBody)
    }

    fun fetchUserCoupons(): Flow<UserProfileResult?>? {
        // Returns null when there is no user or no userId, and callers then skip collection
        // through their safe call.
        return userSession.getUser()?.userId?.let {
            rewardsViewModel.getUserDetails(it)
        }
    }

    private fun reloadCoupons() {
        // Runs in the fragment's lifecycleScope, not the view's, so it can deliver after the view
        // is gone, when binding is already null.
        lifecycleScope.launch {
            fetchCouponPage().collect { handleCouponsState(it) }
        }
    }

    fun loadUserProfile() {
        // The profile and its points are fetched only when tracking is enabled; otherwise the
        // header keeps its layout text.
        if (featureFlags.value.isTrackingEnabled) {
            lifecycleScope.launch {
                fetchUserCoupons()?.collect { handlePointsState(it) }
            }
        }
    }

    var loadingMore = false

    fun hasNoMorePages(): Boolean {
        return false
    }

    private fun onToolbarBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onRewardsClicked(view: View) {
        // Without tracking enabled, a login popup is shown instead of navigating.
        if (featureFlags.value.isTrackingEnabled) {
            findNavController().navigate(
                MyCouponsFragmentDirections.toRewards()
            )
        } else {
            activity?.showLoginPopup(remoteConfig, "Reward")
        }
    }

    private fun onHistoryClicked(view: View) {
        if (featureFlags.value.isTrackingEnabled) {
            findNavController().navigate(
                MyCouponsFragmentDirections.toHistory()
            )
        } else {
            activity?.showLoginPopup(remoteConfig, "Reward")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFeedBinding.inflate(inflater, container, false)
        binding?.emptyLayout?.let { setupToolbar(it) }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops collectors that outlive the view from touching destroyed
        // views.
        binding = null
    }

    private val couponAdapter = RedeemableCouponAdapter(::clickOnCouponItem)
    private val userSession by inject<UserSettings>()
    private val rewardsViewModel by viewModel<MyCouponsViewModel>()
    /**
     * Resolved lazily from Koin on first access to value; isTrackingEnabled gates profile loading
     * and navigation.
     */
    private val featureFlags: Lazy<SessionPreferences> =
        KoinJavaComponent.inject(SessionPreferences::class.java)
    private val remoteConfig: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeader(getString(R.string.my_coupons))
        setupClickListeners()
        binding?.recyclerView?.adapter = couponAdapter

        // A fragment instance that kept an earlier page position is sent back to page 1, and
        // refreshing makes the first response replace the list.
        if (currentPage > firstPage) {
            currentPage = firstPage
            refreshing = true
        }
        // Clears items left from a previous view before the first page arrives.
        couponAdapter.submitList(listOf())

        if (featureFlags.value.isTrackingEnabled) {
            lifecycleScope.launch {
                fetchUserCoupons()?.collect { handlePointsState(it) }
            }
        }

        reloadCoupons()
    }

    fun onCouponRedeemed(item: CouponItem, redeemed: Boolean) {
        if (redeemed) {
            rewardPoints -= item.redemptionPoints
            // Clamped so the header never shows a negative balance; for example 50 points minus an
            // 80-point coupon shows 0.
            if (rewardPoints <= 0) {
                rewardPoints = 0
            }
            binding?.titleText?.text = rewardPoints.toString()
        }
    }

    fun handleCouponsState(state: MyCouponsResult?) {
        if (state is MyCouponsResult.Idle) {

            // The shimmer placeholder appears only while the first page loads, so later pages keep
            // the existing items visible.
            if (currentPage == 1) {
                binding?.includedBinding?.shimmerLayout?.let {
                    it.showShimmer()
                }
            }
            return
        }

        if (state is MyCouponsResult.Success) {

            binding?.includedBinding?.shimmerLayout?.let {
                it.hideShimmer()
            }
            binding?.contentLayout?.visibility = View.INVISIBLE
            loadingMore = false
            if (currentPage == 1) {
                // totalPages is computed once from the first page's total; later pages reuse it.
                totalPages = state.myCoupons.total.divideRoundingUp(pageSize)
            }
            val coupons = state.myCoupons.data
            if (coupons.isNullOrEmpty()) {
                binding?.swipeRefresh?.setRefreshing(false)
                // An empty later page leaves the list as it is; only an empty first page swaps the
                // list for rootLayout.
                if (currentPage == 1) {
                    binding?.recyclerView?.visibility = View.GONE
                    binding?.rootLayout?.visibility = View.VISIBLE
                }
            } else {
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.rootLayout?.visibility = View.GONE
                if (refreshing) {
                    // A refresh returns the position to page 1, so the next scroll-triggered load
                    // asks for page 2.
                    currentPage = 1
                    couponAdapter.submitList(coupons)
                    binding?.swipeRefresh?.setRefreshing(false)
                } else {
                    couponAdapter.addItems(coupons)
                }
            }
            // reset refreshing after coupons are loaded
            refreshing = false
            return
        }

        if (state is MyCouponsResult.Failure) {

            binding?.let {
                it.includedBinding.shimmerLayout.hideShimmer()
                it.contentLayout.visibility = View.INVISIBLE
                it.swipeRefresh.setRefreshing(false)
                // Captured before the reset, because only a failed next-page load should undo the
                // currentPage++ from loadMore so that a later scroll retries the same page.
                val pageLoadFailed = loadingMore
                loadingMore = false
                refreshing = false
                if (currentPage == 1) {
                    it.recyclerView.visibility = View.GONE
                    it.rootLayout.visibility = View.VISIBLE
                }
                if (pageLoadFailed) currentPage--
            }
        }
    }

    fun handlePointsState(state: UserProfileResult?) {
        // Null and Idle states leave the header and rewardPoints unchanged.
        if (state == null || state is UserProfileResult.Idle) return
        if (state is UserProfileResult.Success) {
            rewardPoints = state.userProfile.userDetails.rewardPoints
            binding?.titleText?.text = state.userProfile.userDetails.rewardPoints.toString()
            return
        }
        if (state is UserProfileResult.Failure) {
            // Only the displayed text is reset, and rewardPoints keeps its last successful value.
            binding?.titleText?.text = "0"
        }
    }

    private val firstPage = 1
    private var currentPage = firstPage
    /**
     * Sent as the request limit and used to turn the reported total into totalPages.
     */
    private val pageSize = 9
    private var totalPages = 0
    private var refreshing = false

    /** The fragment's members as its coroutine classes (app.rewards.coroutines) call them. */
    companion object {
        /**
         * Each wrapper takes the fragment as its first argument and forwards to the instance
         * member of the same name unchanged.
         */
        @JvmStatic
        fun fetchCouponPage(fragment: MyCouponsFragment) = fragment.fetchCouponPage()

        @JvmStatic
        fun fetchUserCoupons(fragment: MyCouponsFragment) = fragment.fetchUserCoupons()

        @JvmStatic
        fun handleCouponsState(fragment: MyCouponsFragment, state: MyCouponsResult?) = fragment.handleCouponsState(state)

        @JvmStatic
        fun handlePointsState(fragment: MyCouponsFragment, state: UserProfileResult?) = fragment.handlePointsState(state)

        @JvmStatic
        fun onCouponRedeemed(fragment: MyCouponsFragment, item: CouponItem, redeemed: Boolean) =
            fragment.onCouponRedeemed(item, redeemed)
    }
}
