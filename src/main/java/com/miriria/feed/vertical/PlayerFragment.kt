package com.miriria.feed.vertical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.feed.coroutines.PlayerUserEventSender
import app.feed.coroutines.PlayerUserFollowFetch
import app.feed5.FeedViewModel
import app.result3.UserFollowResult
import app.result3.VideoUserEventResult
import com.miriria.domain.entities.feed.timeLine.MetakeyData
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.profile.UserFollowReqDto
import feedstate.FeedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.R
import app.feed.callbacks.VideoMenuListener
import app.feed.vertical.VideoPlayerCallback
import app.ui.ShareUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import player.pagePlayer
import player.prepareVideo
import app.feed.util.prefixWithPackage
import com.miriria.domain.entities.feed.VideoInfo
import java.lang.ref.WeakReference

/**
 * One page of the vertical feed: the video's title and description, and its like button, which
 * hands a like or an unlike to the feed's listener, its creator's follow button (the feed's
 * view model follows or unfollows, then the listener hears it), and its first product (the
 * listener's product click), and its share button when the video allows sharing (the first commit's
 * ShareUtils shares the video's thumbnail, title and description with its home-feed link; the listener then
 * sends the share event). Its player plays the video (through ExoPreCacheManager's cache) while the page is
 * the current one (resumed), handed to the screen's bindPlayer, which pauses the page before it; it
 * pauses with the page, loops when isLoopEnabled and is released with the page's view. Its
 * following indicator (shown when the creator is followed) goes to the screen's setTitleView. A
 * placeholder page (the loader at the tail of the list) shows and plays nothing.
 */
class PlayerFragment : Fragment() {

    var video: VideoInfo? = null
    var menuListener: WeakReference<VideoMenuListener>? = null
    var playerCallback: WeakReference<VideoPlayerCallback>? = null
    var isLoopEnabled = false
    var includeNextVideoList = false
    var isPlaceholderVideo = false
    private val feedViewModel: FeedViewModel by viewModel()
    private var followButton: TextView? = null
    private var likeButton: TextView? = null
    private var followingIndicator: TextView? = null
    var player: ExoPlayer? = null
        private set

    private fun showLikeState(item: VideoInfo) {
        likeButton?.isSelected = item.isVideoLike
        likeButton?.text = item.likeCount.toString()
    }

    /** Records a like or an unlike of the video on the backend; the page follows the answer. */
    fun userEvent(request: VideoEventByUserReq) {
        lifecycleScope.launch(block = PlayerUserEventSender(this, request, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun likeRequest(item: VideoInfo, event: String) = VideoEventByUserReq(event, item.videoId, MetakeyData(
        item.commentCount, item.description, item.likeCount, item.thumbnailUrl, item.title, item.topicId,
        item.user, item.userId, item.videoId, item.viewsCount, item.taggedUsers, item.hashtagTitles,
        item.hashtags, item.status, item.isVideoLike, item.shoppable, item.products))

    private fun isFollowing(item: VideoInfo) = FeedState.followingList.value?.contains(item.userId) == true

    private fun showFollowState(item: VideoInfo) {
        followButton?.setText(if (isFollowing(item)) R.string.following else R.string.follow)
        val indicator = followingIndicator ?: return
        indicator.visibility = if (isFollowing(item)) View.VISIBLE else View.GONE
        playerCallback?.get()?.setTitleView(indicator)
    }

    /** Follows the video's creator, or unfollows one already followed. */
    fun userFollow() {
        lifecycleScope.launch(block = PlayerUserFollowFetch(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vfeed2_player_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = video
        if (isPlaceholderVideo || item == null) return
        view.findViewById<TextView>(R.id.pageTitle)!!.text = item.title
        view.findViewById<TextView>(R.id.pageDescription)!!.text = item.description
        player = pagePlayer(requireContext(), isLoopEnabled).also { it.prepareVideo(item, play = false) }
        view.findViewById<StyledPlayerView>(R.id.pagePlayer)!!.player = player
        followingIndicator = view.findViewById<TextView>(R.id.pageFollowing)!!
        likeButton = view.findViewById<TextView>(R.id.pageLike)!!
        showLikeState(item)
        likeButton!!.setOnClickListener {
            userEvent(likeRequest(item, if (item.isVideoLike) UNLIKE_EVENT else LIKE_EVENT))
            val listener = menuListener?.get() ?: return@setOnClickListener
            if (item.isVideoLike) listener.onVideoUnlike(item) else listener.onVideoLike(item)
        }
        followButton = view.findViewById<TextView>(R.id.pageFollow)!!
        showFollowState(item)
        followButton!!.setOnClickListener { userFollow() }
        val product = item.products.firstOrNull()
        val productButton = view.findViewById<TextView>(R.id.pageProduct)!!
        productButton.visibility = if (product == null) View.GONE else View.VISIBLE
        if (product != null) {
            productButton.text = product.name
            productButton.setOnClickListener { menuListener?.get()?.onProductClick(product, 0) }
        }
        val shareButton = view.findViewById<TextView>(R.id.pageShare)!!
        shareButton.visibility = if (item.shareEnabled) View.VISIBLE else View.GONE
        shareButton.setOnClickListener {
            val context = requireContext()
            // The link is the SDK's home deep link naming the video as its content (the feed opens it first).
            val link = getString(R.string.deeplink_path).prefixWithPackage(context) + "?content=" + item.videoId
            ShareUtils.share(link, context, item.title, item.description, item.shareThumbnail,
                context.packageName, context.packageName + ".presentation.fileprovider")
            menuListener?.get()?.onVideoShare(item)
        }
    }

    override fun onResume() {
        super.onResume()
        val player = player ?: return
        playerCallback?.get()?.bindPlayer(video!!, player)
        player.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        player = null
    }

    companion object {
        private const val LIKE_EVENT = "like"
        private const val UNLIKE_EVENT = "unlike"

        @JvmStatic
        fun sendVideoUserEvent(fragment: PlayerFragment, request: VideoEventByUserReq): Flow<VideoUserEventResult> =
            fragment.feedViewModel.userEvent(request)

        /** A recorded like or unlike turns the page's like state and count. */
        @JvmStatic
        fun handleVideoUserEvent(fragment: PlayerFragment, result: VideoUserEventResult) {
            val item = fragment.video ?: return
            val event = (result as? VideoUserEventResult.Success)?.videoUserEvent?.takeIf { it.success } ?: return
            val liked = event.result.event == LIKE_EVENT
            if (liked == item.isVideoLike) return
            item.isVideoLike = liked
            item.likeCount += if (liked) 1 else -1
            fragment.showLikeState(item)
        }

        @JvmStatic
        fun getFollowFlow(fragment: PlayerFragment): Flow<UserFollowResult> {
            val item = fragment.video!!
            return fragment.feedViewModel.getUserFollow(UserFollowReqDto(if (fragment.isFollowing(item)) 0 else 1, item.userId))
        }

        @JvmStatic
        fun handleFollowResult(fragment: PlayerFragment, result: UserFollowResult) {
            val item = fragment.video ?: return
            if (result !is UserFollowResult.Success) return
            val following = !fragment.isFollowing(item)
            val ids = FeedState.followingList.value.orEmpty().toMutableList()
            if (following) ids.add(item.userId) else ids.remove(item.userId)
            FeedState.followingList.value = ids
            fragment.showFollowState(item)
            fragment.menuListener?.get()?.onVideoFollowChanged(item, following)
        }

        fun newInstance(
            video: WeakReference<VideoInfo?>,
            menuListener: WeakReference<VideoMenuListener>,
            playerCallback: WeakReference<VideoPlayerCallback>,
            isLoopEnabled: Boolean,
            includeNextVideoList: Boolean,
            isPlaceholderVideo: Boolean,
        ): PlayerFragment = PlayerFragment().also {
            it.video = video.get()
            it.menuListener = menuListener
            it.playerCallback = playerCallback
            it.isLoopEnabled = isLoopEnabled
            it.includeNextVideoList = includeNextVideoList
            it.isPlaceholderVideo = isPlaceholderVideo
        }
    }
}
