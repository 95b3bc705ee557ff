/*
 * Binds one feed item into the row views of a ContentBinding for a RecyclerView list. The item's
 * media list decides the layout. With media, the avatar image shows, the footer hides, and an icon
 * marks whether the media holds video, pictures or both. Without media, the row switches to a text
 * post that shows the description in the footer.
 */
package app.feed.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ContentBinding
import app.ui.ShareUtils as CountFormatter
import app.icons.IconRes
import app.model.MediaType2 as MediaType
import com.miriria.domain.entities.feed.VideoInfo

class VideoFeedViewHolder(val binding: ContentBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(contentInfo: VideoInfo) {

        binding.avatar.setImageURI(contentInfo.thumbnailUrl)

        // The like count is turned into a string and passed to formatCountString with the title's
        // context, so the title view shows the count, not the item's title.
        binding.title.text = CountFormatter.formatCountString(binding.title.context, contentInfo.likeCount.toString())

        if (!contentInfo.contentUrl.isEmpty()) {
            binding.footerLayout.visibility = View.GONE
            binding.avatar.visibility = View.VISIBLE
            var isPicButtonVisible = false
            var isVideoButtonVisible = false
            // Two separate scans each stop at their first hit; IMAGE and GIF both count as
            // pictures.
            for (data in contentInfo.contentUrl) {
                if (data.type == MediaType.IMAGE.value || data.type == MediaType.GIF.value) {
                    isPicButtonVisible = true
                    break
                }
            }

            for (data in contentInfo.contentUrl) {
                if (data.type == MediaType.VIDEO.value) {
                    isVideoButtonVisible = true
                    break
                }
            }

            // Video plus picture gives the multi icon. If no entry is VIDEO, IMAGE or GIF, no
            // branch runs and the icon is not set here.
            if (isVideoButtonVisible && isPicButtonVisible) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        IconRes.ic_text_multi
                    )
                )
            }
            else if (isVideoButtonVisible) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        IconRes.ic_text_video
                    )
                )
            }
            else if (isPicButtonVisible) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        IconRes.ic_text_picture
                    )
                )
            }
        } else {
            binding.icon.setImageResource(IconRes.ic_text_post)
            binding.subtitle.text = contentInfo.description
            binding.footerLayout.visibility = View.VISIBLE
            binding.avatar.visibility = View.GONE
        }
    }

}
