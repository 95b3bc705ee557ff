/*
 * Shows one challenge and pages its videos into a grid. onViewCreated reads the challenge id,
 * wires the buttons and the grid, then calls loadPage. Each result reaches showChallenge, which
 * fills the header, updates the paging flags and appends to the video list that the adapter
 * shares. Taps on videos and on share hand off to other activities, while analytics actions run in
 * lifecycle coroutines. The views live in repostDialog from onCreateView until onDestroyView
 * clears it.
 */
package com.miriria.challenges.ui

import analytics.AnalyticsListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.events.AnalyticsEvents
import app.challenges.analytics.ChallengesAnalyticsInteractor
import app.config.ConfigStore
import app.config.UserSettings
import app.databinding3.ItemPhotoBinding
import app.feed.util.prefixWithPackage
import challengedetail.ChallengeDetailResult
import com.facebook.drawee.view.SimpleDraweeView
import com.miriria.domain.entities.challengeDetail.ChallengeDetailParams
import com.miriria.domain.entities.feed.VideoInfo
import config.ActivityState
import e4.SendChallengeJoinEventAction
import e4.SendChallengeShareEventAction
import e4.SendScreenViewEventAction
import e4.SendThumbnailClickEventAction
import e4.StartClickDelayAction
import feedstate.FeedState
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import uf.ChallengeViewModel

/**
 * The challenge detail: the challenge in the activity's extra "hashtag_id" (its title, description,
 * banner and video count) and a grid of its videos, a page of [PAGE_SIZE] at a time as the grid
 * scrolls. Join and share send their events; a video opens the video deep link on that video.
 */
class ChallengesDetailFragment : Fragment() {

    /** The screen's views (challenges_detail_fragment). */
    class ChallengeDetailViews(val root: View) {
        /**
         * Each lookup is forced with !!, so building this holder throws at once if the inflated
         * layout lacks any of these ids, instead of failing later on first use.
         */
        val backIcon: ImageView = root.findViewById<ImageView>(R.id.challengeBackIcon)!!
        val bannerImage: SimpleDraweeView = root.findViewById<SimpleDraweeView>(R.id.challengeBanner)!!
        val titleText: TextView = root.findViewById<TextView>(R.id.challengeTitle)!!
        val descriptionText: TextView = root.findViewById<TextView>(R.id.challengeDescription)!!
        val countText: TextView = root.findViewById<TextView>(R.id.challengeVideoCount)!!
        val joinButton: Button = root.findViewById<Button>(R.id.challengeJoin)!!
        val shareButton: Button = root.findViewById<Button>(R.id.challengeShare)!!
        val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.challengeVideos)!!
        val paginationProgress: ProgressBar = root.findViewById<ProgressBar>(R.id.challengePaginationProgress)!!
        val pausedProgress: ProgressBar = root.findViewById<ProgressBar>(R.id.challengePausedProgress)!!
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every reader checks it for null.
     */
    var repostDialog: ChallengeDetailViews? = null

    /**
     * LazyThreadSafetyMode.NONE drops the lazy lock, so the first read must not race between
     * threads.
     */
    val challengeViewModel: ChallengeViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelFactoryProvider(this, null, null, FragmentViewModelProvider(this), null)
    )

    val challengesAnalyticsInteractor: ChallengesAnalyticsInteractor by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, ChallengesAnalyticsResolver(this, null, null)
    )

    val configStore: ConfigStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ConfigStoreResolver(this, null, null))

    val userSettings: UserSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserSettingsResolver(this, null, null))

    /**
     * Resolved from Koin under the "config_module" qualifier on its first .value read, which
     * happens in onCreate.
     */
    private val config: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))

    var challengesEventListener: AnalyticsListener? = null

    var currentChallengeId: String? = null

    /** Positions whose tap is still inside its one-second guard. */
    val clickArray = HashMap<Int, Boolean>()

    /**
     * The same list object is handed to VideoGridAdapter, so appending here and then notifying the
     * adapter is how the grid grows.
     */
    private val videos = ArrayList<VideoInfo>()

    /**
     * isLoading is true from loadPage until a Success or Failure arrives. totalPageCount and
     * isLastPage are recomputed from each successful page.
     */
    var isLastPage = false
    var isLoading = false
    var currentPage = 1
    var totalPageCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        challengesEventListener = config.value.getConfig().miriRiaAnalyticsCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = ChallengeDetailViews(inflater.inflate(R.layout.challenges_detail_fragment, container, false))
        repostDialog = views
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before loadPage below, which sends this id in the request.
        currentChallengeId = activity?.intent?.getStringExtra("hashtag_id")
        val views = repostDialog ?: return
        views.backIcon.setOnClickListener { activity?.finish() }
        views.joinButton.setOnClickListener {
            lifecycleScope.launch { SendChallengeJoinEventAction(this@ChallengesDetailFragment).execute() }
        }
        views.shareButton.setOnClickListener { shareChallenge() }
        // The adapter and the scroll listener are attached before the first load, so the insert
        // notification for the first page reaches the adapter.
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        views.recyclerView.layoutManager = layoutManager
        views.recyclerView.adapter = VideoGridAdapter(videos) { position -> onVideoClicked(position) }
        views.recyclerView.addOnScrollListener(PaginationScrollListener(layoutManager, this))

        lifecycleScope.launch { SendScreenViewEventAction(this@ChallengesDetailFragment).execute() }
        loadPage()
    }

    /** Asks for the page [currentPage] of the challenge (its details and videos). */
    fun loadPage() {
        isLoading = true
        // Launched in the view's lifecycle scope, so the collection is cancelled with the view.
        // The analytics launches use the fragment's own scope instead.
        viewLifecycleOwner.lifecycleScope.launch {
            challengeViewModel.getChallengeDetails(
                ChallengeDetailParams(currentChallengeId.orEmpty(), PAGE_SIZE, currentPage)
            ).collect { showChallenge(it) }
        }
    }

    fun onChallengeAnalyticsEvent(event: AnalyticsEvents) {
        Logger2.log("ChallengeDetail event: ${event.event}")
    }

    private fun showChallenge(result: ChallengeDetailResult) {
        val views = repostDialog ?: return
        when (result) {
            is ChallengeDetailResult.Success -> {
                isLoading = false
                views.paginationProgress.visibility = View.GONE
                views.pausedProgress.visibility = View.GONE
                val page = result.challengeDetailList
                val challenge = page.challengeDetailInfo.challenge
                views.titleText.text = challenge.title
                views.descriptionText.text = challenge.description
                views.countText.text = challenge.videoCount.toString()
                // An empty banner URL leaves whatever image the view already shows.
                if (challenge.bannerImage.isNotEmpty()) views.bannerImage.setImageURI(challenge.bannerImage)
                // Ceiling division of total by perPage: total 25 and perPage 12 give (25 + 11) /
                // 12 = 3 pages. A perPage of 0 or less counts as one page, which avoids dividing
                // by zero.
                totalPageCount = if (page.perPage > 0) (page.total + page.perPage - 1) / page.perPage else 1
                // With currentPage 3 of 3 this sets isLastPage; currentPage itself is not advanced
                // here.
                isLastPage = currentPage >= totalPageCount
                // start is the old size, so only the new cells are announced: 12 existing videos
                // plus 12 new ones insert positions 12 to 23.
                val start = videos.size
                videos.addAll(page.challengeDetailInfo.videos)
                views.recyclerView.adapter?.notifyItemRangeInserted(start, videos.size - start)
            }
            is ChallengeDetailResult.Failure -> {
                // A failure only clears the loading state and the spinners; the videos already
                // shown stay and no paging value changes.
                isLoading = false
                views.paginationProgress.visibility = View.GONE
                views.pausedProgress.visibility = View.GONE
            }
            else -> Unit
        }
    }

    /** A tap on a video: once a second at most per position; sends the thumbnail event and opens the video. */
    private fun onVideoClicked(position: Int) {
        // The mark is set before anything else, so a quick second tap on the same position returns
        // here and cannot open the video twice.
        if (clickArray[position] == true) return
        clickArray[position] = true
        lifecycleScope.launch { StartClickDelayAction(this@ChallengesDetailFragment, position).execute() }
        val video = videos[position]
        lifecycleScope.launch {
            SendThumbnailClickEventAction(this@ChallengesDetailFragment, video.videoId, video.title,
                "ChallengeDetail", "video", "thumbnail").execute()
        }
        // The video screen gets a copy of the current list, so pages appended here later do not
        // change what it was given. The position passed as VIDEO_POSITION is the same index in
        // that copy.
        FeedState.videos = ArrayList(videos)
        val link = getString(R.string.share_video_default).prefixWithPackage(config.value.getConfig().appContext ?: context)
        // setPackage limits which activity can resolve the deep link to this app's own package.
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setPackage(context?.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("hashtag_id", currentChallengeId)
                .putExtra("VIDEO_POSITION", position)
        )
    }

    private fun shareChallenge() {
        lifecycleScope.launch { SendChallengeShareEventAction(this@ChallengesDetailFragment).execute() }
        val link = getString(R.string.share_challenge).prefixWithPackage(config.value.getConfig().appContext ?: context)
        // The shared text is the shown title followed by the link. createChooser with a null title
        // leaves the chooser heading to the system.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "${repostDialog?.titleText?.text} $link")
        startActivity(Intent.createChooser(send, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, showChallenge returns early and no longer touches views that have been
        // destroyed.
        repostDialog = null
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
            if (item.thumbnailUrl.isNotEmpty()) holder.binding.photo.setImageURI(item.thumbnailUrl)
            /**
             * The position is read from bindingAdapterPosition at tap time, rather than captured
             * from the position passed to this bind.
             */
            holder.binding.root.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        /**
         * With SPAN_COUNT 3, a full page of 12 fills four grid rows.
         */
        private const val PAGE_SIZE = 12
        private const val SPAN_COUNT = 3
    }
}
