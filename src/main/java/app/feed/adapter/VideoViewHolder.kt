/*
 * Fills one image card from a VideoInfo: the thumbnail, a formatted like count, an overlay shown
 * for non-active rows, and a type icon picked from the media types in contentUrl. Every path sets
 * both the overlay visibility and the icon, so a recycled card never keeps the previous row's
 * state.
 */
package app.feed.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ImageCardBinding
import app.model.MediaType2
import app.ui.ShareUtils
import com.miriria.domain.entities.feed.VideoInfo
import oj.DrawableIds

class VideoViewHolder(private val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rows with an empty contentUrl hide the overlay and clear the type icon.
     */
    fun bind(item: VideoInfo) {
        binding.avatar.setImageURI(item.thumbnailUrl)
        // likeCount is turned into its decimal string before ShareUtils formats it.
        binding.label.text = ShareUtils.formatCountString(
            binding.label.context, item.likeCount.toString()
        )

        if (item.contentUrl.isNotEmpty()) {
            // Case-insensitive, so "ACTIVE" also hides the overlay; any other status shows it.
            if (!item.status.equals("active", true)) {
                binding.image.visibility = View.VISIBLE
            } else {
                binding.image.visibility = View.GONE
            }

            // Each scan covers the whole list. Example: entries typed video and video give isVideo
            // only, so the video-only icon is used.
            val isImage = item.contentUrl.any { it.type == MediaType2.IMAGE.value }
            val isVideo = item.contentUrl.any { it.type == MediaType2.VIDEO.value }

            // An icon for both types takes priority over one for video only or image only. If no
            // entry matches either type, bind clears the icon.
            if (isImage && isVideo) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, DrawableIds.imageVideoIcon
                    )
                )
            } else if (isVideo) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, DrawableIds.videoContentIcon
                    )
                )
            } else if (isImage) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, DrawableIds.imageContentIcon
                    )
                )
            } else {
                binding.icon.setImageDrawable(null)
            }
        } else {
            binding.image.visibility = View.GONE
            binding.icon.setImageDrawable(null)
        }
    }
}
