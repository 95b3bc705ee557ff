/*
 * Draws one rail card as either a thumbnail with a small media-type icon or a text block in place
 * of the thumbnail. The icon comes from the item's contentType when that is set, and otherwise
 * from the kinds of entries found in video.contentUrl. When neither gives an answer, the card is
 * shown as text.
 */
package app.rail.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ObvaToCardBinding2
import app.model.MediaType2 as MediaType
import com.miriria.domain.entities.curation.RailItem

class ImageRailViewHolder(val binding : ObvaToCardBinding2) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RailItem, position: Int) {
        // Visibility is reset on every bind because holders are recycled. Without this, a card
        // that was once a text post would keep its text block and hidden avatar.
        binding.rootLayout.visibility = View.GONE
        binding.avatarView.visibility = View.VISIBLE

        // With an empty thumbnail, the avatar keeps the image from the holder's previous bind.
        if (item.thumbnail.isNotEmpty()){
            binding.avatarView.setImageURI(item.thumbnail)
        }


        when {
            // A non-empty contentType is trusted over contentUrl. A value that matches none of the
            // listed types leaves the icon as an earlier bind set it, and the avatar stays
            // visible.
            item.contentType.isNotEmpty() -> {
                when (item.contentType) {
                    MediaType.IMAGE.value,
                    MediaType.GIF.value,
                    -> {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                app.res.DrawableIds.imageIcon
                            )
                        )
                    }

                    MediaType.VIDEO.value -> {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                app.res.DrawableIds.videoIcon
                            )
                        )
                    }

                    MediaType.MULTI.value -> {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                app.res.DrawableIds.imageVideoIcon
                            )
                        )
                    }

                    // Text posts show the description in place of the avatar. This branch and the
                    // else branch are the only places that show the text block or hide the avatar.
                    MediaType.TEXT.value -> {
                        binding.imageView.setImageResource(app.res.DrawableIds.textIcon)
                        binding.textView.text = item.description
                        binding.rootLayout.visibility = View.VISIBLE
                        binding.avatarView.visibility = View.GONE
                    }
                }
            }

            // This is reached only when contentType is empty. The icon is then worked out from the
            // types of the attached content entries.
            item.video.contentUrl.isNotEmpty() -> {
                val imageExist = item.video.contentUrl.any { it.type == MediaType.IMAGE.value || item.contentType == MediaType.GIF.value  }
                val videoExist = item.video.contentUrl.any { it.type == MediaType.VIDEO.value }

                when {
                    // The combined check must come first. A list holding one image and one video
                    // would otherwise match the video branch and show only the video icon.
                    imageExist && videoExist -> {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                app.res.DrawableIds.imageVideoIcon
                            )
                        )
                    }

                    videoExist -> {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                app.res.DrawableIds.videoIcon
                            )
                        )
                    }

                    // If no entry is an image or a video, no branch matches and the icon is left
                    // unchanged.
                    imageExist -> {
                        binding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                app.res.DrawableIds.imageIcon
                            )
                        )
                    }
                }
            }

            else -> {
                // Here contentType and contentUrl are both empty, so the item is drawn exactly
                // like a text post.
                binding.imageView.setImageResource(app.res.DrawableIds.textIcon)
                binding.textView.text = item.description
                binding.rootLayout.visibility = View.VISIBLE
                binding.avatarView.visibility = View.GONE
            }
        }
    }
}
