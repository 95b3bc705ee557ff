/*
 * Binds a feed video tile: the thumbnail, the like count as text, and a left icon showing whether
 * the content holds images, videos, or both. The icon is chosen by a when over two flags, each
 * computed by scanning the content URLs for a matching media type.
 */
package app.rail.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.feed.VideoInfo
import app.databinding3.ImageTextBinding
import app.model.MediaType2
import app.res.DrawableIds

class VideoItemHolder(private val binding: ImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: VideoInfo, position: Int) {
        // A null or empty thumbnail URL skips loading, so the avatar view keeps its previous
        // image.
        if (info.thumbnailUrl.isNullOrEmpty().not()) {
            binding.avatarView.setImageURI(info.thumbnailUrl)
        }
        // The text shows the raw like count, e.g. 1500 becomes "1500" with no formatting.
        binding.textView.text = info.likeCount.toString()

        if (info.contentUrl.isNotEmpty()) {
            val hasImage = info.contentUrl.any { it.type == MediaType2.IMAGE.value }
            val hasVideo = info.contentUrl.any { it.type == MediaType2.VIDEO.value }
            when {
                hasImage && hasVideo -> binding.iconLeftView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.imageVideoIcon
                    )
                )

                hasVideo -> binding.iconLeftView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.videoIcon
                    )
                )

                hasImage -> binding.iconLeftView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.imageIcon
                    )
                )
            }
        }
    }
}
