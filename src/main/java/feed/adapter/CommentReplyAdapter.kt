/*
 * Shows a list of reply comments in a RecyclerView and sends row taps to a CommentActionListener.
 * addComments appends only comments whose postId is not already present, and bind fills each row
 * from a CommentInfo. Comments whose postId appears in postIds show placeholder text instead of
 * their description. setListener must be called before any row is tapped. A comment marked
 * isFocused is highlighted briefly through the lifecycle coroutine scope.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigStore
import app.databinding5.ListItemBinding
import app.resources.ids.ColorIds
import app.resources.ids.CommentActionListener
import app.resources.ids.CommentStrings
import app.ui.DateUtils2
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.feed.comment.CommentInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CommentReplyAdapter(
    id: String?,
    comments: List<String?>,
    private val postIds: List<String?>,
    private val lifecycleOwner: LifecycleCoroutineScope,
    configModel: ConfigModel?,
    private val replyLevel: Int,
    private val configProvider: ConfigStore?,
) : RecyclerView.Adapter<CommentReplyAdapter.CommentViewHolder>() {

    /**
     * Rows change only through addComments and are never removed here.
     */
    private val items: MutableList<CommentInfo> = ArrayList()
    /**
     * This is lateinit, so a click before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: CommentActionListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setListener(listener: CommentActionListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * Each incoming comment is compared by postId against existing items only, so duplicates
     * inside one batch are all kept. Example: items hold A and B and the batch is A and C, so only
     * C is appended at index 2 and notifyItemRangeInserted(2, 1) runs.
     */
    fun addComments(newVideos: List<CommentInfo>) {
        val resultList: MutableList<CommentInfo> = ArrayList()
        for (i in newVideos.indices) {
            val comment = newVideos[i]
            var containsComment = false
            for (j in items.indices) {
                val videoTemp = items[j]
                if ((comment.postId == videoTemp.postId)) {
                    containsComment = true
                }
            }
            if (!containsComment) {
                resultList.add(comment)
            }
        }
        val start = items.size
        items.addAll(resultList)
        // start is 0 only when items was empty before this batch, so the whole list is refreshed.
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, resultList.size)
    }

    inner class CommentViewHolder(private val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(comment: CommentInfo, position: Int) {

            binding.avatarImage.setImageURI(comment.profileImageUrl)
            binding.actionText.text = comment.fullName
            // A null config store, a null config or a disabled verifiedProfiles flag hides the
            // button even for verified comments.
            binding.closeButton.visibility = if (configProvider?.getConfig()?.verifiedProfiles?.enabled == true && comment.verified) View.VISIBLE else View.GONE

            // updatedAt is parsed as a numeric time for DateUtils2. An empty value gives empty
            // text, and a non-numeric value makes toLong throw NumberFormatException.
            binding.itemTitleText.text = comment.updatedAt.takeIf { it.isNotEmpty() }
                ?.let { DateUtils2.getRelativeTime(it.toLong(), binding.root.context) }
                .orEmpty()
            // Show placeholder text for comments whose post id is in the list
            if (postIds.contains(comment.postId)) {
                // Hiding nameText also hides the view that carries the options click listener.
                binding.nameText.visibility = View.GONE
                binding.subtitleText.text = binding.subtitleText.context.getString(CommentStrings.hiddenCommentText)
            } else {
                binding.nameText.visibility = View.VISIBLE
                binding.subtitleText.text = comment.description
            }

            binding.badgeIcon.visibility = View.VISIBLE

            binding.badgeIcon.setOnClickListener {
                // The isReplay flag is set on a copy, so the CommentInfo stored in items keeps its
                // original value.
                val uncheckedInfo = comment.copy()
                uncheckedInfo.isReplay = true
                listener.onCommentImageClicked(uncheckedInfo, binding.badgeIcon,replyLevel, position,true)
            }
            binding.nameText.setOnClickListener { v ->
                val uncheckedInfo = comment.copy()
                uncheckedInfo.isReplay = true
                listener.onCommentOptionsClicked(
                    uncheckedInfo,
                    -1,
                    position,
                    uncheckedInfo.userName,
                    uncheckedInfo.fullName,
                    binding.root,
                    comment.postId.ifEmpty { comment.commentRefId }.toString()
                )
            }

            binding.avatarImage.setOnClickListener { v ->
                listener.onUserClicked(comment.userId)
            }

            // The highlight is cleared after 500 ms, and isFocused is reset so that a later rebind
            // of this comment does not highlight it again.
            if (comment.isFocused) {
                binding.root.setBackgroundResource(ColorIds.textColor)
                lifecycleOwner.launch {
                    delay(500)
                    comment.isFocused = false
                    binding.root.setBackgroundResource(0)
                }
            }
        }
    }
}
