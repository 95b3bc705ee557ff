/*
 * Binds a VideoInfo to a grid card and always sets the thumbnail and the formatted like count.
 * When the post has media entries, it shows the thumbnail with a type icon. When it has none, it
 * shows a text-post icon and the description on the overlay.
 */
package app.feed.video

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.feed.VideoInfo
import app.model.MediaType2
import app.ui.ShareUtils
import videogrid.R
import videogridbinding.FallbackCardBinding

class FallbackCardViewHolder(private val binding: FallbackCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: VideoInfo
    ) {
        binding.apply {
            thumbnail.setImageURI(item.thumbnailUrl)
            likeCountText.text =
                ShareUtils.formatCountString(likeCountText.context, item.likeCount.toString())
            if (item.contentUrl.isNotEmpty()) {
                overlay.visibility = View.GONE
                thumbnail.visibility = View.VISIBLE
                // GIF entries count as images here, so a post with a GIF and a video gets the
                // mixed icon.
                val hasImage = item.contentUrl.any { it.type == MediaType2.IMAGE.value || it.type == MediaType2.GIF.value }
                val hasVideo = item.contentUrl.any { it.type == MediaType2.VIDEO.value }
                when {
                    hasImage && hasVideo -> typeIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_mixed_post))
                    hasVideo -> typeIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_video_post))
                    hasImage -> typeIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_image_post))
                }
            } else {
                // An empty contentUrl list is treated as a text post, so the thumbnail is hidden
                // even when thumbnailUrl is set.
                typeIcon.setImageResource(R.drawable.ic_text_post)
                descriptionText.text = item.description
                overlay.visibility = View.VISIBLE
                thumbnail.visibility = View.GONE
            }
        }
    }
}
