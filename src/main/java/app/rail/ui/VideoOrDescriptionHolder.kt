/*
 * Binds a feed item that is shown either as media or as text. When the item has content URLs, the
 * thumbnail view is shown and the description layout is hidden, and a media-type icon is chosen.
 * When there are no content URLs, a text icon is shown with the description, and the thumbnail
 * view is hidden. The like count is written to the title view in both cases.
 */
package app.rail.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.feed.VideoInfo
import app.databinding3.ItemImageTextBinding
import app.model.MediaType2
import app.res.DrawableIds

class VideoOrDescriptionHolder(private val binding: ItemImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: VideoInfo, position: Int) {
        // The thumbnail is loaded whenever present, even for text items where the avatar view is
        // then hidden.
        if (info.thumbnailUrl.isNullOrEmpty().not()) {
            binding.avatarView.setImageURI(info.thumbnailUrl)
        }
        // The like count goes into the title view for every item, whichever branch follows.
        binding.titleView.text = info.likeCount.toString()

        if (info.contentUrl.isNotEmpty()) {
            // Both visibilities are set in each branch, so a recycled holder switching between
            // media and text never shows both layouts.
            binding.rootLayout.visibility = View.GONE;
            binding.avatarView.visibility = View.VISIBLE;
            val hasImage = info.contentUrl.any { it.type == MediaType2.IMAGE.value }
            val hasVideo = info.contentUrl.any { it.type == MediaType2.VIDEO.value }
            when {
                hasImage && hasVideo -> binding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.imageVideoIcon
                    )
                )

                hasVideo -> binding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.videoIcon
                    )
                )

                hasImage -> binding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.imageIcon
                    )
                )
            }
        } else {
            // With no content URLs the item is treated as text: the text icon replaces any media
            // icon, and the description fills the subtitle.
            binding.imageView.setImageResource(DrawableIds.textIcon)
            binding.subtitleView.text = info.description
            binding.rootLayout.visibility = View.VISIBLE;
            binding.avatarView.visibility = View.GONE;
        }
    }
}
