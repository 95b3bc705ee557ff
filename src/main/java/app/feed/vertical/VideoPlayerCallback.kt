/*
 * Contract for a component that receives a title TextView and binds a VideoInfo item to an
 * ExoPlayer.
 */
package app.feed.vertical

import android.widget.TextView
import com.miriria.domain.entities.feed.VideoInfo
import com.google.android.exoplayer2.ExoPlayer

interface VideoPlayerCallback {
    fun setTitleView(textView: TextView)
    fun bindPlayer(item: VideoInfo, pager: ExoPlayer)
}
