/*
 * Fills one timeline card with a view count, a tab-dependent icon and count, a thumbnail loaded
 * through a Fresco controller, a media-type icon and a status overlay. bind first sets the like
 * icon and count, then overrides them for the comment or share tab. The Fresco listener is created
 * on each bind and holds the same binding. It runs after bind has set the badge, so the badge
 * visibility chosen in the status step decides what the listener does.
 */
package app.adapters

import android.graphics.drawable.Animatable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.AbstractProfileBinding
import app.model.MediaType2
import app.ui.ShareUtils
import com.miriria.domain.entities.profile.TimelineVideoData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import resources.DrawableIds
import resources.TimelineTab
import com.facebook.imagepipeline.image.ImageInfo

class VideoViewHolder(private val binding: AbstractProfileBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(timelineData: TimelineVideoData, tabType: String) {
        binding.apply {
            // Counts pass through ShareUtils.formatCountString as strings. The heading shows views
            // whatever the tab.
            heading.text = ShareUtils.formatCountString(subtitle.context, timelineData.metakeyData.viewsCount.toString())
            arrow.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableIds.LIKE_ICON))
            subtitle.text = ShareUtils.formatCountString(subtitle.context, timelineData.metakeyData.likeCount.toString())

            if (tabType == TimelineTab.COMMENT.value) {
                arrow.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableIds.COMMENT_ICON))
                subtitle.text = ShareUtils.formatCountString(subtitle.context, timelineData.metakeyData.commentCount.toString())
            } else if (tabType == TimelineTab.SHARE.value) {
                arrow.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableIds.SHARE_ICON))
                subtitle.text = ShareUtils.formatCountString(subtitle.context, timelineData.metakeyData.likeCount.toString())
            }

            val builder = Fresco.newDraweeControllerBuilder()
            builder.setUri(timelineData.metakeyData.thumbnailUrl)
            // Passing the old controller lets Fresco reuse it when this holder is recycled instead
            // of building a new one.
            builder.setOldController(cover.controller)
            builder.setControllerListener(ThumbnailListener(binding))
            cover.controller = builder.build()

            // An empty content list leaves the media-type icon as it was, and so does a list with
            // neither an image nor a video entry. When both kinds are present, the combined icon
            // is shown.
            if (timelineData.metakeyData.contentUrl.isNotEmpty()) {
                val contents = timelineData.metakeyData.contentUrl
                val hasImage = contents.any { content -> content.type == MediaType2.IMAGE.value }
                val hasVideo = contents.any { content -> content.type == MediaType2.VIDEO.value }

                if (hasImage && hasVideo) {
                    thumb.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableIds.BOTH_ICON))
                } else if (hasVideo) {
                    thumb.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableIds.VIDEO_ICON))
                } else if (hasImage) {
                    thumb.setImageDrawable(ContextCompat.getDrawable(root.context, DrawableIds.IMAGE_ICON))
                }
            }

            when {
                // Status is matched ignoring case. DELETED shows the badge with the deleted icon.
                // Any other non-active status shows both the overlay photo and the badge. An
                // active status hides both.
                timelineData.metakeyData.status.equals("DELETED", ignoreCase = true) -> {
                    badge.visibility = View.VISIBLE
                    badge.setImageResource(DrawableIds.DELETED_ICON)
                }
                !timelineData.metakeyData.status.equals("active", ignoreCase = true) -> {
                    photo.visibility = View.VISIBLE
                    badge.visibility = View.VISIBLE
                }
                else -> {
                    photo.visibility = View.GONE
                    badge.visibility = View.GONE
                }
            }
        }
    }

    // Shows the overlay once the thumbnail has loaded, unless bind hid the badge for an active
    // status, and hides it when loading fails.
    private class ThumbnailListener(private val binding: AbstractProfileBinding) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            if (binding.badge.visibility == View.VISIBLE) {
                binding.photo.visibility = View.VISIBLE
            }
        }

        override fun onFailure(id: String, throwable: Throwable?) {
            super.onFailure(id, throwable)
            binding.photo.visibility = View.GONE
        }
    }
}
