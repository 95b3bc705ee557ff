/*
 * Shows up to three video previews for a hashtag. The holder class is picked from the global
 * FeedState.isPaused flag when a holder is created, and onBindViewHolder binds whichever type it
 * gets. A tap on any row hands the full video list and the hashtag id to the listener.
 */
package app.discover.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ImageTextBinding
import app.databinding3.ItemImageTextBinding
import app.feed.listener.VideoActionListener
import app.rail.ui.VideoItemHolder
import app.rail.ui.VideoOrDescriptionHolder
import com.miriria.domain.entities.feed.VideoInfo
import feedstate.FeedState

class HashtagVideoAdapter(
    private val videos: List<VideoInfo>,
    private val hashtagId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: VideoActionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoInfo = videos[position]

        when (holder) {
            is VideoItemHolder -> {
                holder.bind(videoInfo, position)
            }

            is VideoOrDescriptionHolder -> {
                holder.bind(videoInfo, position)
            }
        }

        holder.itemView.setOnClickListener { view -> onItemClick(position, view) }
    }

    /**
     * The choice follows FeedState.isPaused at creation time, not per item, so holders created
     * before and after the flag changes can sit in one list. The view type argument is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder =
        if (FeedState.isPaused) {
            VideoItemHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            VideoOrDescriptionHolder(
                ItemImageTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    /**
     * Never more than 3 rows: 5 videos show 3, and 2 videos show 2.
     */
    override fun getItemCount(): Int = if (videos.size > 3) 3 else videos.size

    /**
     * Does nothing when hashtagId is null. Otherwise it passes the tapped position and the whole
     * videos list, not just the three visible rows.
     */
    private fun onItemClick(position: Int, v: View) {
        hashtagId?.let { hashtag ->
            listener?.onVideosLoaded(position, videos, hashtag)
        }
    }
}
