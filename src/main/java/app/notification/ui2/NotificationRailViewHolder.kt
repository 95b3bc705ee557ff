/*
 * Fills one notification card in a RecyclerView from a NotificationRailIItem. bind loads the
 * avatar from the acting user's profile image or the video thumbnail. It then writes a
 * relative-time and date subtitle and the description, and colors the content layout as read or
 * unread. Next it wires the card's click to the listener. Last, the asset type picks the corner
 * icon and whether the avatar or the action layout shows. Because holders are reused, the avatar's
 * original background is kept at construction and restored on each bind.
 */
package app.notification.ui2

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateUtils2
import app.feed.util.ActivityUtils
import app.notification.R
import app.notification.listener.NotificationRailListener
import app.ui.binding2.ItemCardBinding
import com.miriria.domain.entities.notification.NotificationRailIItem
import java.util.Calendar
import java.util.Locale

class NotificationRailViewHolder(
    val context: Context,
    val binding: ItemCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured once from the layout so the text branch, which replaces the avatar background, can
     * be undone when this holder is rebound to another asset type.
     */
    private val avatarBackground = binding.avatar.background

    fun bind(data: NotificationRailIItem, position: Int, listener: NotificationRailListener?) {
        // Blank asset types skip both image loads; "user" is matched case-sensitively here, unlike
        // the case-insensitive checks further down.
        if (data.assetType.isNotBlank()) {
            if (data.assetType == "user") {
                if (data.actingUserProfileImage.isNotBlank()) {
                    binding.avatar.setImageURI(data.actingUserProfileImage)
                    // A user avatar gets no asset-type badge, so the icon is cleared.
                    binding.icon.setImageDrawable(null)
                }
            } else {
                if (data.videoThumbnail.isNotBlank()) {
                    binding.avatar.setImageURI(data.videoThumbnail)
                }
            }
        }
        // createdAt is epoch milliseconds; the default-locale calendar formats it as, say, "05
        // Mar", which follows the relative time and a " | " separator.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = data.createdAt
        val date = DateFormat.format("dd MMM", calendar).toString()
        binding.subtitleText.text =
            DateUtils2.getRelativeTime(data.createdAt, binding.root.context) + " | " + date

        binding.titleText.text = data.description
        // isRead is a string flag: only exactly "1" counts as read; "0", blank or any other value
        // gets the unread color.
        if (data.isRead == "1") {
            binding.contentLayout.setBackgroundColor(
                Color.parseColor(
                    ActivityUtils.getReadColor(
                        context
                    )
                )
            )
        } else {
            binding.contentLayout.setBackgroundColor(
                Color.parseColor(
                    ActivityUtils.getUnreadColor(
                        context
                    )
                )
            )
        }
        binding.card.setOnClickListener(View.OnClickListener {
            // Recolors to the read color at once, before the listener runs, so the card looks read
            // even when the listener is null.
            binding.contentLayout.setBackgroundColor(Color.parseColor(ActivityUtils.getReadColor(context)))
            listener?.onItemClick(data, position)
        })
        // This replaces the listener set just above, so inactive items call onInactiveItemClick
        // with only the position instead of onItemClick.
        if (data.event == "inactive") binding.card.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                binding.contentLayout.setBackgroundColor(
                    Color.parseColor(
                        ActivityUtils.getReadColor(
                            context
                        )
                    )
                )
                listener?.onInactiveItemClick(position)
            }
        })
        // Asset types other than these four, including "user", leave the icon as it is and show
        // the avatar without actionLayout.
        if (data.assetType.length > 0) {
            // Defaults are set first for every non-blank type; the multi, video and image branches
            // keep them, and only text flips them.
            binding.avatar.setBackground(avatarBackground)
            binding.avatar.setVisibility(View.VISIBLE)
            binding.actionLayout.setVisibility(View.GONE)
            if (data.assetType.equals("multi", true)) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_multi_asset
                    )
                )
                binding.avatar.setVisibility(View.VISIBLE)
                binding.actionLayout.setVisibility(View.GONE)
            } else if (data.assetType.equals("video", true)) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_video_asset
                    )
                )
                binding.avatar.setVisibility(View.VISIBLE)
                binding.actionLayout.setVisibility(View.GONE)
            } else if (data.assetType.equals("image", true) || data.assetType.equals("gif", true)) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_image_asset
                    )
                )
                binding.avatar.setVisibility(View.VISIBLE)
                binding.actionLayout.setVisibility(View.GONE)
            } else if (data.assetType.equals("text", true)) {
                // Text items show no avatar: the icon is cleared, the text drawable goes on the
                // hidden avatar's background, and actionLayout takes its place.
                binding.icon.setImageDrawable(null)
                binding.avatar.setBackground(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_text_asset
                    )
                )
                binding.avatar.setVisibility(View.GONE)
                binding.actionLayout.setVisibility(View.VISIBLE)
            }
        }
    }
}
