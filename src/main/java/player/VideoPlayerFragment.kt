/*
 * When the view is created, one looping ExoPlayer and a snapping vertical RecyclerView are built.
 * The page list then comes either from the arguments or from a single request for a first page of
 * up to ten videos. The videos list and currentPosition are shared state: the adapter binds from
 * them, and only the page at currentPosition has the player attached. Every backend call waits, in
 * the view's lifecycle scope, for the first Success or Failure of its view model flow. That
 * terminal result goes to a feed.player continuation, and the public handle methods apply it to
 * the views and FeedState. onDestroyView releases the player and resets the position, so a
 * recreated view starts clean.
 */
package player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.feed.result.HomeFeedResult
import app.feed.result.LikeListResult
import app.result3.DownloadResult
import app.result3.UserFollowResult
import app.result3.VideoUserEventResult
import app.ui.ToastHelper
import com.miriria.domain.entities.feed.Product
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.productById.VideoByProductIdRequest
import com.miriria.domain.entities.feed.timeLine.MetakeyData
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.subFeed.SubFeedParams
import com.miriria.domain.entities.utils.DownloadFileRequest
import config.ActivityState
import config.AppConfig
import feed.player.productClickContinuation
import feed.player.startDownloadCoroutine
import feed.player.userEventContinuation
import feed.player.userFollowContinuation
import feedstate.FeedState
import java.io.File
import feed.player.fetchLikesContinuation
import feed.player.getVideosContinuation
import feed.player.getVideosErrorContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import presentation.player.viewmodel.SubFeedViewModel

/**
 * The timeline's player (TimelineActivity): a vertical pager of videos, the one on screen playing.
 * The videos are either handed over (newInstance) or loaded by SubFeedViewModel (newInstanceById):
 * a product's videos for "MicroCommunity", else the sub feed of that page type (searchPost,
 * ChallengeDetail, HashtagDetail) for the id. The feed/player continuations hand it their results.
 * A page follows the video's creator, opens a product (its click event goes to the backend) and
 * downloads the video (a read-only player offers none of these); the video that starts playing is
 * recorded as a view event.
 */
class VideoPlayerFragment : Fragment() {

    /**
     * Koin creates this view model and scopes it to this fragment.
     */
    private val viewModel: SubFeedViewModel by viewModel()
    /**
     * Resolved lazily, on the first .value read in handleUserEvent.
     */
    private val configStore: Lazy<ActivityState> = KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))
    /**
     * The adapter's backing list. Its indices are both the page positions and the values of
     * currentPosition.
     */
    private val videos = ArrayList<VideoInfo>()
    /**
     * One player is shared by all pages. It is null before onViewCreated and after onDestroyView,
     * which is why every use goes through ?.
     */
    private var player: ExoPlayer? = null
    private var pages: RecyclerView? = null
    private var progress: ProgressBar? = null
    private var message: TextView? = null
    /**
     * NO_POSITION (-1) means no page holds the player yet, so the first playAt call is never
     * skipped by its equality check.
     */
    private var currentPosition = RecyclerView.NO_POSITION

    /**
     * Inflated without attaching, because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(app.R.layout.fscreen2_video_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pages = view.findViewById(app.R.id.videoPlayerPages)
        progress = view.findViewById(app.R.id.videoPlayerProgress)
        message = view.findViewById(app.R.id.videoPlayerMessage)
        // Passing loop = true sets REPEAT_MODE_ONE, so the page's video restarts when it ends
        // instead of stopping.
        player = pagePlayer(requireContext(), loop = true)
        pages?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        pages?.adapter = PageAdapter()
        // The snap helper makes each fling settle on a single page, so that once scrolling stops
        // exactly one page is completely visible.
        PagerSnapHelper().attachToRecyclerView(pages)
        pages?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The listener reacts only when scrolling has stopped, not during it. NO_POSITION,
                // for example before layout or when no page fits entirely, starts nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val shown = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (shown != RecyclerView.NO_POSITION) playAt(shown)
                }
            }
        })
        val args = requireArguments()
        // newInstance stores this list and newInstanceById does not, so a list handed over here
        // always takes precedence over loading by id.
        val given = args.getParcelableArrayList<VideoInfo>(ARG_VIDEOS)
        if (given != null) {
            showVideos(given)
        } else {
            // A missing source or id becomes an empty string. An empty source is not
            // "MicroCommunity", so it goes to the sub feed path.
            loadVideos(args.getString(ARG_SOURCE).orEmpty(), args.getString(ARG_ID).orEmpty(), args.getString(ARG_PRODUCT_ID))
        }
    }

    private fun loadVideos(source: String, id: String, productId: String?) {
        progress?.visibility = View.VISIBLE
        // The product request needs both conditions. For example, "MicroCommunity" with a null
        // productId falls through to the sub feed with pageType "MicroCommunity".
        val flow = if (source == "MicroCommunity" && productId != null) {
            // Only the first page, offset 0 with PAGE_SIZE 10, is ever requested. Nothing here
            // asks for more pages.
            viewModel.getProductVideoById(VideoByProductIdRequest(productId, 0, PAGE_SIZE))
        } else {
            viewModel.getSubFeedVideo(SubFeedParams(id = id, limit = PAGE_SIZE, offset = 0, pageType = source))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // first suspends until a terminal state and skips any other states the flow emits. If
            // the view is destroyed before then, the coroutine is cancelled and no continuation
            // runs.
            when (val result = flow.first { it is HomeFeedResult.Success || it is HomeFeedResult.Failure }) {
                is HomeFeedResult.Success -> getVideosContinuation(result)
                else -> getVideosErrorContinuation(result)
            }
        }
    }

    /** A loaded page of videos is shown, and who liked which of them asked for; a failure shows the message. */
    fun handleVideos(result: HomeFeedResult) {
        // The spinner is hidden for every result, including states that are neither Success nor
        // Failure.
        progress?.visibility = View.GONE
        when (result) {
            is HomeFeedResult.Success -> {
                // A null listVideo becomes an empty list, and showVideos then shows the no-videos
                // message.
                val list = result.homeFeed.listVideo.orEmpty()
                showVideos(list)
                if (list.isNotEmpty()) {
                    // Likes are asked for once, covering the ids of every video on the page.
                    val likes = viewModel.getLikeByUser(VideosLikeRequest(ArrayList(list.map { it.videoId })))
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The same list instances are passed on, so handleLikes updates the very
                        // objects held in videos.
                        fetchLikesContinuation(list, likes.first { it is LikeListResult.Success || it is LikeListResult.Failure })
                    }
                }
            }
            is HomeFeedResult.Failure -> showMessage(result.throwable.message ?: getString(app.R.string.video_player_no_videos))
            else -> {}
        }
    }

    /** Marks the videos the signed-in user likes. */
    fun handleLikes(videos: List<VideoInfo>, result: LikeListResult) {
        if (result is LikeListResult.Success) {
            // On success, each video is set to true or false according to the returned ids. On
            // Failure, the flags stay as they were.
            videos.forEach { it.isVideoLike = it.videoId in result.likeList.videosId }
        }
    }

    private fun showVideos(list: List<VideoInfo>) {
        progress?.visibility = View.GONE
        // The contents are replaced, not appended, so calling this twice never duplicates pages.
        videos.clear()
        videos.addAll(list)
        pages?.adapter?.notifyDataSetChanged()
        if (list.isEmpty()) {
            showMessage(getString(app.R.string.video_player_no_videos))
            return
        }
        // The start is clamped into range. With three videos, -1 becomes 0 and 7 becomes 2. The
        // empty-list return above is required, because coerceIn(0, -1) would throw.
        val start = requireArguments().getInt(ARG_POSITION, 0).coerceIn(0, list.size - 1)
        pages?.scrollToPosition(start)
        // Playback starts here directly, rather than waiting for the scroll listener to see an
        // idle state.
        playAt(start)
    }

    private fun showMessage(text: String) {
        message?.text = text
        message?.visibility = View.VISIBLE
    }

    /** The video at [position] plays on its page; the others are detached from the player. */
    private fun playAt(position: Int) {
        // Repeated idle states on the same page neither restart the video nor send another view
        // event.
        if (position == currentPosition) return
        // The position is recorded before preparing. If the video has no URL, prepareVideo returns
        // false, and no rebind or view event follows.
        currentPosition = position
        if (player?.prepareVideo(videos[position], play = true) != true) return
        // Rebinding every page moves the player view, because onBindViewHolder attaches the player
        // only at currentPosition.
        pages?.adapter?.notifyDataSetChanged()
        // A view event is sent each time a page becomes current. Scrolling 0 → 1 → 0 sends three
        // events.
        sendUserEvent(videos[position], VIEW_EVENT)
    }

    /** Records [event] for [video] on the backend; the answer comes back through userEventContinuation. */
    private fun sendUserEvent(video: VideoInfo, event: String) {
        // MetakeyData is built with positional arguments, so this order must match its
        // constructor's parameter order.
        val request = VideoEventByUserReq(event, video.videoId, MetakeyData(
            video.commentCount, video.description, video.likeCount, video.thumbnailUrl, video.title, video.topicId,
            video.user, video.userId, video.videoId, video.viewsCount, video.taggedUsers, video.hashtagTitles,
            video.hashtags, video.status, video.isVideoLike, video.shoppable, video.products))
        val flow = viewModel.userEvent(request)
        // The answer comes back through the same first-terminal-result pattern as loading.
        viewLifecycleOwner.lifecycleScope.launch { userEventContinuation(flow.first { it is VideoUserEventResult.Success || it is VideoUserEventResult.Failure }) }
    }

    /** A recorded event is handed to the host's GISdkCallback (asset id and event reference). */
    fun handleUserEvent(result: VideoUserEventResult) {
        // A Failure, a null event or an unsuccessful event reaches nothing further.
        if (result is VideoUserEventResult.Success) {
            val event = result.videoUserEvent ?: return
            if (event.success) {
                // The callback may be unset, hence the safe call. MainApplication's callback emits
                // it to JS as "miriRiaEvent".
                configStore.value.config.GISdkCallback?.onEvent(event.result.assetId, event.result.eventRefId)
            }
        }
    }

    /** The product's shop link opens; then its click event goes to the backend (productClickContinuation). */
    private fun openProduct(video: VideoInfo, product: Product) {
        // A product without a link shows a toast and sends no click event.
        if (product.shoppableLink.isEmpty()) {
            ToastHelper.showShortToast(context, getString(app.R.string.product_link_unavailable))
            return
        }
        // startActivity throws when no app can open the URI. The catch shows the same toast, so a
        // click event is sent only after a successful launch.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(product.shoppableLink)))
        } catch (e: Exception) {
            ToastHelper.showShortToast(context, getString(app.R.string.product_link_unavailable))
            return
        }
        // The event type string comes from AppConfig.EventType.PRODUCT_CLICK.
        val flow = viewModel.productEvent(ProductEventRequest(AppConfig.EventType.PRODUCT_CLICK.value, product.id, video.videoId))
        viewLifecycleOwner.lifecycleScope.launch { productClickContinuation(flow.first { it is VideoUserEventResult.Success || it is VideoUserEventResult.Failure }) }
    }

    /**
     * A product click result is handled exactly like a view event and goes to
     * GISdkCallback.onEvent.
     */
    fun handleProductClick(result: VideoUserEventResult) = handleUserEvent(result)

    /** Follows the creator of [video], or unfollows one already followed. */
    private fun followCreator(video: VideoInfo, followTextView: TextView, followProgressBar: ProgressBar) {
        // The nested user's id is used, falling back to the video's userId when that id is empty.
        val userId = video.user.userId.ifEmpty { video.userId }
        followProgressBar.visibility = View.VISIBLE
        // The first argument is 0 when the creator is already followed (an unfollow) and 1
        // otherwise. This is decided from FeedState at tap time.
        val flow = viewModel.getUserFollow(UserFollowReqDto(if (isFollowing(userId)) 0 else 1, userId))
        viewLifecycleOwner.lifecycleScope.launch {
            userFollowContinuation(flow.first { it is UserFollowResult.Success || it is UserFollowResult.Failure }, userId, followTextView, followProgressBar)
        }
    }

    /** A follow the backend accepted flips the creator in the feed state's following list and on the page. */
    fun handleUserFollow(result: UserFollowResult, userId: String, followTextView: TextView, followProgressBar: ProgressBar) {
        // The spinner is hidden whatever the outcome.
        followProgressBar.visibility = View.GONE
        when (result) {
            is UserFollowResult.Success -> {
                // A request the backend refused shows its message and leaves the following list
                // unchanged.
                if (!result.userFollow.success) {
                    ToastHelper.showShortToast(context, result.userFollow.message)
                    return
                }
                // A null list starts a new one.
                val list = FeedState.followingList.value ?: mutableListOf()
                // Toggles the creator: remove returns true when the id was present. With [a],
                // tapping a gives [] and tapping b gives [a, b].
                if (!list.remove(userId)) list.add(userId)
                // The list is written back, so a value that was null now holds the new list.
                FeedState.followingList.value = list
                // The label is read from the updated list. Other pages by the same creator update
                // only when they are next bound.
                followTextView.setText(if (isFollowing(userId)) app.R.string.following else app.R.string.follow)
            }
            is UserFollowResult.Failure -> ToastHelper.showShortToast(context, (result.throwable as? error.ApiException)?.errorMessage ?: result.throwable.message)
            else -> {}
        }
    }

    /**
     * == true turns a null list into false.
     */
    private fun isFollowing(userId: String) = FeedState.followingList.value?.contains(userId) == true

    /** The video's file is saved in the app's movies folder (startDownloadCoroutine). */
    private fun downloadVideo(video: VideoInfo, position: Int) =
        startDownloadCoroutine(viewLifecycleOwner.lifecycleScope, video, position)

    /**
     * The URL is the first URL of the first content entry, or empty if there is none. The file is
     * videoId.mp4 in the external movies folder, or in internal filesDir when external storage is
     * unavailable.
     */
    fun createDownloadFlow(videoInfo: VideoInfo, position: Int): MutableStateFlow<DownloadResult> {
        val url = videoInfo.contentUrl.firstOrNull()?.urls?.firstOrNull().orEmpty()
        val folder = requireContext().getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES) ?: requireContext().filesDir
        return viewModel.downloadVideo(DownloadFileRequest(url, File(folder, "${videoInfo.videoId}.mp4")))
    }

    /**
     * A Success whose response reports failure shows the failure toast too. Intermediate states
     * show nothing.
     */
    fun handleDownloadStep(result: DownloadResult, videoInfo: VideoInfo, position: Int) {
        when (result) {
            is DownloadResult.Success -> ToastHelper.showShortToast(context, getString(
                if (result.downloadResponse.success) app.R.string.feedrest_video_saved else app.R.string.feedrest_download_failed))
            is DownloadResult.Failure -> ToastHelper.showShortToast(context, getString(app.R.string.feedrest_download_failed))
            else -> {}
        }
    }

    /**
     * getOrNull returns null for NO_POSITION or after the list changes size.
     */
    fun getCurrentVideo(): VideoInfo? = videos.getOrNull(currentPosition)

    /**
     * Returns null outside the view's lifetime.
     */
    fun getPlayer(): ExoPlayer? = player

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the prepared item stays loaded for onResume.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        // Resumes the prepared item. If nothing was prepared, nothing plays.
        player?.playWhenReady = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing frees the decoders. Setting the field to null makes any later ?. use do
        // nothing.
        player?.release()
        player = null
        // Drops the reference to the destroyed view.
        pages = null
        // Resetting the position stops the playAt check from skipping the first page of a
        // recreated view.
        currentPosition = RecyclerView.NO_POSITION
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(LayoutInflater.from(parent.context).inflate(app.R.layout.fscreen2_video_page, parent, false))

        override fun getItemCount() = videos.size

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val video = videos[position]
            holder.title.text = video.title
            holder.description.text = video.description
            // Only the current page renders the player. Every other page is detached, so the
            // single player never draws into two views.
            holder.playerView.player = if (position == currentPosition) player else null
            val userId = video.user.userId.ifEmpty { video.userId }
            // newInstanceById never sets this flag, so it is false there and all actions are
            // shown.
            val readOnly = requireArguments().getBoolean(ARG_READ_ONLY)
            holder.follow.visibility = if (readOnly) View.GONE else View.VISIBLE
            holder.follow.setText(if (isFollowing(userId)) app.R.string.following else app.R.string.follow)
            holder.followProgress.visibility = View.GONE
            // Listeners are set again on every bind, so a recycled holder always acts on the video
            // it currently shows.
            holder.follow.setOnClickListener { followCreator(video, holder.follow, holder.followProgress) }
            holder.download.visibility = if (video.downloadEnabled && !readOnly) View.VISIBLE else View.GONE
            // The position is read at click time, not at bind time.
            holder.download.setOnClickListener { downloadVideo(video, holder.bindingAdapterPosition) }
            val product = video.products.firstOrNull()
            holder.product.visibility = if (product != null && !readOnly) View.VISIBLE else View.GONE
            // The label is callToAction, or the product name when that is empty. Without a
            // product, the text is null and the view is hidden.
            holder.product.text = product?.callToAction?.ifEmpty { product.name }
            holder.product.setOnClickListener { if (product != null) openProduct(video, product) }
        }
    }

    private class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each !! throws while the holder is being created if the page layout lacks that id.
         */
        val playerView: StyledPlayerView = view.findViewById<StyledPlayerView>(app.R.id.videoPagePlayer)!!
        val title: TextView = view.findViewById<TextView>(app.R.id.videoPageTitle)!!
        val description: TextView = view.findViewById<TextView>(app.R.id.videoPageDescription)!!
        val follow: TextView = view.findViewById<TextView>(app.R.id.videoPageFollow)!!
        val followProgress: ProgressBar = view.findViewById<ProgressBar>(app.R.id.videoPageFollowProgress)!!
        val download: TextView = view.findViewById<TextView>(app.R.id.videoPageDownload)!!
        val product: TextView = view.findViewById<TextView>(app.R.id.videoPageProduct)!!
    }

    companion object {
        /**
         * These keys are shared by both factory methods and by onViewCreated and the adapter,
         * which read them back.
         */
        private const val ARG_VIDEOS = "video_item"
        private const val ARG_POSITION = "VIDEO_POSITION"
        private const val ARG_SOURCE = "from"
        private const val ARG_ID = "id"
        private const val ARG_PRODUCT_ID = "product_id"
        private const val ARG_READ_ONLY = "read_only"
        private const val PAGE_SIZE = 10
        /**
         * Sent as the event type of VideoEventByUserReq for each page that becomes current.
         */
        private const val VIEW_EVENT = "view"

        /** The given videos, starting at [position] (-1 or out of range: the nearest end). */
        fun newInstance(videos: ArrayList<VideoInfo>, position: Int, readOnly: Boolean) = VideoPlayerFragment().apply {
            // Only this factory can set read-only, and only this one sets a handed-over list.
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_VIDEOS, videos)
                putInt(ARG_POSITION, position)
                putBoolean(ARG_READ_ONLY, readOnly)
            }
        }

        /** The videos [source] lists for [id] (a product's videos for "MicroCommunity" with [productId]). */
        fun newInstanceById(source: String, id: String, position: Int, productId: String?) = VideoPlayerFragment().apply {
            // No video list is stored, so onViewCreated loads the videos. Read-only stays false.
            arguments = Bundle().apply {
                putString(ARG_SOURCE, source)
                putString(ARG_ID, id)
                putInt(ARG_POSITION, position)
                putString(ARG_PRODUCT_ID, productId)
            }
        }
    }
}
