/*
 * Shows top-level comments in a RecyclerView. Each row binds the author image, name, relative
 * time, text and a nested reply list, which is handled by a CommentAdapter2 built during bind. The
 * adapter owns the comment list and holds replaceable blocked-user and reported-comment id lists;
 * bind reads these lists to hide text and buttons. Row and reply events go to the single
 * CommentActionListener set through setItemClickListener, and before that call taps do nothing. A
 * scroll target that updateReportedCommentIds writes into a comment is used by the next bind of
 * that row and then reset to -1.
 */
package app.feed.comment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.n_2
import androidx.recyclerview.widget.RecyclerView

import app.databinding.RecyclerListBinding
import app.paging.CommentActionListener
import app.res.StringRes
import app.ui.DateUtils2

import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.feed.comment.CommentInfo

class CommentAdapter(
    private val currentUserId: String,
    blockedUserIds: List<String>,
    reportedCommentIds: List<String>,
    private val lifecycleScope: n_2,
    private val configModel: ConfigModel,
) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
    /**
     * Backing list for the rows; every mutator below changes it and then notifies the adapter, so
     * adapter positions match list indices.
     */
    private val comments: MutableList<CommentInfo> = mutableListOf()
    private var itemClickListener: CommentActionListener? = null
    /**
     * Both id lists are replaced wholesale by the setters, and bind reads the current lists, so a
     * change shows only on rows that rebind.
     */
    private var blockedUserIds: List<String> = blockedUserIds
    private var reportedCommentIds: List<String> = reportedCommentIds

    /**
     * Rebinds every row, because any row may belong to a newly blocked user.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setBlockedUserIds(blockedUserIds: List<String>) {
        this.blockedUserIds = blockedUserIds
        notifyDataSetChanged()
    }

    /**
     * Swaps the whole reported list but refreshes only the row at position. A hierarchy of -1 or
     * lower leaves the scroll target alone; any other value makes the next bind of that row scroll
     * its reply list there once.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateReportedCommentIds(reportedCommentIds: List<String>, position: Int, hierarchy: Int) {
        this.reportedCommentIds = reportedCommentIds
        if (hierarchy > -1){
            comments[position].scrollToPosition = hierarchy
        }
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearComments() {
        comments.clear()
        notifyDataSetChanged()
    }

    /**
     * Positions at or beyond the current size are ignored, so a stale position after an earlier
     * removal does nothing.
     */
    fun removeComment(position: Int) {
        if (comments.size > position) {
            comments.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * position must lie in 0..size, or the list insert throws.
     */
    fun addComment(position: Int, commentInfo: CommentInfo) {
        comments.add(position, commentInfo)
        notifyItemInserted(position)
    }

    /**
     * Appends only comments whose postId is not already present in the existing rows. For example,
     * existing ids [a, b] and incoming [b, c] append just c. Duplicates inside the incoming list
     * are not filtered, because only the existing rows are checked. The method ends with a full
     * rebind.
     */
    fun addComments(list: List<CommentInfo>) {
        val newPosts = mutableListOf<CommentInfo>()
        for (newCommentInfo in list) {
            var isPostNew = true
            for (commentInfo in comments) {
                if (commentInfo.postId == newCommentInfo.postId) {
                    isPostNew = false
                }
            }
            if (isPostNew) {
                newPosts.add(newCommentInfo)
            }
        }
        comments.addAll(newPosts)
        notifyDataSetChanged()
    }

    fun getCommentCount(): Int {
        return comments.size
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * Throws for a position outside the list.
     */
    fun getComment(position: Int): CommentInfo {
        return comments[position]
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setItemClickListener(itemClickListener: CommentActionListener) {
        this.itemClickListener = itemClickListener
    }

    inner class CommentViewHolder(private val binding: RecyclerListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebuilds every view of the row from commentInfo on each bind; recycled views are reset
         * because both branches of each visibility choice are set.
         */
        fun bind(commentInfo: CommentInfo) {
            val userId = commentInfo.userId
            val postId = commentInfo.postId

            // A new reply adapter is made on every bind and given the blocked and reported lists
            // as they are at that moment.
            val commentAdapter = CommentAdapter2(
                currentUserId,
                blockedUserIds,
                reportedCommentIds,
                lifecycleScope,
                configModel
            )

            commentAdapter.setClickListener(object : CommentActionListener {
                override fun onCommentClicked(parentPosition: Int, position: Int, comment: CommentInfo) {
                    itemClickListener?.onCommentClicked(parentPosition, o(), comment)
                }

                override fun onCommentImageClicked(comment: CommentInfo, view: ImageView, parentPosition: Int, position: Int, ) {
                    itemClickListener?.onCommentImageClicked(comment,view,parentPosition,o()) }

                override fun onCommentMenuClicked(
                    comment: CommentInfo,
                    hierarchy: Int,
                    position: Int,
                    userName: String,
                    fullName: String,
                    view: View,
                ) {
                    itemClickListener?.onCommentMenuClicked(commentInfo,o(),position,userName,fullName,view)
                }

                // Likes made inside the reply list are not passed on.
                override fun onCommentLiked(comment: CommentInfo, position: Int) {}

                override fun onMentionClicked(userId: String) {
                    itemClickListener?.onMentionClicked(userId)
                }
            })

            binding.imageView.setImageURI(commentInfo.profileImageUrl)
            binding.primaryText.text = commentInfo.fullName
            // An empty updatedAt gives blank text. A non-empty value is parsed with toLong, which
            // throws on non-numeric text, and a null result from getRelativeTime also gives blank
            // text.
            binding.secondaryText.text = commentInfo.updatedAt.takeIf { it.isNotEmpty() }?.toLong()?.let {
                DateUtils2.getRelativeTime(it, binding.root.context) ?: ""
            } ?: ""

            // Reported status is matched on postId, the same id addComments uses to skip
            // duplicates.
            val isReported = reportedCommentIds.contains(postId)
            val description = commentInfo.description
            // A reported comment shows the reported message in place of its text and hides the
            // reply button; otherwise the text shows and the reply button is made visible again.
            binding.footerText.text =
                if (isReported) {
                    binding.obvaToCommentReply.visibility = View.GONE
                    binding.footerText.context.getString(StringRes.reportedCommentMessage)
                } else description.also { binding.obvaToCommentReply.visibility = View.VISIBLE }
            // Hidden on the current user's own comments and on comments that are both reported and
            // written by a blocked user; blocked alone or reported alone still shows the button.
            binding.obvaToFeedImgMore.visibility =
                if (currentUserId == userId || (blockedUserIds.contains(userId) && isReported)) {
                     View.GONE
                } else  View.VISIBLE

            binding.obvaToFeedImgMore.setOnClickListener{  onMoreClick(commentInfo) }

            val moreComment = commentInfo.replyCount
            // Example: replyCount 12, currentPage 2 and limit 5 give 12 - 1*5 = 7, so the
            // view-replies button shows. At currentPage 4 the result is 12 - 15 = -3, and the
            // button and its line are hidden.
            val remainingItems: Int = moreComment - (commentInfo.currentPage - 1) * commentInfo.limit
            binding.obvaToCommentViewReply.visibility = if (remainingItems > 0) View.VISIBLE else View.GONE
            // The divider line follows the view-replies button's visibility.
            binding.obvaToCommentLineView.visibility = if (binding.obvaToCommentViewReply.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            // Once replies exist and a page past the first is loaded, the label uses the
            // loaded-replies suffix. The label is set with remainingItems even when the button is
            // hidden.
            if (commentInfo.replyList.isNotEmpty() && commentInfo.currentPage > 1) {
                val subtitle = binding.root.context.getString(StringRes.replyCountPrefix) + " " + remainingItems + " " + binding.root.context.getString(StringRes.loadedRepliesSuffix)
                binding.obvaToCommentViewReply.text = subtitle
            } else {
                val subtitle = binding.root.context.getString(StringRes.replyCountPrefix) + " " + remainingItems + " " + binding.root.context.getString(StringRes.repliesSuffix)
                binding.obvaToCommentViewReply.text = subtitle
            }

            // The reply list is hidden when empty, but the adapter is still attached and given the
            // empty list.
            binding.commentReplyRecyclerView.visibility = if (commentInfo.replyList.isEmpty()) View.GONE else View.VISIBLE
            binding.commentReplyRecyclerView.adapter = commentAdapter
            commentAdapter.setReplies(commentInfo.replyList)

            // This scroll happens once. commentInfo is the same object stored in comments, so
            // resetting it to -1 stops later rebinds from scrolling again.
            if (commentInfo.scrollToPosition > -1) {
                binding.commentReplyRecyclerView.q1(commentInfo.scrollToPosition)
                commentInfo.scrollToPosition = -1
            }

            binding.obvaToCommentReply.setOnClickListener { onReplyClick(commentInfo) }
            binding.obvaToCommentViewReply.setOnClickListener { onLikeClick(commentInfo) }
            binding.imageView.setOnClickListener { onUserClick(commentInfo) }
            binding.primaryText.setOnClickListener { onViewRepliesClick() }
        }

        /**
         * Reported through onCommentImageClicked, with the more button as the anchor view and -1
         * as the parent position.
         */
        private fun onMoreClick(commentInfo: CommentInfo) {
            itemClickListener?.onCommentImageClicked(commentInfo, binding.obvaToFeedImgMore, -1, o())
        }

        private fun onReplyClick(commentInfo: CommentInfo) {
            val userName = commentInfo.userName
            val fullName = commentInfo.fullName
            // Passes -1 as the position, telling this reply apart from the reply-list menu events.
            itemClickListener?.onCommentMenuClicked(commentInfo, o(), -1, userName, fullName, binding.root)
        }

        private fun onLikeClick(commentInfo: CommentInfo) {
            itemClickListener?.onCommentLiked(commentInfo, o())
        }

        private fun onUserClick(commentInfo: CommentInfo) {
            itemClickListener?.onMentionClicked(commentInfo.userId)
        }

        private fun onViewRepliesClick() {
            binding.imageView.performClick()
        }
    }

    /**
     * attachToParent is false because the RecyclerView attaches each row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val binding = RecyclerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val commentInfo = comments[position]
        holder.bind(commentInfo)
    }

    /**
     * Changes the stored comment in place and rebinds only that row; an out-of-range position
     * throws.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateDescription(position: Int, msg: String) {
        comments[position].description = msg
        notifyItemChanged(position)
    }
}
