/*
 * Turns a video's trimmed description into a clickable caption and switches it between truncated
 * and full views. The bind functions scan for each '#' and '@', and the apply helpers color and
 * make clickable any term matching one of the video's hashtags or tagged users, all on one
 * SpannableString. That string goes to setExpandable (five-line limit) or setExpandableText
 * (two-line limit), which post to the view's queue, cut the text at the last allowed line and
 * attach an ExpandSpan or ExpandTextSpan. Those spans and the Collapse spans call back into the
 * set functions here, passing the same spanned string each time.
 */
package app.feed.description

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.bindingadapters.getTabBarColor
import app.feed.callbacks.VideoPlayerListener
import app.feed.util.getTextAccentColor
import com.miriria.domain.entities.feed.HashtagInfo
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.feed.VideoInfo
import feedstate.FeedState
import resources.StringRes

/**
 * Builds the spans with the lambda callbacks and ends in the five-line expandable form. The view's
 * text is set first because the apply helpers read text, not spannable, to find term boundaries;
 * both hold the same trimmed characters, so their indices agree.
 */
fun TextView.bindDescriptionLinks(
    videoInfo: VideoInfo,
    onHashtagClick: (String, Boolean, String, VideoInfo) -> Unit,
    onUserClick: (String) -> Unit,
    color: Int,
) {
    text = videoInfo.description.trim()

    val spannable = SpannableString(text.toString())

    var hashtagIndex = 0
    // Each pass finds the next '#' at or after hashtagIndex, and the helper returns the end of
    // that term, which is always past the '#', so the scan always advances and stops. For "hi
    // #fun, ok" the '#' at 3 gives end 7 at the comma, and the next search starts at 7. Because
    // '#' is itself a separator, "#a#b" yields two terms.
    while (hashtagIndex != -1 && text.toString().trim().indexOf('#', hashtagIndex).also { hashtagIndex = it } != -1) {
        hashtagIndex = applyHashtagSpan(videoInfo, hashtagIndex, spannable, onHashtagClick, color)
    }

    var userIndex = 0
    // Mentions are scanned from index 0 after all hashtags; since '@' ends a hashtag term and '#'
    // ends a mention term, the two kinds of span do not overlap.
    while (userIndex != -1 && text.toString().trim().indexOf('@', userIndex).also { userIndex = it } != -1) {
        userIndex = applyUserClickSpan(videoInfo, userIndex, spannable, onUserClick, color)
    }

    setExpandable(spannable, color)
}

/**
 * Same scan as bindDescriptionLinks, but taps go to a VideoPlayerListener and the result uses the
 * two-line limit of setExpandableText.
 */
fun TextView.bindDescriptionItemLinks(
    videoInfo: VideoInfo,
    itemClickListener: VideoPlayerListener,
    color: Int,
) {
    text = videoInfo.description.trim()

    val spannable = SpannableString(text.toString())

    var hashtagIndex = 0
    while (hashtagIndex != -1 && text.toString().trim().indexOf('#', hashtagIndex).also { hashtagIndex = it } != -1) {
        hashtagIndex = applyItemHashtagSpan(videoInfo, hashtagIndex, spannable, itemClickListener, color)
    }

    var userIndex = 0
    while (userIndex != -1 && text.toString().trim().indexOf('@', userIndex).also { userIndex = it } != -1) {
        userIndex = applyUserTagSpan(videoInfo, userIndex, spannable, itemClickListener, color)
    }

    setExpandableText(spannable, color)
}

/**
 * Same lambda callbacks as bindDescriptionLinks, but the result uses the two-line limit of
 * setExpandableText.
 */
fun TextView.bindCollapsedDescriptionLinks(
    videoInfo: VideoInfo,
    onHashtagClick: (String, Boolean, String, VideoInfo) -> Unit,
    onUserClick: (String) -> Unit,
    color: Int,
) {
    text = videoInfo.description.trim()

    val spannable = SpannableString(text.toString())

    var hashtagIndex = 0
    while (hashtagIndex != -1 && text.toString().trim().indexOf('#', hashtagIndex).also { hashtagIndex = it } != -1) {
        hashtagIndex = applyHashtagSpan(videoInfo, hashtagIndex, spannable, onHashtagClick, color)
    }

    var userIndex = 0
    while (userIndex != -1 && text.toString().trim().indexOf('@', userIndex).also { userIndex = it } != -1) {
        userIndex = applyUserClickSpan(videoInfo, userIndex, spannable, onUserClick, color)
    }

    setExpandableText(spannable, color)
}

/**
 * Posting defers the work until the view has been laid out, since lineCount and layout are only
 * meaningful then; ExpandSpan calls this right after it shows the full text.
 */
fun TextView.setCollapsable(spannedHash: SpannableString, color: Int) {
    post {
        applyCollapsable(spannedHash, color)
    }
}

private fun TextView.applyCollapsable(spannedHash: SpannableString, color: Int) {
    // Only text longer than five lines gets a collapse label; shorter text is shown as spannedHash
    // unchanged. endIndex is the offset just past the fifth visible line.
    if (lineCount > 5) {
        val endIndex = layout.getLineVisibleEnd(4)
        val suffix = " ${context.getString(StringRes.collapseLabel)}"
        // Appends the suffix to the current text, which ExpandSpan has just set to spannedHash, so
        // the suffix starts at spannedHash.length and the color span below covers just the suffix.
        val t = SpannableStringBuilder()
            .append(text)
            .append(suffix)

        // FeedState.isPaused picks between two color strings; Color.parseColor throws
        // IllegalArgumentException if the string is not a color it recognizes.
        val paletteColor = if (FeedState.isPaused) {
            context.getTextAccentColor()
        } else {
            getTabBarColor(context)
        }

        t.setSpan(
            ForegroundColorSpan(Color.parseColor(paletteColor)),
            spannedHash.length, t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The clickable range starts a little before the end of the fifth line and runs to the end
        // of the suffix, so a tap anywhere from there through the rest of the caption collapses
        // it. With endIndex 200 and a four-character label the suffix is 5 long and the range
        // starts at 200 - 5 - 5 - 4 = 186.
        t.setSpan(
            CollapseSpan(this, spannedHash, color),
            (endIndex - suffix.length - 5 - context.getString(StringRes.collapseLabel).length).coerceAtLeast(0), t.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = t
    } else {
        text = spannedHash
    }
}

/**
 * Two-line counterpart of setCollapsable, posted for the same reason; ExpandTextSpan calls it
 * after showing the full text.
 */
fun TextView.setCollapsableText(spannedHash: SpannableString, color: Int) {
    post {
        applyCollapsableText(color, spannedHash)
    }
}

private fun TextView.applyCollapsableText(color: Int, spannedHash: SpannableString) {
    if (lineCount > 2) {
        val endIndex = layout.getLineVisibleEnd(1)
        // Unlike the five-line form this suffix ends with a space, and the label is colored with
        // the color argument itself rather than a parsed palette string.
        val suffix = " ${context.getString(StringRes.collapseLabel)} "
        val t = SpannableStringBuilder()
            .append(text)
            .append(suffix)

        t.setSpan(
            ForegroundColorSpan(color),
            spannedHash.length, t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same start formula with 2 in place of 5, clamped at 0: endIndex 60 with a four-character
        // label gives a six-character suffix and a start of 60 - 6 - 2 - 4 = 48.
        t.setSpan(
            CollapseTextSpan(this, spannedHash, color),
            (endIndex - suffix.length - 2 - context.getString(StringRes.collapseLabel).length).coerceAtLeast(0), t.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = t
    } else {
        text = spannedHash
    }
}

/**
 * Posts the five-line truncation so it runs once the view has a layout; bindDescriptionLinks and
 * CollapseSpan call it.
 */
fun TextView.setExpandable(spannedHash: SpannableString, color: Int) {
    post { applyExpandable(spannedHash, color) }
}

private fun TextView.applyExpandable(spannedHash: SpannableString, color: Int) {
    if (lineCount > 5) {
        val endIndex = layout.getLineVisibleEnd(4)
        val suffix = " ${context.getString(StringRes.expandLabel)}"
        // The cut point backs off from the end of the fifth visible line by the suffix length,
        // five more characters and the label length again, leaving room for the ellipsis and
        // label; endIndex 180 with a four-character label keeps characters 0 to 165. subSequence
        // keeps the spans in that range and append copies them, so hashtags and mentions before
        // the cut stay clickable.
        val t = SpannableStringBuilder()
            .append(spannedHash.subSequence(0, (endIndex - suffix.length - 5 - context.getString(StringRes.expandLabel).length).coerceAtLeast(0)))
            .append("${context.getString(StringRes.ellipsis)}$suffix")

        val paletteColor = if (FeedState.isPaused) {
            context.getTextAccentColor()
        } else {
            getTabBarColor(context)
        }

        // Both spans start at the cut, which is exactly where the ellipsis begins, so only the
        // ellipsis and label are colored and tappable.
        t.setSpan(
            ForegroundColorSpan(Color.parseColor(paletteColor)),
            (endIndex - suffix.length - 5 - context.getString(StringRes.expandLabel).length).coerceAtLeast(0), t.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        t.setSpan(
            ExpandSpan(this, spannedHash, color),
            (endIndex - suffix.length - 5 - context.getString(StringRes.expandLabel).length).coerceAtLeast(0), t.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = t
    } else {
        text = spannedHash
    }
    // LinkMovementMethod lets every ClickableSpan (hashtag, mention or ExpandSpan) receive taps;
    // it is set in both branches.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setExpandableText(spannedHash: SpannableString, color: Int) {
    post { applyExpandableText(spannedHash, color) }
}

private fun TextView.applyExpandableText(spannedHash: SpannableString, color: Int) {
    if (lineCount > 2) {
        val endIndex = layout.getLineVisibleEnd(1)
        val suffix = " ${context.getString(StringRes.expandLabel)}"
        // Same cut as in applyExpandable but measured from the end of the second line with 2 in
        // place of 5: endIndex 70 with a four-character label gives 70 - 5 - 2 - 4 = 59.
        val removeIndex = (endIndex - suffix.length - 2 - context.getString(StringRes.expandLabel).length).coerceAtLeast(0)
        // When the cut would drop no character, the full spanned text is shown with no expand
        // label.
        if (spannedHash.length > removeIndex) {
            val t = SpannableStringBuilder()
                .append(spannedHash.subSequence(0, removeIndex))
                .append("${context.getString(StringRes.ellipsis)}$suffix")
            // Uses the color argument directly, not the palette string of the five-line form.
            t.setSpan(
                ForegroundColorSpan(color),
                removeIndex, t.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            t.setSpan(
                ExpandTextSpan(this, spannedHash, color),
                removeIndex, t.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = t
        } else {
            text = spannedHash
        }
    } else {
        text = spannedHash
    }
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Returns end, the index of the first separator after the '#', or the text length when none
 * follows; the caller resumes its scan there whether or not a hashtag matched.
 */
internal fun TextView.applyHashtagSpan(
    videoInfo: VideoInfo,
    hashtagIndex: Int,
    spannableString: SpannableString,
    onHashtagClick: (String, Boolean, String, VideoInfo) -> Unit,
    color: Int,
): Int {
    val nextSpaceIndex = text.indexOfAny(SEPARATORS, hashtagIndex + 1)
    val end = if (nextSpaceIndex == -1) text.length else nextSpaceIndex

    // The term leaves out the '#'. A hashtag matches when its title contains the term anywhere,
    // and the first such entry wins, so term "cat" matches a title "bobcat" listed before "cat".
    val term = text.substring(hashtagIndex + 1, end)
    val hashtagInfo: HashtagInfo? = videoInfo.hashtags.firstOrNull { it.title.contains(term) }
    // Unmatched terms get no spans. Matched ones get a color span and a click span covering the
    // '#' through end.
    hashtagInfo?.let { info ->
        spannableString.setSpan(
            ForegroundColorSpan(color),
            hashtagIndex,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // isChallenge is an Int; only the value 1 is passed as true.
                onHashtagClick(
                    info.hashtagId,
                    info.isChallenge == 1,
                    info.title,
                    videoInfo,
                )
            }

            // Not calling super leaves out the default link color and underline, so the
            // ForegroundColorSpan color shows instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            clickable,
            hashtagIndex,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Setting text here shows the spans built so far; the posted expandable pass replaces it
        // later.
        linksClickable = true
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString
    }
    return end
}

internal fun TextView.applyItemHashtagSpan(
    videoInfo: VideoInfo,
    hashtagIndex: Int,
    spannableString: SpannableString,
    listener: VideoPlayerListener,
    color: Int,
): Int {
    val nextSpaceIndex = text.indexOfAny(SEPARATORS, hashtagIndex + 1)
    val end = if (nextSpaceIndex == -1) text.length else nextSpaceIndex

    val term = text.substring(hashtagIndex + 1, end)
    val hashtagInfo: HashtagInfo? = videoInfo.hashtags.firstOrNull { it.title.contains(term) }
    hashtagInfo?.let { info ->
        spannableString.setSpan(
            ForegroundColorSpan(color),
            hashtagIndex,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Passes a new VideoInfo() rather than the videoInfo argument, together with the
                // matched hashtag's id, challenge flag and title.
                listener.onVideoCaptionChanged(
                    info.hashtagId,
                    info.isChallenge == 1,
                    info.title,
                    VideoInfo(),
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            clickable,
            hashtagIndex,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        linksClickable = true
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString
    }
    return end
}

internal fun TextView.applyUserTagSpan(
    videoInfo: VideoInfo,
    hashtagIndex: Int,
    spannableString: SpannableString,
    listener: VideoPlayerListener,
    color: Int,
): Int {
    // hashtagIndex here holds the position of '@'; the term ends at the next separator the same
    // way as for hashtags.
    val nextSpaceIndex = text.indexOfAny(SEPARATORS, hashtagIndex + 1)
    val end = if (nextSpaceIndex == -1) text.length else nextSpaceIndex

    val term = text.substring(hashtagIndex + 1, end).trim()
    // The trimmed term is matched by containment against each tagged user's trimmed userName, and
    // the first match wins.
    val userTagged: UserInfo? = videoInfo.taggedUsers.firstOrNull { it.userName.trim().contains(term.trim()) }
    userTagged?.let { info ->
        spannableString.setSpan(
            ForegroundColorSpan(color),
            hashtagIndex,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Taps report only the matched user's userId through onCaptionEdit.
                listener.onCaptionEdit(info.userId)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            clickable,
            hashtagIndex,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        linksClickable = true
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString
    }
    return end
}

/**
 * Same matching as applyUserTagSpan; taps pass the matched userId to onUserClick.
 */
internal fun TextView.applyUserClickSpan(
    videoInfo: VideoInfo,
    hashtagIndex: Int,
    spannableString: SpannableString,
    onUserClick: (String) -> Unit,
    color: Int,
): Int {
    val nextSpaceIndex = text.indexOfAny(SEPARATORS, hashtagIndex + 1)
    val end = if (nextSpaceIndex == -1) text.length else nextSpaceIndex

    val term = text.substring(hashtagIndex + 1, end).trim()
    val user: UserInfo? = videoInfo.taggedUsers.firstOrNull { it.userName.trim().contains(term.trim()) }
    user?.let { info ->
        spannableString.setSpan(
            ForegroundColorSpan(color),
            hashtagIndex,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onUserClick(info.userId)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            clickable,
            hashtagIndex,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        linksClickable = true
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString
    }
    return end
}

private val SEPARATORS = charArrayOf(' ', ',', '\n', '\t', '#', '@', '.')
