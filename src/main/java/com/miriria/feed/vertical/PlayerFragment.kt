package com.miriria.feed.vertical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.R
import app.feed.callbacks.VideoMenuListener
import app.feed.vertical.VideoPlayerCallback
import com.miriria.domain.entities.feed.VideoInfo
import java.lang.ref.WeakReference

/**
 * One page of the vertical feed: the video's title and description, and its like button, which
 * hands a like or an unlike to the feed's listener. A placeholder page (the loader at the tail of
 * the list) shows nothing.
 */
class PlayerFragment : Fragment() {

    var video: VideoInfo? = null
    var menuListener: WeakReference<VideoMenuListener>? = null
    var playerCallback: WeakReference<VideoPlayerCallback>? = null
    var isLoopEnabled = false
    var includeNextVideoList = false
    var isPlaceholderVideo = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vfeed2_player_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = video
        if (isPlaceholderVideo || item == null) return
        view.findViewById<TextView>(R.id.pageTitle)!!.text = item.title
        view.findViewById<TextView>(R.id.pageDescription)!!.text = item.description
        view.findViewById<View>(R.id.pageLike)!!.setOnClickListener {
            val listener = menuListener?.get() ?: return@setOnClickListener
            if (item.isVideoLike) listener.onVideoUnlike(item) else listener.onVideoLike(item)
        }
    }

    companion object {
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
