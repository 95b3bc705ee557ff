/*
 * Binds a compact rail media tile. It loads the thumbnail into the photo view and sets a badge
 * icon in the image view from the media types in the video's content list. Both images and videos
 * give the combined icon; only videos give the video icon; only images give the image icon.
 */
package app.rail.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.curation.RailItem
import app.databinding3.ItemPhotoBinding
import app.model.MediaType2
import app.res.DrawableIds

class RailVideoItemCompactHolder(private val binding: ItemPhotoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RailItem, position: Int) {
        // An empty thumbnail leaves the photo view as it was.
        if (item.thumbnail.isNullOrEmpty().not()) {
            binding.photo.setImageURI(item.thumbnail)
        }
        // If the content list is empty, or no entry's type matches IMAGE or VIDEO, the badge icon
        // is not touched and keeps any drawable from a previous bind.
        if (item.video.contentUrl.isNotEmpty()) {
            // Example: entries typed IMAGE and VIDEO make both flags true, so the combined
            // image-video icon is chosen.
            val hasImage = item.video.contentUrl.any { it.type == MediaType2.IMAGE.value }
            val hasVideo = item.video.contentUrl.any { it.type == MediaType2.VIDEO.value }
            if (hasImage && hasVideo) {
                binding.image.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, DrawableIds.imageVideoIcon)
                )
            } else if (hasVideo) {
                binding.image.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, DrawableIds.videoIcon)
                )
            } else if (hasImage) {
                binding.image.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, DrawableIds.imageIcon)
                )
            }
        }
    }
}
