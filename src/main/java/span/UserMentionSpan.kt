package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.square.FullScreenPlayerActivity

/**
 * The clickable "@userName" in a video's description: opens the profile of the tagged user at [index].
 */
class UserMentionSpan(
    private val videoInfo: VideoInfo,
    private val index: Int,
    private val activity: FullScreenPlayerActivity,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.openUserProfileById(videoInfo.taggedUsers[index].userId)
    }

    // The colour comes from the ForegroundColorSpan set beside this one; no underline.
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
