/*
 * Shows comments in a RecyclerView through a ListAdapter that treats two comments as the same row
 * when their postId matches and as unchanged when they are equal. onBindViewHolder hands each
 * comment to the inner view holder and wires the row click. bind fills in the avatar, name,
 * relative time and body, and chooses what is visible from the current user id and the
 * blocked-user and reported-comment lists passed to the constructor. Every tap goes to the one
 * CommentActionListener set through setClickListener; until one is set, taps do nothing.
 */
package app.feed.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.paging.CommentActionListener
import app.databinding.UserItemBinding
import app.res.ColorRes
import app.res.StringRes
import app.ui.DateUtils2
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.feed.comment.CommentInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommentAdapter2(
    private val currentUserId: String,
    private val blockedUserIds: List<String>,
    private val reportedCommentIds: List<String>,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val configModel: ConfigModel,
) : ListAdapter<CommentInfo, CommentAdapter2.CommentViewHolder>(
    CommentDiffCallback()
) {

    private var clickListener: CommentActionListener? = null
    override fun onBindViewHolder(
        holder: CommentViewHolder,
        position: Int
    ) {
        val comment = getItem(position)
        holder.bind(comment)
        // The listener reads the adapter position at click time. The guard stops getItem from
        // throwing if the row no longer has a position in the list.
        holder.binding.containerLayout.setOnClickListener {
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION && itemCount > currentPosition) {
                clickListener?.onCommentClicked(currentPosition, currentPosition, getItem(currentPosition))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = CommentViewHolder(
        UserItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    inner class CommentViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(comment: CommentInfo) {
            // Briefly highlight the focused comment, then clear the focus
            if (comment.isFocused) {
                binding.root.setBackgroundResource(ColorRes.focusedCommentBackground)
                // The coroutine runs in the lifecycle scope, so it is cancelled with that
                // lifecycle. Setting isFocused to false on the shared comment object stops a later
                // rebind from highlighting the row again, and resource 0 removes the background.
                lifecycleScope.launch {
                    delay(500)
                    comment.isFocused = false
                    binding.root.setBackgroundResource(0)
                }
            }

            binding.avatar.setImageURI(comment.profileImageUrl)
            binding.timeText.text = comment.fullName
            // updatedAt is an epoch value held as a string, and an empty string shows no time. A
            // non-empty value that is not a number makes toLong throw.
            binding.titleText.text = comment.updatedAt.takeIf { it.isNotEmpty() }?.let {
                DateUtils2.relativeTime(it.toLong(), binding.root.context)
            } ?: ""
            // Reported status is keyed on postId, the same id the diff callback uses for row
            // identity.
            val isCommentReported = reportedCommentIds.contains(comment.postId)
            if (isCommentReported.not()) {
                binding.obvaToCommentReply.visibility = View.VISIBLE
                binding.bodyText.text = comment.description
            } else {
                binding.obvaToCommentReply.visibility = View.GONE
                binding.bodyText.text = binding.bodyText.context.getString(StringRes.commentReported)
            }
            // The menu is hidden for own comments and for reported comments of blocked users
            binding.obvaToFeedImgMore.visibility =
                if (comment.userId != currentUserId && !(blockedUserIds.contains(comment.userId) && isCommentReported) ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.obvaToFeedImgMore.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound, and it is
                // passed for both position arguments.
                clickListener?.onCommentImageClicked(comment, binding.obvaToFeedImgMore, this@CommentViewHolder.bindingAdapterPosition, this@CommentViewHolder.bindingAdapterPosition)
            }
            binding.obvaToCommentReply.setOnClickListener {
                clickListener?.onCommentMenuClicked(comment, -1, this@CommentViewHolder.bindingAdapterPosition, comment.userName, comment.fullName, binding.root)
            }
            binding.avatar.setOnClickListener {
                clickListener?.onMentionClicked(comment.userId)
            }
            binding.timeText.setOnClickListener {
                // Tapping the name goes through the avatar's handler, so both taps end in
                // onMentionClicked.
                binding.avatar.performClick()
            }
        }
    }

    /**
     * The listener is read only when a tap happens, so setting it after rows are bound still
     * works.
     */
    fun setClickListener(itemClickListener: CommentActionListener) {
        clickListener = itemClickListener
    }

    class CommentDiffCallback : DiffUtil.ItemCallback<CommentInfo>() {
        override fun areItemsTheSame(oldItem: CommentInfo, newItem: CommentInfo): Boolean {
            return oldItem.postId == newItem.postId
        }

        override fun areContentsTheSame(oldItem: CommentInfo, newItem: CommentInfo): Boolean {
            // This relies on the equals of CommentInfo, and a false result makes the row rebind.
            return oldItem == newItem
        }
    }


}
