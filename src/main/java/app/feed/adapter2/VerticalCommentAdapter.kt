/*
 * Shows a list of top-level comments, each row holding its own nested list of replies. The adapter
 * keeps the comments in a private list that callers change through its methods, most of which
 * notify RecyclerView so the affected rows rebind. Each bind builds a fresh CommentReplyAdapter
 * and routes its events back through this adapter's listener, tagged with the parent row's
 * position. The bind also chooses between a reply-count label and a collapse label from the
 * comment's paging fields. Hidden post ids swap the body for a placeholder text, and a one-shot
 * scroll position lets a caller scroll a row's reply list once after it rebinds.
 */
package app.feed.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigStore
import app.databinding5.ItemListBinding
import app.resources.ids.CommentActionListener
import app.resources.ids.CommentStrings
import app.ui.DateUtils2
import app.user.UserDataInfo
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.feed.comment.CommentInfo
import feed.adapter.CommentReplyAdapter
import kotlinx.coroutines.launch

/**
 * postIds and hiddenPostIds are vars because setPostIds and updateHiddenPostIds replace them
 * whole; rows read them only when they bind, so a new list shows only in rows that rebind.
 */
class VerticalCommentAdapter(
    s1: String,
    private var postIds: List<String>,
    private var hiddenPostIds: List<String>,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val configModel: ConfigModel,
    private val configRepository: ConfigStore?
) : RecyclerView.Adapter<VerticalCommentAdapter.CommentViewHolder>() {

    /**
     * Row order is the order of this list; the adapter position of a row is its index here.
     */
    private val comments = ArrayList<CommentInfo>()

    /**
     * Receives events from the parent rows and the reply events forwarded by each nested adapter;
     * while it is null, every click is dropped.
     */
    var listener: CommentActionListener? = null

    /**
     * Only its userId is passed to each new reply adapter at bind time, so a change reaches a row
     * only when that row rebinds.
     */
    var profile: UserDataInfo? = null

    inner class CommentViewHolder(
        val binding: ItemListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(commentData: CommentInfo) {
            // A new reply adapter is made on every bind, and it keeps the adapterPosition value it
            // was given at creation.
            val commentReplyAdapter = CommentReplyAdapter(
                profile?.userId,
                postIds,
                hiddenPostIds,
                lifecycleScope,
                configModel, adapterPosition, configRepository
            ).apply {
                setListener(object : CommentActionListener {
                    override fun onUserClicked(userId: String) {
                        this@VerticalCommentAdapter.listener?.onUserClicked(userId)
                    }

                    // Reply option clicks are passed up with the parent commentData and the
                    // parent's current adapterPosition in place of the reply's own info and parent
                    // position; the reply index and user fields pass through unchanged.
                    override fun onCommentOptionsClicked(
                        info: CommentInfo,
                        parentPosition: Int,
                        replyPosition: Int,
                        username: String,
                        fullName: String,
                        view: View,
                        userId: String
                    ) {
                        this@VerticalCommentAdapter.listener?.onCommentOptionsClicked(
                            commentData,
                            adapterPosition,
                            replyPosition,
                            username,
                            fullName,
                            view,
                            userId
                        )
                    }

                    override fun onCommentLiked(replyComment: CommentInfo, position: Int) {

                    }

                    override fun onCommentImageClicked(
                        info: CommentInfo,
                        imgView: ImageView,
                        parentPosition: Int,
                        replyPosition: Int,
                        isImage: Boolean
                    ) {
                        this@VerticalCommentAdapter.listener?.onCommentImageClicked(
                            info,
                            imgView,
                            adapterPosition,
                            replyPosition,
                            isImage
                        )
                    }
                })
            }

            binding.apply {


                // A comment is hidden when its postId is in hiddenPostIds; this decides the body
                // text and title visibility further down.
                val hideComment =  hiddenPostIds.contains(commentData.postId)



                photoView.setImageURI(commentData.profileImageUrl)
                actionText.text = commentData.fullName
                // The badge shows only when both the remote config flag and the comment's verified
                // field are true; a null configRepository or config hides it.
                leadingIcon.visibility =
                    if (configRepository?.getConfig()?.verifiedProfiles?.enabled == true && commentData.verified) View.VISIBLE else View.GONE
                // An empty updatedAt gives an empty caption; any other value must parse with
                // toLong, or this line throws.
                captionText.text = (commentData.updatedAt.takeIf { it.isNotEmpty() }
                    ?.let { DateUtils2.getRelativeTime(it.toLong(), binding.root.context) } ?: "")

                // Counts the replies left after the pages already loaded, e.g. replyCount 25,
                // limit 10, currentPage 2 gives 25 - 10 = 15, so there is more to show; it also
                // gates the count label below.
                val pageNo: Int = commentData.replyCount - (commentData.limit * (commentData.currentPage - 1))
                recyclerView.visibility = if (pageNo > 0) View.VISIBLE else View.GONE
                if(commentData.isResentCreatedReplay && commentData.replyCount <= commentData.replyList.size){
                    subtitleText.visibility =  View.GONE
                    dividerView.visibility = View.GONE
                }else{
                    subtitleText.visibility =  if (pageNo > 0) View.VISIBLE else View.GONE
                    dividerView.visibility =  if (subtitleText.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                }



                // Same count as pageNo but from displayReplyCount; this is the number printed in
                // the label, e.g. 12 - 5 * (3 - 1) = 2.
                val pageNo2: Int =
                    commentData.displayReplyCount - (commentData.limit * (commentData.currentPage - 1))

                // Tag 0 marks the collapse label and tag 1 the count label; the click handler
                // below branches on that tag, so both must stay in step with the text.
                if (shouldShowLoadMore(commentData, pageNo2)) {
                    val temp1 = binding.root.context.getString(CommentStrings.collapseRepliesLabel)
                    subtitleText.text = "" + temp1
                    subtitleText.tag = 0
                    subtitleText.visibility = View.VISIBLE
                    dividerView.visibility = View.VISIBLE
                } else {
                    val temp1 = binding.root.context.getString(
                        CommentStrings.replyCountPrefix
                    )
                    val temp2 = binding.root.context.getString(CommentStrings.replyCountSuffix)
                    subtitleText.tag = 1
                    subtitleText.text = "$temp1 ${pageNo2} $temp2"
                    // The count label shows only while pageNo is positive, so replyCount, not
                    // displayReplyCount, decides whether it appears.
                    subtitleText.visibility = if (pageNo > 0) View.VISIBLE else View.GONE
                    dividerView.visibility =
                        if (subtitleText.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                }

                // The list's visibility is decided here by whether any replies are loaded,
                // whatever was set for it earlier in this bind.
                recyclerView.adapter = commentReplyAdapter
                commentReplyAdapter.addComments(commentData.replyList)
                recyclerView.visibility =
                    if (commentData.replyList.isEmpty()) View.GONE else View.VISIBLE

                // A non-negative scrollToPosition, set through updateHiddenPostIds, is used once
                // and then reset to -1, so later rebinds of this row do not scroll again.
                if (commentData.scrollToPosition > -1) {
                    lifecycleScope.launch {
                        recyclerView.scrollToPosition(commentData.scrollToPosition)
                        commentData.scrollToPosition = -1
                    }
                }

                titleText.setOnClickListener {
                    if (commentData.postId.isEmpty()) {
                        commentData.commentRefId
                    }

                    // The title opens options for the parent comment itself, so replyPosition is
                    // -1 and userId is empty.
                    listener?.onCommentOptionsClicked(
                        commentData,
                        this@CommentViewHolder.adapterPosition,
                        -1,
                        commentData.userName,
                        commentData.fullName,
                        binding.root,
                        ""
                    )
                }


                subtitleText.setOnClickListener {

                    // When the collapse label is showing, the replies are hidden first; the postId
                    // then decides whether only the label flips or the paging is reset.
                    if (subtitleText.tag == 0) {
                        subtitleText.visibility = View.VISIBLE
                        dividerView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE

                        if (commentData.postId.isEmpty()) {
                            val temp1 = root.context.getString(CommentStrings.replyCountPrefix)
                            val temp2 = commentData.replyCount
                            val temp3 = root.context.getString(CommentStrings.replyCountSuffix)
                            subtitleText.tag = 1
                            subtitleText.text = "$temp1 ${temp2} $temp3"
                            subtitleText.visibility = View.VISIBLE
                            dividerView.visibility =
                                if (subtitleText.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                        } else {
                            // The counts are set to the number of loaded replies before the list
                            // is cleared, then the whole adapter rebinds so this row redraws from
                            // the reset state.
                            commentData.currentPage = 1
                            commentData.displayReplyCount = commentData.replyList.size
                            commentData.replyCount = commentData.replyList.size
                            commentData.replyList?.clear()
                            this@VerticalCommentAdapter.notifyDataSetChanged()
                        }
                    } else if (commentData.postId.isEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        val temp1 = root.context.getString(CommentStrings.collapseRepliesLabel)
                        subtitleText.text = "" + temp1
                        subtitleText.tag = 0
                        subtitleText.visibility = View.VISIBLE
                        dividerView.visibility = View.VISIBLE
                    } else {
                        // Otherwise the row hands the request to the listener through
                        // onCommentLiked, with this row's position.
                        listener?.onCommentLiked(
                            commentData,
                            this@CommentViewHolder.adapterPosition
                        )
                    }
                }



                // A hidden comment also loses its title, so its options cannot be opened from the
                // row.
                if (hideComment) {
                    titleText.visibility = View.GONE
                    bodyText.text =
                        bodyText.context.getString( app.resources.ids.CommentStrings.hiddenCommentText)
                } else {
                    titleText.visibility = View.VISIBLE
                    bodyText.text = commentData.description
                }

                trailingImage.visibility = View.VISIBLE
                // Taps on the trailing image are reported for the parent comment, with
                // replyPosition -1 and isImage false.
                trailingImage.setOnClickListener {
                    listener?.onCommentImageClicked(commentData, trailingImage, adapterPosition,-1,
                        false)
                }
                photoView.setOnClickListener {
                    listener?.onUserClicked(commentData.userId)

                }
                actionText.setOnClickListener {
                    // Tapping the name does the same as tapping the photo, so both report
                    // onUserClicked.
                    photoView.performClick()
                }
            }

        }
    }

    fun setPostIds(ids: List<String>) {
        postIds = ids
        this.notifyDataSetChanged()
    }

    /**
     * The postIds argument becomes hiddenPostIds; the postIds field stays unchanged. Only row pos
     * is rebound, and pos must be a valid index when a scroll position is given.
     */
    fun updateHiddenPostIds(
        postIds: List<String>,
        pos: Int,
        currentPageScrollPos: Int
    ) {
        hiddenPostIds = postIds
        if (currentPageScrollPos > -1) {
            comments[pos].scrollToPosition = currentPageScrollPos
        }
        this.notifyItemChanged(pos)
    }

    override fun getItemCount(): Int = comments.size

    /**
     * ind may range from 0 to the current size; the row pushed down to ind + 1 is rebound too,
     * e.g. inserting at 0 into 3 rows also refreshes the old top row, now at 1.
     */
    fun insertComment(
        ind: Int,
        commentInfo2: CommentInfo
    ) {
        comments.add(ind, commentInfo2)
        notifyItemInserted(ind)
        notifyItemChanged(ind + 1)
    }

    /**
     * An index outside the list is ignored; after removing the top row, the new top row is
     * rebound.
     */
    fun removeComment(ind: Int) {
        if (comments.size > ind && ind >= 0) {
            comments.removeAt(ind)
            notifyItemRemoved(ind)
            if (ind == 0) {
                notifyItemChanged(0)
            }
        }
    }

    /**
     * Throws for an index outside the list.
     */
    fun getComment(ind: Int): CommentInfo {
        return comments.get(ind)
    }

    fun getCommentCount(): Int {
        return comments.size
    }

    /**
     * Incoming comments whose postId is already in the list are skipped; the check runs only
     * against existing rows, so duplicates inside responseComments are all added.
     */
    fun addComments(
        responseComments: List<CommentInfo>
    ) {
        val filteredList: MutableList<CommentInfo> = ArrayList()
        for (info in responseComments)
            if (!comments.any { existingInfo -> info.postId == existingInfo.postId }) {
                filteredList.add(info)
            }
        comments.addAll(filteredList)
        this.notifyDataSetChanged()
    }

    /** Clears the highlight of every row (a new comment is about to be put on top). */
    fun resetFocus() {
        // Nothing is notified here, so rows show the cleared flag only when they next bind.
        comments.forEach { it.isFocused = false }
    }

    /**
     * Throws for a bad pos; otherwise only that row is rebound.
     */
    fun setCommentDescription(
        pos: Int,
        description: String
    ) {
        comments.get(pos).description = description
        this.notifyItemChanged(pos)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without attaching, since RecyclerView attaches the row itself.
        val itemBinding = ItemListBinding.inflate(inflater, parent, false)
        return CommentViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        holder: CommentViewHolder,
        position: Int
    ) {
        return holder.bind(comments.get(position))
    }

    // True when replies are already shown and no further page remains to load.
    private fun shouldShowLoadMore(item: CommentInfo, pageNo2: Int): Boolean {
        // Example: three loaded replies with pageNo2 of 0 gives true and the collapse label; with
        // no replies loaded it is false whatever pageNo2 is.
        return if (!item.replyList.isEmpty() || pageNo2 <= 0) {
            !item.replyList.isEmpty() && pageNo2 <= 0
        } else false
    }
}
