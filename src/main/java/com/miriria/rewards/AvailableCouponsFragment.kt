/*
 * Pages the coupon grid and the user's points into one shared FragmentFeedBinding and keeps them
 * in step with redemptions made in the coupon dialog. The fragment launches
 * AvailableCouponsFetchCoupons and AvailableCouponsFetchUserDetails objects on its view lifecycle
 * scope, passing itself. The companion's static functions take the fragment as an argument and
 * read or change its private state: page, pageSize, totalPages, loadingMore, rewardPoints, binding
 * and the adapter. A fetch reads page when it is called, and the coupon renderer reads page to
 * choose between replacing the list and appending to it, so page must be set before each fetch is
 * launched.
 */
package com.miriria.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.config.UserSettings
import app.dialogs.CouponItemDialog
import app.feed5.FeedViewModel
import app.feed.util.divideRoundingUp
import app.feed.util.hideShimmer
import app.feed.util.showShimmer
import app.paging.GridPaginationListener
import app.result3.UserProfileResult
import app.rewards.AvailableCouponsResult
import app.rewards.coroutines.AvailableCouponsDismissReference
import app.rewards.coroutines.AvailableCouponsFetchCoupons
import app.rewards.coroutines.AvailableCouponsFetchUserDetails
import app.ui.toolbar.ToolbarFragment
import binding.FragmentFeedBinding
import com.miriria.domain.entities.feed.MetaIdsReqDto
import com.miriria.domain.entities.rewards.CouponItem
import com.miriria.domain.entities.rewards.RewardsParams
import feedstate.FeedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import metaids.MetaIdsState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.ui.CouponListAdapter
import rewards.viewmodels.AvailableCouponsViewModel

/**
 * The rewards screen: the user's points and the coupons they can redeem with them. A coupon opens
 * CouponItemDialog; a redemption there takes its price off the shown points. The header opens the
 * user's coupons, the subtitle the points history, the toolbar action the ways to earn points.
 */
class AvailableCouponsFragment : ToolbarFragment() {
    /**
     * Nulled in onDestroyView; the renderers and the redeem callback reach views only through it,
     * so results that arrive with no view change nothing.
     */
    private var binding: FragmentFeedBinding? = null
    private val viewModel by viewModel<AvailableCouponsViewModel>()
    private val feedViewModel by viewModel<FeedViewModel>()
    private val userSession by inject<UserSettings>()
    /**
     * Built once per fragment instance, not per view, so it is reattached to each new grid; a
     * tapped coupon goes to clickOnCoupon.
     */
    private val couponAdapter = CouponListAdapter(::clickOnCoupon)
    /**
     * The points shown in titleText, set from the profile result and lowered by each redemption.
     */
    private var rewardPoints = 0
    /**
     * Sent as the page size of every coupon request and used to turn the reported total into
     * totalPages.
     */
    private val pageSize = 9
    private var page = 1
    /**
     * Stays 0 until a first page succeeds, so isLastPage holds (1 >= 0) and no extra page is asked
     * for before then.
     */
    private var totalPages = 0
    /**
     * True from loadMore until the renderer gets a Success or a Failure, so scrolling in the
     * meantime starts no second request.
     */
    private var loadingMore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFeedBinding.inflate(inflater, container, false)
        // The toolbar is set up on emptyLayout, the view that ToolbarFragment finds its header,
        // action icon and back button in.
        binding?.emptyLayout?.let { setupToolbar(it) }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeader(getString(R.string.rewards_title))
        actionIcon?.visibility = View.VISIBLE
        actionIcon?.setOnClickListener { findNavController().navigate(R.id.toEarnPoints) }
        backButton?.setOnClickListener { activity?.onBackPressed() }
        binding?.headerText?.text = getString(R.string.my_coupons_link)
        binding?.headerText?.setOnClickListener { findNavController().navigate(R.id.toMyCoupons) }
        binding?.subtitleText?.setOnClickListener { findNavController().navigate(R.id.toHistory) }
        // A pull to refresh goes back to page 1, so the renderer replaces the list with submitList
        // and recomputes totalPages instead of appending.
        binding?.swipeRefresh?.setOnRefreshListener { page = 1; launch(AvailableCouponsFetchCoupons(this, null)) }
        binding?.recyclerView?.adapter = couponAdapter
        // Further pages of nine as the grid reaches its end; each is appended to the list.
        binding?.recyclerView?.addOnScrollListener(object : GridPaginationListener(binding?.recyclerView?.layoutManager as GridLayoutManager) {
            override fun isLastPage() = page >= totalPages
            override fun isLoading() = loadingMore
            override fun loadMore() {
                loadingMore = true
                // With page 2 and totalPages 3, this asks for page 3; after it succeeds,
                // isLastPage (3 >= 3) stops further loads.
                page++
                launch(AvailableCouponsFetchCoupons(this@AvailableCouponsFragment, null))
            }
        })
        launch(AvailableCouponsFetchUserDetails(this, null))
        // The fragment outlives its view: a new view starts again at the first page.
        page = 1
        launch(AvailableCouponsFetchCoupons(this, null))
        // The signed-in user's redeemed coupons, which the rows read, from the meta ids as the home feed loads them.
        viewLifecycleOwner.lifecycleScope.launch {
            // The three flags select which meta ids are asked for; only a Success changes
            // anything, and other states are ignored.
            feedViewModel.getMetaIds(MetaIdsReqDto(false, false, true)).collect {
                if (it is MetaIdsState.Success) {
                    // Written into the shared FeedState holder, and not into the adapter's list,
                    // so every row is redrawn to pick up the new values.
                    FeedState.redeemedCoupons.value = it.metaIds?.data?.redeemedCoupons?.toMutableList()
                    couponAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Any block passed in must be a suspend CoroutineScope.() -> Unit; anything else throws
     * ClassCastException at the cast. Using the view lifecycle scope cancels the work when the
     * view is destroyed.
     */
    private fun launch(block: Any) {
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The dialog is shown in the child fragment manager, and its callback is cast to the
     * (CouponItem, Boolean) shape that onCouponRedeemed takes.
     */
    private fun clickOnCoupon(coupon: CouponItem) {
        @Suppress("UNCHECKED_CAST")
        CouponItemDialog(coupon, AvailableCouponsDismissReference(this) as (CouponItem, Boolean) -> Unit)
            .show(childFragmentManager, "TAG")
    }

    /**
     * Public so that the dialog callback can reach it; a dismissal without a redemption leaves
     * points and rows as they are.
     */
    fun onCouponRedeemed(item: CouponItem, redeemed: Boolean) {
        if (redeemed) {
            // The total never goes below zero: 50 points and a price of 80 give 0, not -30.
            rewardPoints = (rewardPoints - item.redemptionPoints).coerceAtLeast(0)
            binding?.titleText?.text = rewardPoints.toString()
            // Rows are redrawn so that they show the changed points.
            couponAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Builds the request from the fragment's page at the moment of the call, so a fetch
         * launched after page++ asks for the next page.
         */
        @JvmStatic
        fun fetchCoupons(fragment: AvailableCouponsFragment): Flow<AvailableCouponsResult> =
            fragment.viewModel.getAllCoupons(RewardsParams(fragment.pageSize, fragment.page))

        /**
         * Gives null when there is no stored user or the user has no userId; in that case no
         * points request exists.
         */
        @JvmStatic
        fun fetchUserCoupons(fragment: AvailableCouponsFragment): Flow<UserProfileResult>? =
            fragment.userSession.getUser()?.userId?.let { fragment.viewModel.getUserDetails(it) }

        @JvmStatic
        fun renderCouponsState(fragment: AvailableCouponsFragment, state: AvailableCouponsResult) {
            // A result that arrives after the view is gone returns here, before any paging state
            // is touched.
            val binding = fragment.binding ?: return
            when (state) {
                is AvailableCouponsResult.Idle, is AvailableCouponsResult.Loading -> binding.includedBinding.shimmerLayout.showShimmer()
                is AvailableCouponsResult.Success -> {
                    binding.includedBinding.shimmerLayout.hideShimmer()
                    binding.swipeRefresh.isRefreshing = false
                    // A missing data list counts as an empty page.
                    val coupons = state.availableCoupons.data.orEmpty()
                    fragment.loadingMore = false
                    // Later pages are only appended, so totalPages and the empty-state visibility
                    // keep the values set by page 1.
                    if (fragment.page > 1) {
                        fragment.couponAdapter.addItems(coupons)
                        return
                    }
                    fragment.totalPages = state.availableCoupons.total.divideRoundingUp(fragment.pageSize)
                    // An empty first page hides the grid and shows rootLayout in its place, and
                    // the reverse when there are coupons.
                    binding.recyclerView.visibility = if (coupons.isEmpty()) View.GONE else View.VISIBLE
                    binding.rootLayout.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
                    fragment.couponAdapter.submitList(coupons)
                }
                is AvailableCouponsResult.Failure -> {
                    binding.includedBinding.shimmerLayout.hideShimmer()
                    binding.swipeRefresh.isRefreshing = false
                    fragment.loadingMore = false
                    // A later page that failed keeps the list shown and is asked again on the next scroll.
                    if (fragment.page > 1) {
                        fragment.page--
                        return
                    }
                    // A first page that fails leaves nothing to show, so the grid is swapped for
                    // rootLayout.
                    binding.recyclerView.visibility = View.GONE
                    binding.rootLayout.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun renderPointsState(fragment: AvailableCouponsFragment, state: UserProfileResult) {
            // Success sets the base that onCouponRedeemed subtracts from. A Failure shows "0" but
            // leaves rewardPoints as it was, and other states change nothing.
            when (state) {
                is UserProfileResult.Success -> {
                    fragment.rewardPoints = state.userProfile.userDetails.rewardPoints
                    fragment.binding?.titleText?.text = fragment.rewardPoints.toString()
                }
                is UserProfileResult.Failure -> fragment.binding?.titleText?.text = "0"
                else -> {}
            }
        }

        /**
         * A static form of onCouponRedeemed for callers that hold the fragment but call through
         * the companion.
         */
        @JvmStatic
        fun onCouponRedeemed(fragment: AvailableCouponsFragment, item: CouponItem, redeemed: Boolean) =
            fragment.onCouponRedeemed(item, redeemed)
    }
}
