/*
 * Binds a VideoInfo to a video-grid card. It sets the thumbnail and the formatted like count, then
 * chooses the overlay from the post's status and the type icon from its media entries.
 */
package app.feed.video

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.feed.VideoInfo
import app.model.MediaType2
import app.ui.ShareUtils
import videogrid.R
import videogridbinding.VideoCardBinding

class VideoCardViewHolder(private val binding: VideoCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: VideoInfo,
    ) {
        binding.apply {
            thumbnail.setImageURI(item.thumbnailUrl)
            likeCountText.text =
                ShareUtils.formatCountString(thumbnail.context, item.likeCount.toString())
            // With no content entries, the overlay is hidden and the type icon cleared.
            if (item.contentUrl.isNotEmpty()) {
                // The status match ignores case, so "Active" or "ACTIVE" hides the overlay and any
                // other value shows it.
                if (!item.status.equals("active", ignoreCase = true)) {
                    overlay.visibility = View.VISIBLE
                } else {
                    overlay.visibility = View.GONE
                }
                // Only IMAGE counts as an image here, not GIF, so a post made only of GIF entries
                // falls to the else branch and gets no icon.
                val hasImage = item.contentUrl.any { it.type == MediaType2.IMAGE.value }
                val hasVideo = item.contentUrl.any { it.type == MediaType2.VIDEO.value }
                when {
                    hasImage && hasVideo -> typeIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_mixed_post))
                    hasVideo -> typeIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_video_post))
                    hasImage -> typeIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_image_post))
                    else -> typeIcon.setImageDrawable(null)
                }
            } else {
                overlay.visibility = View.GONE
                typeIcon.setImageDrawable(null)
            }
        }
    }

}
