/*
 * Callbacks a comment list uses to hand comment interactions to its host: image, like, mention,
 * comment and menu taps. Image, comment and menu taps carry both position and replyPosition so the
 * host can locate either a comment or one of its replies, while likes carry only position and
 * mentions only the text.
 */
package app.paging

import android.view.View
import android.widget.ImageView
import com.miriria.domain.entities.feed.comment.CommentInfo

interface CommentActionListener {

    fun onCommentImageClicked(
        comment: CommentInfo,
        commentImage: ImageView,
        position: Int,
        replyPosition: Int
    )



    fun onCommentLiked(
        comment: CommentInfo,
        position: Int
    )

    fun onMentionClicked(mention: String)

    fun onCommentClicked(
        position: Int,
        replyPosition: Int,
        comment: CommentInfo
    )

    fun onCommentMenuClicked(
        comment: CommentInfo,
        position: Int,
        replyPosition: Int,
        videoId: String,
        commentUserId: String,
        anchorView: View
    )
}
