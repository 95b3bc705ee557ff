/*
 * Two-line counterpart of ExpandSpan, attached by setExpandableText: a tap removes the line cap
 * and ellipsizing, shows the full caption and hands it to setCollapsableText.
 */
package app.feed.description

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class ExpandTextSpan(private val view: TextView, private val spannedHash: SpannableString, private val color: Int) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        view.maxLines = Integer.MAX_VALUE
        view.ellipsize = null
        view.text = spannedHash
        view.setCollapsableText(spannedHash, color)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
