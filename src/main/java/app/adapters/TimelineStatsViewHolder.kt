/*
 * Fills one timeline stats card from a TimelineVideoData: a thumbnail loaded through Fresco, the
 * views count in the title and one chosen statistic in the subtitle. bind picks between two looks
 * depending on whether the entry has any content URLs. Within each look, the action string chooses
 * which count and icon are shown. setIcon and setCount are the shared writers, so later calls in
 * bind replace what earlier ones set.
 */
package app.adapters

import android.graphics.drawable.Animatable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ThemeColorBinder
import app.databinding6.AbstractCardBinding
import app.model.MediaType2 as MediaType
import app.resources.ColorIds
import app.resources.DrawableIds
import resources.TimelineTab as StatsAction
import app.ui.ShareUtils as CountFormatter
import com.miriria.domain.entities.profile.TimelineVideoData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class TimelineStatsViewHolder(val binding: AbstractCardBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setIcon(id: Int) {
        binding.arrow.setImageDrawable(
            ContextCompat.getDrawable(binding.root.context, id)
        )
    }

    /**
     * The count arrives as text and is shaped by CountFormatter before it goes into the subtitle.
     */
    fun setCount(s: String) {
        binding.subtitle.text = CountFormatter.formatCountString(binding.subtitle.context, s)
    }

    fun bind(data: TimelineVideoData, action: String?) {
        // Likes are the default statistic. The branches below overwrite it when action names
        // comments or shares.
        setCount(data.metakeyData.likeCount.toString())

        binding.banner.controller = Fresco.newDraweeControllerBuilder().apply {
            setUri(data.metakeyData.thumbnailUrl)
            // Passing the previous controller lets Fresco reuse it when the holder is recycled,
            // rather than starting from scratch.
            setOldController(binding.banner.controller)
            setControllerListener(object : BaseControllerListener<ImageInfo>() {
                // These callbacks arrive after the image loads, so they can overturn the photo
                // visibility set further down in bind. For example, an inactive entry whose
                // thumbnail fails ends with the photo hidden.
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // Update UI or perform actions when the image is loaded
                    binding.photo.visibility = View.VISIBLE
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    binding.photo.visibility = View.GONE
                }
            })
        }.build()

        binding.title.text = CountFormatter.formatCountString(
            binding.subtitle.context,
            data.metakeyData.viewsCount.toString()
        )
        if (data.metakeyData.contentUrl.isNotEmpty()) {
            // An entry counts as having an image if any item's type matches IMAGE or GIF, so a GIF
            // alone gets the image badge.
            val hasImage = data.metakeyData.contentUrl.any {
                it.type == MediaType.IMAGE.value || it.type == MediaType.GIF.value
            }
            val hasVideo = data.metakeyData.contentUrl.any {
                it.type == MediaType.VIDEO.value
            }
            // The comparison ignores case. This turns photo and icon on, and otherwise turns the
            // icon off.
            if (data.metakeyData.status.equals("inactive", ignoreCase = true)) {
                binding.photo.visibility = View.VISIBLE
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.visibility = View.GONE
            }
            // Mixed media takes the combined badge ahead of either single one.
            if (hasImage && hasVideo) {
                binding.badge.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.imageAndVideoBadge
                    )
                )
            } else if (hasVideo) {
                binding.badge.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.videoBadge
                    )
                )
            } else if (hasImage) {
                binding.badge.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.imageBadge
                    )
                )
            }
            binding.content.visibility = View.GONE
            binding.banner.visibility = View.VISIBLE
            binding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorIds.contentCardColor
                )
            )
            binding.star.setImageResource(DrawableIds.contentStar)
            ThemeColorBinder.setDefaultTextColor(binding.title, 1)
            ThemeColorBinder.setDefaultTextColor(binding.subtitle, 1)
            // The default icon pairs with the like count set at the top. COMMENT switches to
            // commentCount, SHARE switches to shareCount, and any other action, including null,
            // keeps likes. For example, action COMMENT with 12 comments leaves the comment icon
            // and the formatted 12.
            setIcon(DrawableIds.defaultIconContent)
            if (action == StatsAction.COMMENT.value) {
                setIcon(DrawableIds.commentIconContent)
                setCount(data.metakeyData.commentCount.toString())
            } else if (action == StatsAction.SHARE.value) {
                setIcon(DrawableIds.shareIconContent)
                setCount(data.metakeyData.shareCount.toString())
            }
            binding.container.visibility = View.VISIBLE
        } else {
            // With no content URLs, the card shows the description instead of the banner, uses the
            // no-content colors and hides the container.
            binding.badge.setImageResource(DrawableIds.noContentBadge)
            binding.footer.text = data.metakeyData.description
            binding.content.visibility = View.VISIBLE
            binding.banner.visibility = View.GONE
            binding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorIds.noContentCardColor
                )
            )
            binding.star.setImageResource(DrawableIds.noContentStar)
            binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorIds.textColorNoContent
                )
            )
            binding.subtitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    ColorIds.textColorNoContent
                )
            )
            // The like count is written again here, so the subtitle matches the value set at the
            // top unless action picks comments or shares.
            setCount(data.metakeyData.likeCount.toString())
            setIcon(DrawableIds.defaultIconNoContent)
            if (action == StatsAction.COMMENT.value) {
                setIcon(DrawableIds.commentIconNoContent)
                setCount(data.metakeyData.commentCount.toString())
            } else if (action == StatsAction.SHARE.value) {
                setIcon(DrawableIds.shareIconNoContent)
                setCount(data.metakeyData.shareCount.toString())
            }
            binding.container.visibility = View.GONE
        }
    }

}
