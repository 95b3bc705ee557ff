/*
 * Tap target for the collapse label added by setCollapsable: it restores the five-line limit and
 * the full spanned caption, then reapplies the expand-label truncation.
 */
package app.feed.description

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Collapse the caption
 */
class CollapseSpan(private val view: TextView, private val spannedHash: SpannableString, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.maxLines = 5
        view.text = spannedHash
        view.setExpandable(spannedHash, color)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
