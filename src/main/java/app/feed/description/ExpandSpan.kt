/*
 * Tap target for the expand label from setExpandable: it lifts the line cap and ellipsizing, shows
 * the full spanned caption, then posts setCollapsable to add the collapse label.
 */
package app.feed.description

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class ExpandSpan(private val view: TextView, private val spannedHash: SpannableString, private val color: Int) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        view.maxLines = Integer.MAX_VALUE
        view.ellipsize = null
        view.text = spannedHash
        view.setCollapsable(spannedHash, color)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
