/*
 * Keeps an in-memory list of video items and binds each one to a row that shows its thumbnail and
 * like count. Callers either replace everything with setVideos or append a page with addVideos.
 * RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder to draw the rows.
 * A tap on a row goes to the optional listener.
 */
package app.feed.adapter3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.ErrorCallback
import com.miriria.domain.entities.feed.VideoInfo
import databinding.VideoItemBinding

class VideoFeedAdapter : RecyclerView.Adapter<VideoFeedAdapter.VideoViewHolder>() {

    /**
     * This is the only store of rows, and getVideos returns this same list rather than a copy.
     */
    private val videos = mutableListOf<VideoInfo>()

    private var listener: ErrorCallback? = null

    fun setListener(listener: ErrorCallback?) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVideos(newVideos: List<VideoInfo>) {
        videos.clear()
        videos.addAll(newVideos)
        notifyDataSetChanged()
    }

    fun addVideos(newVideos: List<VideoInfo>) {
        val start = videos.size
        videos.addAll(newVideos)
        // Only the appended range is announced: with 10 existing items plus 5 new ones, positions
        // 10 to 14 are inserted.
        notifyItemRangeInserted(start, newVideos.size)
    }

    fun getVideos(): List<VideoInfo> = videos

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(videos[position], position)
    }

    override fun getItemCount(): Int = videos.size

    inner class VideoViewHolder(private val binding: VideoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(video: VideoInfo, position: Int) {
            binding.thumbnailImage.setImageURI(video.thumbnailUrl)

            binding.likeCountText.text = video.likeCount.toString()

            // The position passed on is the one given at bind time, and with no listener set the
            // tap does nothing.
            itemView.setOnClickListener {
                if (listener != null) {
                    listener?.onError(position, video.title)
                }
            }
        }
    }
}
