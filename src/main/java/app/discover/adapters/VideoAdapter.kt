/*
 * Shows a grid of videos in one of two layouts, chosen by FeedState.isPaused when each holder is
 * created. One layout is a compact thumbnail with a formatted like count. The other is a content
 * card that marks the media kind with an icon, or shows the description text when there is no
 * content. setVideos replaces the list, getVideos exposes it, and a tap reports the position, the
 * video and the total count to onVideoLikeChanged.
 */
package app.discover.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AbstractObvaToCardBinding
import app.databinding3.ItemAvatarTextBinding
import app.feed.listener.VideoActionListener
import app.model.MediaType2
import app.res.DrawableIds
import app.ui.ShareUtils
import com.miriria.domain.entities.feed.VideoInfo
import feedstate.FeedState

class VideoAdapter(context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val videos = mutableListOf<VideoInfo>()

    private var listener : VideoActionListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setVideos(videos: List<VideoInfo>) {
        this.videos.clear()
        this.videos.addAll(videos)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own mutable list typed as List, so the caller sees later setVideos
     * changes, because clear and addAll act on that same object.
     */
    fun getVideos(): List<VideoInfo> {
        return videos
    }

    fun setListener(listener: VideoActionListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored and the flag is read only at creation. After the flag changes,
        // RecyclerView can still reuse a holder of the other kind, and onBindViewHolder handles
        // both.
        return if (FeedState.isPaused){
            val binding = ItemAvatarTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoViewHolder(binding)
        }else {
            val binding = AbstractObvaToCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ContentVideoViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = videos[position]
        if(holder is VideoViewHolder){
            holder.bind(item,position)
        }else if(holder is ContentVideoViewHolder){
            holder.bind(item,position)
        }
        // The position and videos.size are both read at tap time, so they reflect the list as it
        // is when tapped.
        holder.itemView.setOnClickListener {
            listener?.onVideoLikeChanged(holder.absoluteAdapterPosition,item,videos.size)
        }
    }

    inner class VideoViewHolder(private val binding: ItemAvatarTextBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(item: VideoInfo, position: Int) {
            // An empty thumbnail leaves the avatar as it was, so a recycled row keeps its previous
            // image.
            if(item.thumbnailUrl.isNotEmpty()){
                binding.avatarView.setImageURI(item.thumbnailUrl)
            }
            // The like count is converted to a string and then formatted by
            // ShareUtils.formatCountString using the view's context.
            binding.titleView.text = ShareUtils.formatCountString(binding.titleView.context, item.likeCount.toString())
        }
    }

    inner class ContentVideoViewHolder(private val binding: AbstractObvaToCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideoInfo, position: Int) {
            if (item.thumbnailUrl.isNotEmpty()) {
                binding.photoView.setImageURI(item.thumbnailUrl)
            }
            // A video with content entries shows the photo and hides the text container. One
            // without entries shows its description instead.
            if (item.contentUrl.isNotEmpty()) {
                binding.container.visibility = View.GONE
                binding.photoView.visibility = View.VISIBLE
                val contentUrls = item.contentUrl

                // GIF entries count as images, alongside IMAGE entries.
                val hasImages = contentUrls.any { it.type == MediaType2.IMAGE.value || it.type == MediaType2.GIF.value }
                val hasVideos = contentUrls.any { it.type == MediaType2.VIDEO.value }

                when {
                    hasImages && hasVideos -> {
                        binding.imageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableIds.drawableIdB))
                    }
                    hasVideos -> {
                        binding.imageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableIds.drawableIdD))
                    }
                    hasImages -> {
                        binding.imageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableIds.drawableIdA))
                    }
                }
            } else {
                // The text layout gets drawableIdC as its icon, the description as its title, and
                // hides the photo view.
                binding.imageView.setImageResource(DrawableIds.drawableIdC)
                binding.titleText.text = item.description
                binding.container.visibility = View.VISIBLE
                binding.photoView.visibility = View.GONE
            }
        }
    }

}
