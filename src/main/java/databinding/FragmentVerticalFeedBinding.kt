/*
 * Holds typed references to the views of the vfeed3_vertical_feed layout, with three included
 * sub-layouts wrapped in nested holder classes. All lookups run while the object is constructed,
 * in declaration order, and each ends in !!, so a missing id throws a NullPointerException from
 * the constructor and no half-built binding escapes. The ViewDataBinding overrides are empty
 * because the binding declares no variables or observed fields, so there is nothing to execute or
 * invalidate. Instances come only from the companion's inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.R
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.ShimmerFrameLayout
import com.miriria.base.presentation.customView.ObvaToRegularTextView

/**
 * The home vertical feed's binding (VerticalFeedFragment): layout vfeed3_vertical_feed, with its
 * included loading/tab shimmers and error screen as nested bindings. It has no variables.
 */
class FragmentVerticalFeedBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * findViewById searches the whole tree under root and returns the first match, so these ids
     * must each match only the intended view outside the included sub-layouts.
     */
    val viewPager: ViewPager2 = root.findViewById<ViewPager2>(R.id.viewPager)!!
    val refreshLayout: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!
    val feedContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.feedContainer)!!
    val adContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.adContainer)!!
    val progressBar: ProgressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!
    val noInternetLayout: View = root.findViewById<View>(R.id.noInternetLayout)!!
    val emptyMessage: TextView = root.findViewById<TextView>(R.id.emptyMessage)!!
    val statusBarView: View = root.findViewById<View>(R.id.statusBarView)!!
    val backButton: ImageView = root.findViewById<ImageView>(R.id.backButton)!!
    val discoverIcon: ImageView = root.findViewById<ImageView>(R.id.discoverIcon)!!
    val profileImage: SimpleDraweeView = root.findViewById<SimpleDraweeView>(R.id.profileImage)!!
    val customMenuText: TextView = root.findViewById<TextView>(R.id.customMenuText)!!
    val forYouTab: ObvaToRegularTextView = root.findViewById<ObvaToRegularTextView>(R.id.forYouTab)!!
    val followingTab: ObvaToRegularTextView = root.findViewById<ObvaToRegularTextView>(R.id.followingTab)!!
    val userActionsLayout: View = root.findViewById<View>(R.id.userActionsLayout)!!
    /**
     * Each included layout gets its own holder that searches from the include's root, so the two
     * shimmers and the error screen can reuse ids such as closeButton without one holder finding
     * another's views.
     */
    val loadingShimmer = FeedShimmerBinding(root.findViewById<View>(R.id.loadingShimmer)!!)
    val tabShimmer = FeedShimmerBinding(root.findViewById<View>(R.id.tabShimmer)!!)
    val errorLayout = FeedErrorBinding(root.findViewById<View>(R.id.errorLayout)!!)

    /** A shimmering placeholder page (vfeed3_feed_shimmer). */
    class FeedShimmerBinding(val root: View) {
        val titleShimmer: ShimmerFrameLayout = root.findViewById<ShimmerFrameLayout>(R.id.titleShimmer)!!
        val subtitleShimmer: ShimmerFrameLayout = root.findViewById<ShimmerFrameLayout>(R.id.subtitleShimmer)!!
        val descriptionShimmer: ShimmerFrameLayout = root.findViewById<ShimmerFrameLayout>(R.id.descriptionShimmer)!!
        val profileShimmer: ShimmerFrameLayout = root.findViewById<ShimmerFrameLayout>(R.id.profileShimmer)!!
        // Each action placeholder is wrapped in its own ShimmerButtonBinding, which only holds the
        // ShimmerFrameLayout and looks nothing up.
        val likeShimmer = ShimmerButtonBinding(root.findViewById<ShimmerFrameLayout>(R.id.likeShimmer)!!)
        val commentShimmer = ShimmerButtonBinding(root.findViewById<ShimmerFrameLayout>(R.id.commentShimmer)!!)
        val shareShimmer = ShimmerButtonBinding(root.findViewById<ShimmerFrameLayout>(R.id.shareShimmer)!!)
        val menuShimmer = ShimmerButtonBinding(root.findViewById<ShimmerFrameLayout>(R.id.menuShimmer)!!)
        val bannerContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.bannerContainer)!!
        val closeButton: ImageView = root.findViewById<ImageView>(R.id.closeButton)!!
    }

    /** One round action placeholder (vfeed3_shimmer_button). */
    class ShimmerButtonBinding(val shimmer: ShimmerFrameLayout)

    /** The error screen with retry and close (vfeed3_feed_error). */
    class FeedErrorBinding(val root: View) {
        val errorContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.errorContainer)!!
        val retryButton: View = root.findViewById<View>(R.id.retryButton)!!
        val closeButton: View = root.findViewById<View>(R.id.closeButton)!!
    }

    /**
     * Returning false tells the data-binding runtime that no observed field changed, and the
     * overrides below report no variables and no pending work, since the layout binds none.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings(): Boolean = false

    companion object {
        /**
         * JvmStatic lets Java callers use FragmentVerticalFeedBinding.inflate directly.
         * attachToParent goes straight to the inflater, and all lookups run against whatever view
         * it returns.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVerticalFeedBinding =
            FragmentVerticalFeedBinding(inflater.inflate(R.layout.vfeed3_vertical_feed, parent, attachToParent))
    }
}
