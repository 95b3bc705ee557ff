/*
 * Shows a ranked list of VideoInfo rows, each with an avatar, a full name, a thumbnail, a
 * formatted like count and a one-based rank. addItems appends and clear empties the list, and both
 * rebind every row. Each holder copies selectedIndex when it is created and uses it to style rows
 * ranked fourth and below. Rows at positions 0 to 2 show their rank in emailText over rank
 * backgrounds, and the other rows show it in nameText. Clicks reach listener only when isLego is
 * false.
 */
package app.feed3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ResultListener
import app.res.layout.ResourceIds
import app.res.layout.ResourceIdsExtra
import app.res.layout.ResourceValues
import app.ui.ShareUtils
import app.ui.binding.ProfileBinding
import com.miriria.domain.entities.feed.VideoInfo
import unnamed.loadImage

class VideoFeedAdapter(
    private val isLego: Boolean
) : RecyclerView.Adapter<VideoFeedAdapter.VideoViewHolder>() {

    private val items = mutableListOf<VideoInfo>()
    /**
     * A value of -1 matches no position, so no row is styled as selected while it holds this
     * value.
     */
    private var selectedIndex = -1

    var listener: ResultListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(list: List<VideoInfo>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * selectedIndex is read only here, so a recycled holder keeps the value it had when it was
     * created.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = VideoViewHolder(
        parent.context, ProfileBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ), isLego, selectedIndex
    )

    override fun onBindViewHolder(
        holder: VideoViewHolder,
        position: Int
    ) {
        // The position passed here is captured by the click lambdas and also picks the rank
        // styling.
        holder.bind(items[position], listener, position)
    }

    override fun getItemCount() = items.size

    class VideoViewHolder(
        val context: Context,
        val binding: ProfileBinding,
        val isLego: Boolean,
        val selectedIndex: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: VideoInfo,
            listener: ResultListener?,
            position: Int
        ) {

            with(binding) {
                // Ranks are one-based, so position 0 displays "1".
                val itemNumber = position + 1

                titleText.setText(item.user.fullName)
                avatarImage.loadImage(item.user.profileImageUrl,
                    errorRes = ResourceValues.avatarPlaceholder,
                    placeHolderRes = ResourceValues.avatarPlaceholder,
                    isCircular = true)

                if (!isLego) {
                    // The button reports through onFailure and the thumbnail through onResult, and
                    // both pass the position and userId.
                    buttonLayout.setOnClickListener { listener?.onFailure(position, item.userId) }
                    thumbnailImage.setOnClickListener { listener?.onResult(position, item.userId) }

                }

                thumbnailImage.loadImage(
                    item.thumbnailUrl,
                    errorRes = ResourceValues.thumbnailPlaceholder,
                    placeHolderRes = ResourceValues.thumbnailPlaceholder,
                    imageOptions = ResourceIdsExtra.thumbnailOptions,
                )
                // The like count goes to the formatter as a string, for example 1200 becomes
                // "1200".
                subtitleText.setText(
                    ShareUtils.formatCountString(
                        context,
                        item.likeCount.toString()
                    )
                )

                // The top three positions get their own rank backgrounds
                when (position) {
                    0 -> {
                        footerLayout.setBackgroundResource(ResourceValues.footerBackground)
                        emailText.setBackgroundResource(ResourceValues.rankFirstBackground)
                    }
                    1 -> {
                        footerLayout.setBackgroundResource(ResourceValues.footerSecondBackground)
                        emailText.setBackgroundResource(ResourceValues.rankSecondBackground)
                    }
                    // Position 2 reuses the same footer background as position 0, and only
                    // position 1 has its own.
                    2 -> {
                        emailText.setBackgroundResource(ResourceValues.rankThirdBackground)
                        footerLayout.setBackgroundResource(ResourceValues.footerBackground)
                    }
                }

                // This is true only for positions 0, 1 and 2, the same cases that the when block
                // styles.
                val filterText = position >= 0 && position < 3
                if (filterText) {
                    nameText.visibility = View.INVISIBLE
                    emailText.visibility = View.VISIBLE
                    // A recycled view may still carry a lower row's body background, so it is
                    // cleared to transparent here.
                    bodyLayout.setBackgroundColor(0)
                    emailText.text = itemNumber.toString()
                } else {
                    // For example, if selectedIndex is 5, the row at position 5 (rank 6) gets the
                    // selected backgrounds and the primary colour.
                    val isSelected = position == selectedIndex
                    nameText.text = itemNumber.toString()
                    nameText.visibility = View.VISIBLE
                    emailText.visibility = View.GONE
                    bodyLayout.setBackgroundResource(if (isSelected) ResourceValues.bodySelectedBackground else ResourceValues.bodyBackground)
                    // This clears any top-three footer background left on a recycled view.
                    footerLayout.setBackgroundColor(0)
                    nameText.setBackgroundResource(if (isSelected) ResourceValues.rankSelectedBackground else ResourceValues.rankBackground)
                    nameText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (isSelected) ResourceIds.primaryId else ResourceIds.secondaryId
                        )
                    )
                    titleText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (isSelected) ResourceIds.primaryId else ResourceIds.secondaryId
                        )
                    )
                }

            }
        }
    }
}
