/*
 * Grid adapter for VideoInfo posts that reports taps through an optional ImageCallback listener.
 * Items live in the adapter's own list. clearItems, appendItems and updateLikeCount change it, and
 * each one sends the matching notify call. onCreateViewHolder picks the card type from
 * FeedState.isPaused. onBindViewHolder wires clicks by card type and status: inactive video cards
 * send taps on inactiveIcon to applyImage, while active video cards and fallback cards send row
 * taps to onImageResult.
 */
package app.feed.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.feed.VideoInfo
import feedstate.FeedState
import imageloader.ImageCallback
import videogrid.R
import videogridbinding.FallbackCardBinding
import videogridbinding.VideoCardBinding

class VideoFeedAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ImageCallback? = null

    private val items = mutableListOf<VideoInfo>()

    /**
     * Returns the backing list itself behind a read-only type, so the caller sees later appends
     * and clears.
     */
    fun currentItems(): List<VideoInfo> = items

    fun clearItems() {
        // The size is read before clearing so the removal notice covers every old row. Clearing an
        // empty list notifies a zero-length range.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun appendItems(data: List<VideoInfo>) {
        val size = items.size
        items.addAll(data)
        notifyItemRangeInserted(size, data.size)
    }

    /**
     * The pair holds the position and then the new count. With 5 items, (4, 120) sets item 4's
     * count to 120 and rebinds that row. (5, 120), a count of -1, or null changes nothing.
     */
    fun updateLikeCount(likeCountData: Pair<Int, Int>?) {
        (likeCountData)?.also {
            if (it.second != -1 && items.size > it.first) {
                items[it.first].likeCount = it.second
                notifyItemChanged(it.first)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is VideoCardViewHolder) {
            (holder).bind(items[position])
            (holder.itemView).apply {
                if (!items[position].status.equals("active", ignoreCase = true)) {
                    // The row listener is cleared because a recycled holder may still have the
                    // listener from an earlier active item.
                    setOnClickListener(null)
                    findViewById<ImageView>(R.id.inactiveIcon).setOnClickListener {
                        handleImageClick(this@VideoFeedAdapter, holder, position, it)
                    }
                } else {
                    setOnClickListener {
                        handleContentClick(holder, this@VideoFeedAdapter, position, item, it)
                    }
                }
            }
        } else if (holder is FallbackCardViewHolder) {
            (holder).bind(items[position])
            (holder.itemView).apply {
                setOnClickListener {
                    handleUserClick(this@VideoFeedAdapter, position, item, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder =
            if (FeedState.isPaused) {
                VideoCardViewHolder(VideoCardBinding.inflate(inflater))
            } else {
                FallbackCardViewHolder(FallbackCardBinding.inflate(inflater))
            }
        return holder
    }

    companion object {

        private fun handleContentClick(
            holder: RecyclerView.ViewHolder,
            adapter: VideoFeedAdapter,
            position: Int,
            item: VideoInfo,
            view: View
        ) {
            holder.apply {
                // The listener is told only while inactiveIcon is not visible. This is read from
                // the view at tap time, not from the item.
                if (itemView.findViewById<View>(R.id.inactiveIcon).visibility != View.VISIBLE) {
                    adapter.listener?.onImageResult(position, item.userId)
                }
            }
        }

        private fun handleUserClick(
            adapter: VideoFeedAdapter,
            position: Int,
            item: VideoInfo,
            view: View
        ) {
            adapter.listener?.onImageResult(position, item.userId)
        }

        private fun handleImageClick(
            adapter: VideoFeedAdapter,
            holder: RecyclerView.ViewHolder,
            position: Int,
            view: View
        ) {
            // Passes the tapped row's inactiveIcon view and its bind-time position.
            adapter.listener?.applyImage(
                holder.itemView.findViewById<ImageView>(R.id.inactiveIcon),
                position
            )
        }
    }
}
