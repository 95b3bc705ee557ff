package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.square.FullScreenPlayerActivity

/**
 * The clickable "#title" in a video's description: opens the video's hashtag at [index] by its id.
 */
class HashtagSpan(
    private val videoInfo: VideoInfo,
    private val index: Int,
    private val activity: FullScreenPlayerActivity,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val hashtag = videoInfo.hashtags[index]
        activity.openHashtag(hashtag.hashtagId, hashtag.hashtagId.isNotEmpty(), hashtag.title)
    }

    // The colour comes from the ForegroundColorSpan set beside this one; no underline.
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
