/*
 * Binds a list of feed posts into RecyclerView rows of three kinds: media posts, native-ad slots
 * and banner-ad slots, where the ad holders bind nothing. A media row gets a nested ViewPager2
 * over the post's content, a page counter with tabs, like, comment, share and more controls shown
 * or hidden by config, a product strip, and a follow button driven by an observed list of user
 * ids. After each bind, the row's player controller is stored by position in viewHolders, which is
 * how detach, releasePlayer, resumePlayer, releaseAllPlayers and clearItems reach it. Config is
 * read only in onCreateViewHolder, so a ConfigStore set after holders exist affects only holders
 * created later.
 */
package app.feed.pager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.bindingadapters.getTabBarColor
import app.config.ConfigStore
import app.databinding.ConstraintRootBinding
import app.databinding.SimpleLayoutBinding
import app.databinding.VideoItemBinding
import app.feed.callbacks.FeedRefreshCallback
import app.feed.callbacks.ProductClickListener
import app.feed.callbacks.VideoActionListener
import app.feed.callbacks.VideoPlayerListener
import app.feed.description.bindCollapsedDescriptionLinks
import app.feed.description.bindDescriptionLinks
import app.feed.util.clampWidth
import app.feed.util.disable
import app.feed.util.divideFloat
import app.feed.util.divideIntByFloat
import app.feed.util.enable
import app.feed.util.getScreenWidth
import feedstate.FeedState
import logging.Logger2
import app.model.MediaType2
import app.model2.AdType
import app.paging.PagedView
import app.resources.DrawableRes
import app.resources.StringRes
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.config.ConfigResultData
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the ProductClickListener for the ProductAdapter it creates, so product taps come back
 * through onProductClick and go on to callback.
 */
class FeedVideoAdapter(
    private val requireContext: Activity,
    private val context: Context,
    private val callback: VideoActionListener?,
    private val childFragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val viewLifecycleOwner: LifecycleOwner,
    private val currentUserId: String,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val readOnly: Boolean
) : RecyclerView.Adapter<ViewHolder>(), ProductClickListener {

    /**
     * Replaced by a new ProductAdapter each time showProductList runs; only the last one built is
     * kept here.
     */
    private var mProductAdapter: ProductAdapter? = null
    /**
     * Set through setItemClickListener and passed to every bindVideo call; hashtag and tagged-user
     * taps also go to it. While it is null, every row tap does nothing.
     */
    private var itemClickListener: VideoPlayerListener? = null
    /**
     * Keyed by adapter position, in insertion order. onBindViewHolder writes the bound holder's
     * player controller, or removes the entry for a text post; clearItems empties it.
     */
    private val viewHolders = LinkedHashMap<Int, FeedRefreshCallback>()
    /**
     * Refreshed from configStore each time onCreateViewHolder runs, and stays null until a
     * ConfigStore is set; with null config, share, like and comment controls are all hidden.
     */
    private var config: ConfigResultData? = null
    private var configStore: ConfigStore? = null
    private var callback2: PagedView? = null
    /**
     * Every entry must be a VideoInfo, because getItemViewType and getVideoInfo cast each item
     * without checking.
     */
    val items: MutableList<Any> = mutableListOf()
    /**
     * userId keys put here by markUserFollowed; the follow observer shows "following" for these
     * users, then removes the key after three seconds.
     */
    val pendingFollowUsers: MutableMap<String, Boolean> = mutableMapOf()



    /**
     * A single slot shared by every holder, so a share tap on any row blocks share taps on all
     * rows for one second.
     */
    private var clickLocks = BooleanArray(1) { false } // false = unlocked

    inner class HomeFeedViewHolder(private val binding: VideoItemBinding) :
        ViewHolder(binding.root) {
        /**
         * Null for text posts; otherwise it is the controller of this row's VideoPagerAdapter,
         * which onBindViewHolder copies into viewHolders.
         */
        private var playerController: FeedRefreshCallback? = null
        // The media page callback, tab mediator and feedItems observer of this holder's last bind,
        // removed when the holder is bound again.
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
        private var tabMediator: TabLayoutMediator? = null
        private var followObserver: Observer<List<String>?>? = null

        /**
         * Sets the slot, then clears it from a coroutine after 1000 ms; taps that arrive in
         * between hit the early return in the share listener.
         */
        private fun lockClicksTemporarily(index: Int) {
            clickLocks[index] = true
            lifecycleCoroutineScope.launch {
                delay(1000L)
                clickLocks[index] = false
            }
        }

        /**
         * Changing the pager item makes ViewPager2 call the registered page callback, which
         * updates the counter and the selected page.
         */
        fun setCurrentPage(pos: Int) {
            binding.mediaPager.currentItem = pos
        }

        /**
         * Text posts hide the action layout, overlay, title and description and show only
         * txtMessage. The message text and its links are set in both cases, even when txtMessage
         * is hidden.
         */
        private fun updateOverlay(videoInfo: VideoInfo, isTextOnly: Boolean) {
            binding.actionLayout?.visibility = if (isTextOnly) GONE else VISIBLE
            binding.imgOverlay.visibility = if (isTextOnly) GONE else VISIBLE
            binding.txtTitle.visibility = if (isTextOnly) GONE else VISIBLE
            binding.txtDescription.visibility = if (isTextOnly) GONE else VISIBLE
            binding.txtMessage.visibility = if (isTextOnly) VISIBLE else GONE
            (binding.txtMessage as TextView).text = videoInfo.description
            val color = Color.parseColor(context.getTabBarColor())
            (binding.txtMessage as TextView).bindDescriptionLinks(
                videoInfo,
                this@FeedVideoAdapter::onHashtagClick,
                this@FeedVideoAdapter::onTaggedUserClick,
                color
            )
        }

        /**
         * Rebinds every view and listener on each call, because RecyclerView reuses holders;
         * anything left from the previous bind has to be reset or replaced here.
         */
        fun bindVideo(
            requireActivity: Activity,
            context: Context,
            childFragmentManager: FragmentManager,
            lifecycle: Lifecycle,
            clickListener: VideoPlayerListener?,
            anyType: Any,
            config: ConfigResultData?,
            callback: VideoActionListener?
        ) {
            val videoInfo = anyType as VideoInfo
            // Reset to 0 on each bind and captured by both the page callback and the more-button
            // listener, so the more menu gets the page last selected in this bind.
            var imageStateCurrentIndex = 0
            if (MediaType2.TEXT.value == videoInfo.contentType) {
                updateOverlay(videoInfo, true)
                playerController = null
            } else {
                updateOverlay(videoInfo, false)
                // Only single-item posts resize the action layout to the media's aspect ratio and
                // are passed muted = true; multi-item posts keep the layout height from the
                // previous bind.
                val isSingleItem = videoInfo.contentUrl.size == 1
                if (isSingleItem) {
                    binding.actionLayout?.let { view ->
                        adjustVideoHeight(videoInfo, requireActivity, view)
                    }
                }
                val videoPageAdapter =
                    VideoPagerAdapter(
                        childFragmentManager,
                        lifecycle,
                        anyType,
                        clickListener,
                        this@FeedVideoAdapter.requireContext,
                        callback,
                        muted = isSingleItem
                    )
                playerController = videoPageAdapter.asCallback()

                // With one item or none, the counter and tabs are hidden, but the counter text is
                // still set, for example "1/1".
                val postCount = videoInfo.contentUrl.size
                if (postCount <= 1) {
                    binding.obvaToFeedPageCount.visibility = GONE
                    binding.obvaToFeedTabLayout.visibility = GONE
                } else {
                    binding.obvaToFeedPageCount.visibility = VISIBLE
                    binding.obvaToFeedTabLayout.visibility = VISIBLE
                }
                val pagerText = "1/$postCount"
                (binding.obvaToFeedPageCount as TextView).text = pagerText
                binding.mediaPager.adapter = videoPageAdapter
                // The mediator from an earlier bind is detached first so that two mediators never
                // drive the same tab layout; the empty lambda leaves the tabs without text.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(binding.obvaToFeedTabLayout, binding.mediaPager) { _, _ -> }
                tabMediator!!.attach()
                binding.mediaPager.setOffscreenPageLimit(1)
                binding.mediaPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // Unregistering the old callback keeps a recycled holder from running the previous
                // post's callback against the new pager.
                pageChangeCallback?.let { binding.mediaPager.unregisterOnPageChangeCallback(it) }
                pageChangeCallback = object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // For example, position 2 of a five-item post shows "3/5".
                        val pagerIndicator = "${(position + 1)}/$postCount"
                        (binding.obvaToFeedPageCount as TextView).text = pagerIndicator
                        videoPageAdapter.selectPage(position)
                        imageStateCurrentIndex = position
                    }
                }
                binding.mediaPager.registerOnPageChangeCallback(pageChangeCallback!!)

                // Marks the post liked when FeedState's cookies hold its id. This changes the item
                // itself, and text posts skip the check.
                if (FeedState.instance.cookies.containsKey(videoInfo.videoId)) {
                    videoInfo.isVideoLike = true
                }
                (binding.txtDescription as TextView).text = videoInfo.description
                val accentColor = Color.parseColor(context.getTabBarColor())
                (binding.txtDescription as TextView).bindCollapsedDescriptionLinks(
                    videoInfo,
                    this@FeedVideoAdapter::onHashtagClick,
                    this@FeedVideoAdapter::onTaggedUserClick,
                    accentColor
                )
            }
            binding.thumbnail.setImageURI(videoInfo.user.profileImageUrl)
            (binding.dividerSeven as TextView).text = videoInfo.user.fullName.trim()
            (binding.txtTitle as TextView).text = videoInfo.title.trim()
            // Negative counts are shown as 0 and also written back into the item, for example -3
            // becomes 0.
            if (videoInfo.likeCount <= 0) {
                videoInfo.likeCount = 0
            }
            if (videoInfo.commentCount <= 0) {
                videoInfo.commentCount = 0
            }
            (binding.likeCount as TextView).text = videoInfo.likeCount.toString()
            (binding.dividerOne as TextView).text = videoInfo.commentCount.toString()
            // In read-only mode products are not bound at all, so commentList and captionText keep
            // whatever visibility they already had.
            if (!readOnly) {
                bindProducts(binding, videoInfo, requireActivity)
            }
            // share is compared with the string "true", while like and comment are read as
            // booleans.
            if (config?.share == "true") {
                binding.imgShare.visibility = VISIBLE
            } else {
                binding.imgShare.visibility = GONE
            }
            if (config?.like == true) {
                binding.imgLike.visibility = VISIBLE
                binding.likeCount.visibility = VISIBLE
            } else {
                binding.imgLike.visibility = GONE
                binding.likeCount.visibility = GONE
            }
            if (config?.comment == true) {
                binding.imgComment.visibility = VISIBLE
                binding.dividerOne.visibility = VISIBLE
            } else {
                binding.imgComment.visibility = GONE
                binding.dividerOne.visibility = GONE
            }

            if (videoInfo.isVideoLike) {
                binding.imgLike.setImageResource(DrawableRes.liked)
                DrawableCompat.setTint(
                    binding.imgLike.drawable,
                    Color.parseColor(requireActivity.getTabBarColor())
                )


            } else {
                binding.imgLike.setImageResource(DrawableRes.unliked)
            }
            // Own posts show the more button only when downloading is enabled
            binding.imgMore.visibility =
                if (currentUserId != videoInfo.user.userId || configStore?.getConfig()?.download == "true") VISIBLE else GONE
            binding.videoInfo = videoInfo
            binding.position = o()
            // The observer of the previous bind is removed and a new one, tied to
            // viewLifecycleOwner, captures this binding's videoInfo.
            val userIds = FeedState.instance.getFeedItems()
            followObserver?.let { userIds.removeObserver(it) }
            // A user counts as followed when their id is in the observed list or the post is the
            // current user's own. Followed users marked pending show a disabled "following" label
            // that disappears after three seconds. Other followed users have the button hidden,
            // and everyone else gets an enabled follow button.
            followObserver = Observer { userIds ->
                    val isFollowing =
                        (userIds != null && userIds.contains(videoInfo.userId)) ||
                                currentUserId == videoInfo.userId
                    if (isFollowing && pendingFollowUsers.containsKey(videoInfo.userId)) {
                        (binding.txtFollow as TextView).text =
                            binding.root.context.getString(StringRes.following)
                        binding.txtFollow.disable()
                        lifecycleCoroutineScope.launch {
                            delay(3000)
                            binding.txtFollow.visibility = GONE
                            // The pending key is kept until the delay ends, so a rebind during
                            // those three seconds still shows the "following" label.
                            if (pendingFollowUsers.containsKey(videoInfo.userId)) {
                                pendingFollowUsers.remove(videoInfo.userId)
                            }
                        }
                    } else if (isFollowing) {
                        binding.txtFollow.disable()
                        binding.txtFollow.visibility = GONE
                    } else {
                        (binding.txtFollow as TextView).text =
                            binding.root.context.getText(StringRes.follow)
                        binding.txtFollow.visibility = VISIBLE
                        binding.txtFollow.enable()
                    }
                }
            // Tying the observer to viewLifecycleOwner stops updates once that owner is destroyed,
            // even if the holder is never rebound.
            userIds.observe(viewLifecycleOwner, followObserver!!)
            binding.executePendingBindings()
            // Called on every bind of a media or text post, before any listener is attached.
            clickListener?.onVideoPageChanged(o(), videoInfo)
            binding.imgLike.setOnClickListener {
                clickListener?.onAvatarLoaded(
                    binding.imgLike,
                    binding.likeCount as TextView,
                    o(),
                    videoInfo
                )
            }
            binding.likeCount.setOnClickListener {
                clickListener?.onAvatarLoaded(
                    binding.imgLike,
                    binding.likeCount as TextView,
                    o(),
                    videoInfo
                )
            }
            binding.imgComment.setOnClickListener {
                // Records which pager page was visible so the comment handler knows it; the
                // divider listener below does not record it.
                videoInfo.currentContentPosition = binding.mediaPager.currentItem
                clickListener?.onVideoStatsBound(
                    videoInfo,
                    binding.dividerOne as TextView,
                    binding.imgLike,
                    binding.likeCount as TextView,
                    o()
                )
            }
            binding.dividerOne.setOnClickListener {
                clickListener?.onVideoStatsBound(
                    videoInfo,
                    binding.dividerOne as TextView,
                    binding.imgLike,
                    binding.likeCount as TextView,
                    o()
                )
            }
            binding.imgShare.setOnClickListener {
                // Ignores the tap while the shared lock from lockClicksTemporarily is still set.
                if (clickLocks[0]) return@setOnClickListener
                lockClicksTemporarily(0)
                clickListener?.onVideoSeek(o(), videoInfo)
            }
            binding.imgMore.setOnClickListener {
                clickListener?.onThumbnailClick(
                    o(),
                    videoInfo,
                    binding.imgMore,
                    imageStateCurrentIndex
                )
            }
            // Profile image and name taps both go to onVideoPause, and only when the adapter is
            // not read-only.
            binding.thumbnail.setOnClickListener {
                if (!readOnly) {
                    clickListener?.onVideoPause(videoInfo)
                }
            }
            binding.dividerSeven.setOnClickListener {
                if (!readOnly) {
                    clickListener?.onVideoPause(videoInfo)
                }
            }
            binding.txtFollow.setOnClickListener {
                if (!readOnly) {
                    clickListener?.onVideoProgressUpdate(
                        videoInfo,
                        binding.txtFollow as TextView,
                        binding.progressBar
                    )
                }
            }
        }

        /**
         * Read by onBindViewHolder right after bindVideo; the value is null for text posts.
         */
        fun getPlayerController(): FeedRefreshCallback? {
            return playerController
        }
    }

    /**
     * Both ad holders only inflate their layout; their bind methods leave the views unchanged.
     */
    inner class NativeAdViewHolder(binding: SimpleLayoutBinding) :
        ViewHolder(binding.root) {
        fun bind(requireContext: Activity) {}
    }

    inner class BannerAdViewHolder(binding: ConstraintRootBinding) :
        ViewHolder(binding.root) {
        fun bind(requireContext: Activity) {}
    }

    /**
     * Sets the action layout height from the screen width and the first content item's width and
     * height; images are forced to ratio 1, so they get a square area before clampWidth is
     * applied.
     */
    private fun adjustVideoHeight(
        videoInfo: VideoInfo,
        activity: Activity,
        actionLayout: ConstraintLayout
    ) {
        // Calculate the aspect ratio of the video
        val w = videoInfo.contentUrl[0].width
        val h = videoInfo.contentUrl[0].height

        // Images always use an aspect ratio of 1
        var aspectRatio = divideFloat(w, h)
        if (videoInfo.contentType == "image") aspectRatio = 1F

        Logger2.log(
            "%s%s","FeedVideoAdapter video Height" + videoInfo.contentUrl[0].height.toFloat() + "video width" ,videoInfo.contentUrl[0].width.toFloat()
        )

        // Calculate the height of the video container based on the screen width and aspect ratio
        // The resulting value is converted to an Int and rounded down to the nearest whole number
        val heightdp = divideIntByFloat(getScreenWidth(activity), aspectRatio).toInt()
        val videoContainerHeight =
            activity.clampWidth(heightdp)

        // Set the height of the video container to the calculated value
        val layoutParams = actionLayout.layoutParams

        // Only the existing layoutParams object is changed; it is not assigned back to the view.
        layoutParams.height = videoContainerHeight


    }

    /**
     * Builds a new horizontal ProductAdapter on each call and shows the list in commentList,
     * hiding the caption.
     */
    private fun showProductList(
        products: List<Product>,
        binding: VideoItemBinding,
        activity: Activity
    ) {
        mProductAdapter = ProductAdapter(this, context)
        mProductAdapter?.addProducts(products)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.commentList?.layoutManager = linearLayoutManager
        binding.commentList?.adapter = mProductAdapter
        binding.commentList?.visibility = VISIBLE
        binding.captionText?.visibility = GONE
    }

    /**
     * Shows the product's call-to-action in captionText; a tap reports the product with position
     * 1.
     */
    private fun showSingleProduct(product: Product, binding: VideoItemBinding) {
        binding.captionText?.text = product.callToAction
        binding.commentList?.visibility = GONE
        binding.captionText?.visibility = VISIBLE
        binding.captionText?.setOnClickListener {
            onProductClick(
                product,
                1
            )
        }
    }

    private fun bindProducts(
        binding: VideoItemBinding,
        videoInfo: VideoInfo,
        activity: Activity
    ) {
        // A post is treated as having products only when shoppable is true and the list is
        // non-empty; otherwise both product views are hidden.
        if (videoInfo.shoppable && videoInfo.products.isNotEmpty()) {
            if (videoInfo.products.size == 1) {
                val product = videoInfo.products[0]
                // A lone product that has a call-to-action but no name, no image and an mrp of 0
                // is shown as the caption only. For example, a product with only a call-to-action
                // set gets the caption, while one that also has a name gets the list.
                if (product.callToAction.isNotEmpty() && product.productName.isEmpty() && product.mrp == 0 && product.imageUrl.isEmpty()) {
                    showSingleProduct(product, binding)
                    return
                }
            }
            showProductList(videoInfo.products, binding, activity)
            return
        }
        binding.commentList?.visibility = GONE
        binding.captionText?.visibility = GONE
    }

    /**
     * onCreateViewHolder reads config from this store, so it only affects holders created after it
     * is set.
     */
    fun setConfigStore(configStorage: ConfigStore) {
        configStore = configStorage
    }

    /**
     * Appends and reports only the new range. For example, with 10 items, adding 5 calls
     * notifyItemRangeInserted(10, 5).
     */
    fun addItems(list: List<Any>) {
        val end = this.items.size
        this.items.addAll(list)
        notifyItemRangeInserted(end, list.size)
    }

    fun setCallback2(callback2: PagedView?) {
        this.callback2 = callback2
    }

    fun setItemClickListener(itemClickListener: VideoPlayerListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Does nothing while callback is null.
     */
    override fun onProductClick(product: Product, position: Int) {
        if (callback != null) {
            callback.onProductClick(product, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The codes must match onCreateViewHolder: a native ad gives 2, a banner ad 3, and every other
     * viewType 1.
     */
    override fun getItemViewType(position: Int): Int {
        val videoInfo = items[position] as VideoInfo
        return when (videoInfo.viewType) {
            AdType.NativeAddType.value -> {
                2
            }
            AdType.BannerAddType.value -> {
                3
            }
            else -> {
                1
            }
        }
    }
    /**
     * Read by the follow observer of rows whose post is by this user; it takes effect when the
     * observed id list next delivers a value or the row is bound again.
     */
    fun markUserFollowed(userId: String) {
        pendingFollowUsers[userId] = true
    }
    /**
     * Any holder type outside the three shown throws IllegalArgumentException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is HomeFeedViewHolder -> {
                holder.bindVideo(
                    requireContext,
                    context,
                    childFragmentManager,
                    lifecycle,
                    itemClickListener,
                    items[position],
                    config,
                    callback
                )
                // The stored controller is replaced on every bind, and the entry is removed when
                // the position now holds a text post, so a player of an earlier post at that
                // position is not reached later.
                val viewHolder = holder.getPlayerController()
                if (viewHolder != null) {
                    viewHolders[position] = viewHolder
                } else {
                    viewHolders.remove(position)
                }
            }
            is NativeAdViewHolder -> {
                holder.bind(requireContext)
            }
            is BannerAdViewHolder -> {
                holder.bind(requireContext)
            }
            else -> throw IllegalArgumentException()
        }
    }


    /**
     * Re-reads config each time a holder is created, so rows created before a config change still
     * bind with whatever config field holds at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        config = configStore?.getConfig()

        return when (viewType) {
            1 -> {
                val binding = VideoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                HomeFeedViewHolder(binding)
            }
            2 -> {
                val binding = SimpleLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NativeAdViewHolder(binding)
            }
            3 -> {
                val binding = ConstraintRootBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerAdViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    /**
     * Calls onRetry on the controller stored under the key holder.o() returns, if one exists; ad
     * and text rows have no entry.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is HomeFeedViewHolder) {
            val position = holder.o()
            if (viewHolders.containsKey(position)) {
                viewHolders[position]?.onRetry()
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.o()
        super.onViewRecycled(holder)
    }

    /**
     * Out-of-range positions, such as -1 or items.size, return null instead of throwing.
     */
    fun getVideoInfo(position: Int): VideoInfo? {
        if (position in items.indices) return items[position] as VideoInfo
        return null
    }

    /**
     * Passed as a function reference into the description link binders; it is ignored in read-only
     * mode.
     */
    fun onHashtagClick(
        hashtag: String,
        isFromCaption: Boolean,
        hashtagTitle: String,
        videoInfo: VideoInfo
    ) {
        if (!readOnly) {
            itemClickListener?.onVideoCaptionChanged(
                hashtag,
                isFromCaption,
                hashtagTitle,
                videoInfo
            )
        }
    }

    /**
     * Tapping a tagged user is ignored in read-only mode and is otherwise passed to onCaptionEdit.
     */
    fun onTaggedUserClick(userId: String) {
        if (!readOnly) {
            itemClickListener?.onCaptionEdit(userId)
        }
    }

    /**
     * Calls onRetry on every stored controller in insertion order; entries stay in the map.
     */
    fun releaseAllPlayers() {
        for (viewHolder in viewHolders) {
            viewHolder.value.onRetry()
        }
    }

    /**
     * Does nothing when no controller is stored for the position, for example for a text post or
     * an ad slot.
     */
    fun releasePlayer(position: Int) {
        if (viewHolders.containsKey(position)) {
            viewHolders[position]?.onRetry()
        }
    }


    /**
     * The counterpart of releasePlayer: it calls onRefresh on the controller stored for the
     * position, if any.
     */
    fun resumePlayer(position: Int) {
        if (viewHolders.containsKey(position)) {
            viewHolders[position]?.onRefresh()
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        // Items are cleared and players released and forgotten before RecyclerView is told the
        // whole list changed.
        items.clear()
        // Controllers are released before the map is cleared; once cleared, they can no longer be
        // reached through viewHolders.
        releaseAllPlayers()
        viewHolders.clear()
        notifyDataSetChanged()
    }


    companion object
}
