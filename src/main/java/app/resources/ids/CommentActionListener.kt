package app.resources.ids

import android.view.View
import android.widget.ImageView
import com.miriria.domain.entities.feed.comment.CommentInfo

/**
 * What a comment row reports to the comment sheet: a tap on the author, on the reply action, on
 * the replies label and on the options icon. positions are the comment's row and, for a reply,
 * its place among the comment's replies (-1 for the comment itself).
 */
interface CommentActionListener {
    fun onUserClicked(userId: String)

    fun onCommentOptionsClicked(
        info: CommentInfo,
        parentPosition: Int,
        replyPosition: Int,
        username: String,
        fullName: String,
        view: View,
        userId: String
    )

    fun onCommentLiked(replyComment: CommentInfo, position: Int)

    fun onCommentImageClicked(
        info: CommentInfo,
        imgView: ImageView,
        parentPosition: Int,
        replyPosition: Int,
        isImage: Boolean
    )
}
