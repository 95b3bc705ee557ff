/*
 * Shows one hashtag's header and a three-column grid of its videos. onViewCreated takes the
 * hashtag name from the activity intent and wires the buttons and grid. It then collects two
 * HashtagDetailViewModel flows on the view's scope: the detail flow feeds showDetail, and each
 * loadPage call feeds showVideos, which appends to the list the grid adapter shares. Analytics go
 * through event job objects built with this fragment and launched in lifecycleScope.
 */
package com.miriria.hashtag.ui

import analytics.AnalyticsListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.events.AnalyticsEvents
import app.config.ConfigStore
import app.config.UserSettings
import app.databinding3.ItemPhotoBinding
import app.databinding4.MainFragmentBinding
import app.feed.util.prefixWithPackage
import app.hashtag.HashtagBackPressCallback
import app.hashtag.analytics.HashtagAnalyticsInteractor
import app.result2.HashtagDetailState
import app.result2.HomeFeedState
import app.user.UserDataInfo
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import config.ActivityState
import feedstate.FeedState
import hashtag.HashtagDetailViewModel
import hashtag2.ClickDelayJob
import hashtag2.ScreenViewEventJob
import hashtag2.ShareHashtagEventJob
import hashtag2.ThumbnailClickEventJob
import hashtag2.UseHashtagEventJob
import hashtagresources.LayoutResources
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * The hashtag detail: the hashtag named by the activity's extra "hashtag_title" (or "hashtag_id"),
 * its title, description and video count, and a grid of its videos, a page of [PAGE_SIZE] at a
 * time as the grid scrolls. A video opens the video deep link on that video; share and "use this
 * hashtag" send their events.
 */
class HashtagDetailFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the render methods return early while it is
     * null, so emissions that arrive late touch no view.
     */
    var binding: MainFragmentBinding? = null

    val viewModel: HashtagDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LazyViewModelFactory(this, null, null, LazyViewModelProvider(this), null)() as HashtagDetailViewModel
    }

    val analyticsInteractor: HashtagAnalyticsInteractor by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, LazyCommentService(this, null, null)
    )

    val configStore: ConfigStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyAuthService(this, null, null))

    val userSettings: UserSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyFeedService(this, null, null))

    private val config: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))

    var analyticsListener: AnalyticsListener? = null

    /** Positions whose tap is still inside its one-second guard. */
    val clickDelayFlags = HashMap<Int, Boolean>()

    /**
     * The grid adapter reads this same list instance, so appending to it and then notifying the
     * adapter is enough to show a page; nothing in this class clears it.
     */
    private val videos = ArrayList<VideoInfo>()

    /**
     * Empty until onViewCreated. It keys both flows, the event jobs and the outgoing intents.
     */
    var hashtagName: String = ""
        private set

    /**
     * Paging state. loadPage raises isLoading, and a Success or Failure reaching showVideos lowers
     * it; a Success also recomputes totalPages and isLastPage. currentPage is the page number that
     * both requests send.
     */
    var isLastPage = false
    var isLoading = false
    var currentPage = 1
    var totalPages = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsListener = config.value.getConfig().miriRiaAnalyticsCallback
        // Registered with this fragment as the lifecycle owner, so the callback handles back only
        // while the fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, HashtagBackPressCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutResources.hashtagFragment, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extras = activity?.intent?.extras
        // The title wins over the id, and a leading "#" is stripped, so "#dance" becomes "dance".
        // With neither extra present the name is "", and every request is made with that.
        hashtagName = (extras?.getString("hashtag_title") ?: extras?.getString("hashtag_id")).orEmpty().removePrefix("#")
        val binding = binding ?: return
        binding.backIcon.setOnClickListener { activity?.finish() }
        binding.shareIcon.setOnClickListener { shareHashtag() }
        binding.statusText.text = getString(R.string.use_this_hashtag)
        binding.statusText.setOnClickListener {
            lifecycleScope.launch { UseHashtagEventJob(this@HashtagDetailFragment, hashtagName).invoke() }
        }
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = VideoGridAdapter(videos) { position -> onVideoClicked(position) }
        binding.recyclerView.addOnScrollListener(InfiniteScrollListener(this, layoutManager))

        lifecycleScope.launch { ScreenViewEventJob(this@HashtagDetailFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getHashtagDetail(HashtagParams(hashtagName, PAGE_SIZE, currentPage)).collect { showDetail(it) }
        }
        // loadPage uses viewLifecycleOwner, so it may only be called while the view exists;
        // without a view that getter throws.
        loadPage()
    }

    /** Asks for the page [currentPage] of the hashtag's videos. */
    fun loadPage() {
        isLoading = true
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getHashtagVideos(HashtagParams(hashtagName, PAGE_SIZE, currentPage)).collect { showVideos(it) }
        }
    }

    fun logAnalyticsEvent(event: AnalyticsEvents) {
        Logger2.log("HashtagDetail event: ${event.event}")
    }

    private fun showDetail(state: HashtagDetailState) {
        val binding = binding ?: return
        if (state is HashtagDetailState.Success) {
            val hashtag = state.hashtagInfo.data.hashtags
            binding.titleText.text = "#${hashtag.title}"
            binding.headerTitle.text = "#${hashtag.title}"
            binding.subtitleText.text = hashtag.description
            binding.countText.text = hashtag.videoCount.toString()
            if (hashtag.bannerImage.isNotEmpty()) binding.coverImage.setImageURI(hashtag.bannerImage)
            if (hashtag.image.isNotEmpty()) binding.thumbnail.setImageURI(hashtag.image)
        } else if (state is HashtagDetailState.Failure) {
            binding.messageText.text = state.throwable.message
        }
    }

    private fun showVideos(state: HomeFeedState) {
        val binding = binding ?: return
        val loading = state is HomeFeedState.Loading
        // Both shimmers are hidden by the first state that is not Loading, whether it is a
        // Success, a Failure or any other state; Loading leaves them as they are.
        if (!loading) {
            binding.shimmerLayout.visibility = View.GONE
            binding.contentShimmerLayout.visibility = View.GONE
        }
        when (state) {
            is HomeFeedState.Success -> {
                isLoading = false
                val page = state.videoInfo
                // Ceiling division of total by perPage: a total of 30 with perPage 12 gives (30 +
                // 11) / 12 = 3 pages. A perPage of zero or less counts as a single page.
                totalPages = if (page.perPage > 0) (page.total + page.perPage - 1) / page.perPage else 1
                // With currentPage 1 and 3 pages this is false. When total is 0, totalPages is 0,
                // so the first page already counts as the last.
                isLastPage = currentPage >= totalPages
                // Index of the first new row: with 12 videos shown and 12 more arriving, rows 12
                // to 23 are announced as inserted. A null list adds nothing and announces zero
                // rows.
                val start = videos.size
                videos.addAll(page.listVideo.orEmpty())
                binding.recyclerView.adapter?.notifyItemRangeInserted(start, videos.size - start)
            }
            is HomeFeedState.Failure -> isLoading = false
            else -> Unit
        }
    }

    /** A tap on a video: once a second at most per position; sends the thumbnail event and opens the video. */
    private fun onVideoClicked(position: Int) {
        // A position whose flag is true ignores the tap; nothing in this class sets the flag back
        // to false.
        if (clickDelayFlags[position] == true) return
        clickDelayFlags[position] = true
        lifecycleScope.launch { ClickDelayJob(this@HashtagDetailFragment, position).invoke() }
        val video = videos[position]
        lifecycleScope.launch {
            ThumbnailClickEventJob(this@HashtagDetailFragment, video.videoId, hashtagName,
                video.thumbnailUrl.orEmpty(), "video", "HashtagDetail").invoke()
        }
        // A copy of the loaded videos goes to FeedState before the link opens, so pages appended
        // here afterwards do not change what the opened screen holds. VIDEO_POSITION indexes into
        // that copy.
        FeedState.videos = ArrayList(videos)
        val link = getString(R.string.share_video_default).prefixWithPackage(config.value.getConfig().appContext ?: context)
        // setPackage keeps the view intent inside this app, and the hashtag name and the tapped
        // position travel as extras.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setPackage(context?.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("hashtag_title", hashtagName)
            .putExtra("VIDEO_POSITION", position)
        startActivity(intent)
    }

    private fun shareHashtag() {
        lifecycleScope.launch { ShareHashtagEventJob(this@HashtagDetailFragment, hashtagName).invoke() }
        val link = getString(R.string.share_hashtag).prefixWithPackage(config.value.getConfig().appContext ?: context)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "#$hashtagName $link")
        startActivity(Intent.createChooser(send, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and nulling release the view hierarchy; collectors still running then find
        // binding null and return.
        binding?.unbind()
        binding = null
    }

    /** A grid cell per video: its thumbnail. */
    private class VideoGridAdapter(private val items: List<VideoInfo>, private val onClick: (Int) -> Unit) :
        RecyclerView.Adapter<VideoGridAdapter.Holder>() {

        class Holder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.root.tag = item.videoId
            if (!item.thumbnailUrl.isNullOrEmpty()) holder.binding.photo.setImageURI(item.thumbnailUrl)
            /**
             * The listener reads bindingAdapterPosition when tapped rather than the position at
             * bind time, so a row that has shifted since binding still reports its current index.
             */
            holder.binding.root.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        /**
         * PAGE_SIZE goes with both requests. With SPAN_COUNT 3 columns, a full page of 12 fills
         * four rows.
         */
        private const val PAGE_SIZE = 12
        private const val SPAN_COUNT = 3
    }
}

/** The signed-in user the hashtag detail's analytics events carry (null when signed out). */
val HashtagDetailViewModel.currentUser: UserDataInfo?
    get() = KoinJavaComponent.get<UserSettings>(UserSettings::class.java).getUser()
