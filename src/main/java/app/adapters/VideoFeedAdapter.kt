/*
 * Holds a mutable list of feed videos for a RecyclerView and draws each one as a card whose look
 * depends on the item's status string and its media types. Callers grow and trim the list through
 * addAll, onRemoveAt and clear, and each of these notifies exactly the range it changed. Callers
 * also set a listener and the current user id before rows bind. The holder type comes from
 * FeedState's global mode when a holder is created, so binding dispatches on the holder's class.
 * Taps on rows, icons and the secondary image go to the FeedVideoListener, and they do nothing
 * while no listener is set.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.CardItemBaseBinding
import app.databinding6.CardItemBinding
import app.listeners2.FeedVideoListener
import app.model.MediaType2
import app.ui.ShareUtils
import app.ui.ToastHelper
import com.miriria.domain.entities.feed.VideoInfo
import feedstate.FeedState
import resources.R

class VideoFeedAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list. Row taps hand this same live list to the listener, not a snapshot of it.
     */
    private val items = mutableListOf<VideoInfo>()
    private var listener: FeedVideoListener? = null
    private var currentUserId: String? = null

    fun addAll(list: List<VideoInfo>) {
        // The inserted range starts at the old size: with 3 items and 2 new ones, positions 3 and
        // 4 are announced.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun onRemoveAt(position : Int) {
        // position must lie in 0 until size, or removeAt throws before any notification is sent.
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun clear() {
        // The size is read before clearing, because after clear() the removed range would be
        // empty.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Must hold a non-null id before any video-mode row binds, because VideoViewHolder.bind
     * dereferences it with !!.
     */
    fun setCurrentUserId(id: String?) {
        currentUserId = id
    }

    fun setListener(listener: FeedVideoListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getSize() : Int{
        return items.size
    }

    /**
     * The layout is chosen from FeedState.isVideoMode() at inflation time, not per item, so
     * holders created before a mode change keep their earlier layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (FeedState.isVideoMode()) {
            VideoViewHolder(CardItemBaseBinding.inflate(inflater))
        } else {
            ContentViewHolder(CardItemBinding.inflate(inflater))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding dispatches on the holder's class, so either kind of holder binds correctly
        // whatever the current mode is.
        if (holder is VideoViewHolder) {
            holder.bind(items[position])
        } else if (holder is ContentViewHolder) {
            holder.bind(items[position])
        }

        // Status strings are matched exactly and case-sensitively. PENDING, REJECT and ACTIVE open
        // the video together with the whole list. INACTIVE and UPDATEPENDING ignore the tap. Any
        // other status goes to the comment callback with the status message.
        // The position is read at tap time: the row may have moved since this bind.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            when (items[position].status) {
                "PENDING" -> {
                    // The three opening statuses make the same call. The position argument is read
                    // again from the holder, and items is the adapter's own list.
                    listener?.onVideoClicked(
                        holder.bindingAdapterPosition,
                        items[position],
                        items
                    )
                }
                "REJECT" -> {
                    listener?.onVideoClicked(
                        holder.bindingAdapterPosition,
                        items[position],
                        items
                    )
                }
                "ACTIVE" -> {
                    listener?.onVideoClicked(
                        holder.bindingAdapterPosition,
                        items[position],
                        items
                    )
                }
                "INACTIVE" -> {
                    // no-op
                }
                "UPDATEPENDING" -> {
                    // no-op
                }
                else -> {
                    // Any status not matched above lands here, together with the localized
                    // video_status_message text.
                    listener?.onVideoCommentClicked(
                        holder.bindingAdapterPosition,
                        items[position],
                        holder.itemView.context.getString(R.string.video_status_message)
                    )
                }
            }
        }
    }

    // ============================
    // VIDEO MODE
    // ============================

    inner class VideoViewHolder(
        private val binding: CardItemBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VideoInfo) {

            // The like count is passed as a string to ShareUtils.formatCountString, and its result
            // becomes titleText.
            binding.titleText.text = ShareUtils.formatCountString(
            binding.titleText.context,
            item.likeCount.toString()
        )

            // The owner check is a substring test on currentUserId: the secondary image shows
            // whenever item.user.userId occurs anywhere inside it.
            if (currentUserId!!.contains(item.user.userId)) {
                binding.secondaryImage.visibility = View.VISIBLE
            } else {
                binding.secondaryImage.visibility = View.GONE
            }

            // The repost icon and the repost count follow one rule and show only when repostCount
            // is above zero. The count text is written even when it is hidden, for example "0".
            binding.thumbnailImage.visibility = if (item.repostCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.captionText.visibility = if (item.repostCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.captionText.text = item.repostCount.toString()

            // The flag is true only for UPDATEPENDING items. absoluteAdapterPosition equals the
            // bindingAdapterPosition used elsewhere only when this adapter is not nested inside
            // another adapter.
            binding.secondaryImage.setOnClickListener {
                if(item.status == "UPDATEPENDING") {
                    listener?.onVideoLikeToggled(absoluteAdapterPosition, item, true)
                }else{
                    listener?.onVideoLikeToggled(absoluteAdapterPosition, item, false)
                }

            }

            // Each branch sets only some views. Views a branch does not touch keep whatever state
            // the recycled holder already had, except iconImage, hidden here unless a branch shows it.
            binding.iconImage.visibility = View.GONE
            binding.apply {
                // ACTIVE and REJECT render the same way. UPDATEPENDING touches neither avatarImage
                // nor subtitleText, and the fallback branch leaves coverImage unset.
                when (item.status) {
                    "ACTIVE" -> {
                        coverImage.setImageURI(item.thumbnailUrl)
                        avatarImage.visibility = View.GONE
                        subtitleText.visibility = View.GONE
                    }
                    "INACTIVE" -> {
                        coverImage.setImageURI(item.thumbnailUrl)
                        avatarImage.visibility = View.VISIBLE
                        iconImage.visibility = View.VISIBLE
                        // This tap callback is only attached for INACTIVE items. A holder recycled
                        // from such an item keeps this listener, but its icon is hidden above.
                        iconImage.setOnClickListener {
                            // Passes the icon view itself and the position read at tap time.
                            listener?.onThumbnailLoaded(iconImage, bindingAdapterPosition)
                        }
                    }
                    "PENDING" -> {
                        coverImage.setImageURI(item.thumbnailUrl)
                        avatarImage.visibility = View.VISIBLE
                        subtitleText.visibility = View.VISIBLE
                        subtitleText.text = subtitleText.context.getString(R.string.video_status_message)
                    }
                    "REJECT" -> {
                        coverImage.setImageURI(item.thumbnailUrl)
                        avatarImage.visibility = View.GONE
                        subtitleText.visibility = View.GONE
                    }
                    "UPDATEPENDING" -> {
                        coverImage.setImageURI(item.thumbnailUrl)
                        iconImage.visibility = View.VISIBLE
                        iconImage.setImageResource(R.drawable.ic_update_pending)
                        // Tapping the pending icon only shows a toast with the status message, and
                        // nothing reaches the listener.
                        iconImage.setOnClickListener {
                            ToastHelper.showToast(
                                iconImage.context,
                                secondaryImage.context.getString(R.string.video_status_message)
                            )
                        }
                    }
                    else -> {
                        avatarImage.visibility = View.VISIBLE
                        subtitleText.visibility = View.VISIBLE
                        subtitleText.text = subtitleText.context.getString(R.string.video_status_message)
                    }
                }
            }

            // When no media is attached, primaryImage keeps whatever drawable it already had.
            if(item.contentUrl.isNotEmpty()) {
                // Picks one media icon: mixed when both IMAGE and VIDEO types occur, otherwise
                // video, otherwise image. GIF entries count as neither type here, so a post with
                // only GIFs sets no icon.
                val containImage =
                    item.contentUrl.any { it.type == MediaType2.IMAGE.value } && item.contentUrl.any { it.type == MediaType2.VIDEO.value }
                val containVideo =
                    item.contentUrl.any { it.type == MediaType2.VIDEO.value }
                val containImage2 =
                    item.contentUrl.any { it.type == MediaType2.IMAGE.value }

                if (containImage && containVideo) {
                    binding.primaryImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_media_mixed
                        )
                    )
                } else {
                    if (containVideo) {
                        binding.primaryImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_media_video
                            )
                        )
                    } else if (containImage2) {
                        binding.primaryImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_media_image
                            )
                        )
                    }
                }
            }
        }
    }

    // ============================
    // CONTENT MODE
    // ============================

    inner class ContentViewHolder(
        private val binding: CardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the content-mode card. actionIcon is hidden on every bind, whatever the status, and
         * playIcon unless the item is INACTIVE.
         */
        fun bind(item: VideoInfo) {

            binding.actionIcon.visibility = View.GONE
            binding.playIcon.visibility = View.GONE
            binding.apply {
                // PENDING and the fallback branch do not set the thumbnail's image. INACTIVE is
                // the only status that shows playIcon and wires its tap to onThumbnailLoaded.
                when (item.status) {
                    "ACTIVE" -> {
                        thumbnail.setImageURI(item.thumbnailUrl)
                        avatar.visibility = View.GONE
                        subtitleText.visibility = View.GONE
                    }
                    "INACTIVE" -> {
                        thumbnail.setImageURI(item.thumbnailUrl)
                        avatar.visibility = View.VISIBLE
                        playIcon.visibility = View.VISIBLE
                        playIcon.setOnClickListener {
                            listener?.onThumbnailLoaded(playIcon, bindingAdapterPosition)
                        }
                    }
                    "PENDING" -> {
                        avatar.visibility = View.VISIBLE
                        subtitleText.visibility = View.VISIBLE
                        subtitleText.text = subtitleText.context.getString(R.string.video_status_message)
                    }
                    "REJECT" -> {
                        thumbnail.setImageURI(item.thumbnailUrl)
                        avatar.visibility = View.GONE
                        subtitleText.visibility = View.GONE
                    }
                    else -> {
                        avatar.visibility = View.VISIBLE
                        subtitleText.visibility = View.VISIBLE
                        subtitleText.text = subtitleText.context.getString(R.string.video_status_message)
                    }
                }
            }

            if(item.contentUrl.isNotEmpty()) {
                // Unlike video mode, GIF counts as an image here: GIF plus VIDEO gives the mixed
                // icon, and GIF alone gives the image icon.
                val containImage =
                    item.contentUrl.any { it.type == MediaType2.IMAGE.value || it.type == MediaType2.GIF.value } && item.contentUrl.any { it.type == MediaType2.VIDEO.value }
                val containVideo =
                    item.contentUrl.any { it.type == MediaType2.VIDEO.value }
                val containImage2 =
                    item.contentUrl.any { it.type == MediaType2.IMAGE.value || it.type == MediaType2.GIF.value }

                if (containImage && containVideo) {
                    binding.coverImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_media_mixed
                        )
                    )
                } else {
                    if (containVideo) {
                        binding.coverImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_media_video
                            )
                        )
                    } else if (containImage2) {
                        binding.coverImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.ic_media_image
                            )
                        )
                    }
                }

                // Media posts show the thumbnail and hide the text footer, and text-only posts
                // below do the reverse.
                binding.footerLayout.visibility = View.GONE
                binding.thumbnail.visibility = View.VISIBLE

            }else{
                // Text-only post: no media attached
                binding.coverImage.setImageResource(R.drawable.ic_media_text)
                // Only text-only posts write the description into titleText, and media posts leave
                // titleText as the recycled holder had it.
                binding.titleText.text = item.description
                binding.footerLayout.visibility = View.VISIBLE
                binding.thumbnail.visibility = View.GONE
            }
        }
    }
}
