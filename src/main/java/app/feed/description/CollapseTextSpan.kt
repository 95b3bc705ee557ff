/*
 * Two-line counterpart of CollapseSpan, attached by setCollapsableText: a tap caps the view at two
 * lines, shows the spanned caption again and reapplies setExpandableText.
 */
package app.feed.description

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class CollapseTextSpan(private val view: TextView, private val spannedHash: SpannableString, private val color: Int) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        view.maxLines = 2
        view.text = spannedHash
        view.setExpandableText(spannedHash, color)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
