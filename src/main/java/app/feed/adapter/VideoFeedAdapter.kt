/*
 * Keeps an in-memory list of VideoInfo rows and binds each one into one of two holder kinds,
 * picked in onCreateViewHolder from FeedState.isPaused at that moment. setItems replaces the list
 * and redraws everything, addItems appends and notifies only the inserted range, and
 * updateLikeCount patches a single row. Click handlers are attached in onBindViewHolder and
 * forward to the optional ImageActionListener. The listener is read at click time, so setListener
 * may be called before or after binding.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ContentBinding
import app.databinding4.ImageCardBinding
import app.feed.image.ImageActionListener
import app.feed.ui.VideoFeedViewHolder
import com.miriria.domain.entities.feed.VideoInfo
import feedstate.FeedState
import oj.ResourceIds

class VideoFeedAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable; every call goes through ?. so a click with no listener set does nothing.
     */
    private var listener: ImageActionListener? = null
    /**
     * getItems hands out this same list rather than a copy, so callers see later changes.
     */
    private val items = ArrayList<VideoInfo>()
    private fun handleProfileClick(position: Int, item: VideoInfo, it: View) {
        listener?.onItemSelected(position, item.userId)
    }

    /**
     * Expects the clicked row to contain the identityProfile view; the !! throws otherwise.
     */
    private fun handleItemClick(position: Int, item: VideoInfo, it: View) {
        // Only open the item when the overlay icon is not shown
        if (it.findViewById<View>(ResourceIds.identityProfile)!!.visibility != View.VISIBLE) {
            listener?.onItemSelected(position, item.userId)
        }
    }

    /**
     * In onBindViewHolder this handler sits on the identityProfile view itself, so findViewById
     * returns that same view.
     */
    private fun handleLikeClick(position: Int, it: View) {
        listener?.onImageClick(
            it.findViewById(ResourceIds.identityProfile), position
        )
    }

    fun getItems(): List<VideoInfo> = items

    override fun getItemCount() = items.size

    fun setItems(list: List<VideoInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: ImageActionListener?) {
        this.listener = listener
    }

    /**
     * Example: 10 rows plus 4 new ones gives notifyItemRangeInserted(10, 4); an empty list
     * notifies a zero-length range.
     */
    fun addItems(list: List<VideoInfo>) {
        val old = items.size
        items.addAll(list)
        notifyItemRangeInserted(old, list.size)
    }

    /**
     * first is the row index and second the new count. A null pair, a count of -1 or an index at
     * or past the end changes nothing. Example: (3, 42) with 5 rows sets row 3 to 42 and rebinds
     * it.
     */
    fun updateLikeCount(pair: Pair<Int, Int>?) {
        pair?.let {
            if (it.second != -1 && items.size > it.first) {
                items[it.first].likeCount = it.second
                notifyItemChanged(it.first)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Holders already created keep their kind when the flag changes, so onBindViewHolder
        // checks the holder type rather than the flag.
        return if (!FeedState.isPaused) {
            VideoFeedViewHolder(
                ContentBinding.inflate(inflater)
            )
        } else {
            VideoViewHolder(
                ImageCardBinding.inflate(inflater)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is VideoViewHolder) {
            holder.bind(items[position])
            // Each branch clears the listeners it doesn't use, because a recycled holder still
            // carries the previous row's handlers. Status matches "active" in any letter case.
            if (!items[position].status.equals(
                    "active",
                    true
                )
            ) {
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
                holder.itemView.findViewById<ImageView>(ResourceIds.identityProfile)!!
                    .setOnClickListener {
                        handleLikeClick(position, it)
                    }
            } else {
                holder.itemView.findViewById<ImageView>(ResourceIds.identityProfile)?.apply {
                    setOnClickListener(null)
                    isClickable = false
                }
                holder.itemView.setOnClickListener {
                    handleItemClick(position, item, it)
                }
            }
        } else if (holder is VideoFeedViewHolder) {
            holder.bind(items[position])
            holder.itemView.setOnClickListener {
                handleProfileClick(position, item, it)
            }
        }
    }
}
