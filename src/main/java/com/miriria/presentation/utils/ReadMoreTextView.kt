/*
 * Text view that shows either a shortened copy of its text ending in "... " plus a clickable
 * label, or the full text with an optional second label. Tapping a label flips readMoreState and
 * re-renders. setText keeps the raw text and buffer type, and every render goes through applyText,
 * which builds the output with getTrimmedText. In line mode, the trim point comes from the
 * laid-out lines. A one-shot global layout listener measures it and renders again. Until that
 * runs, visibleLineEnd is 0 and the raw text shows. In length mode, the cut is trimLength + 1
 * characters.
 */
package com.miriria.presentation.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import resources.ColorRes
import resources.StringRes
import resources.Styleable

class ReadMoreTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    /**
     * Both mode constants are compared against trimMode; init reads trimMode from attributes,
     * defaulting to TRIM_MODE_LINES.
     */
    val TRIM_MODE_LINES: Int = 0
    val TRIM_MODE_LENGTH: Int = 1
    private val DEFAULT_TRIM_LENGTH: Int = 200
    private val DEFAULT_TRIM_LINES: Int = 2
    private val UNDEFINED_LINE_END: Int = -1
    private val DEFAULT_ELLIPSIZE_ENABLED: Boolean = true
    /**
     * Placed between the kept prefix and the collapse label, so in line mode its length is
     * subtracted from the room on the visible lines.
     */
    private val ELLIPSIS: String = "... "

    /**
     * The full, untrimmed text; what the widget actually displays is rebuilt from this on every
     * applyText.
     */
    private var text: CharSequence? = null
    private var bufferType: TextView.BufferType? = null
    /**
     * True selects the collapsed rendering and false the expanded one.
     */
    private var readMoreState: Boolean = true
    private var trimLength: Int? = 0
    private var trimCollapsedText: CharSequence? = null
    private var trimExpandedText: CharSequence? = null
    private var trimLines: Int = 0
    private var colorClickableText: Int = 0
    private var showTrimExpanded: Boolean = false
    private var trimMode: Int = 0
    /**
     * Character offset where the last allowed line ends: 0 means not measured yet, and
     * UNDEFINED_LINE_END means the text has fewer lines than trimLines.
     */
    private var visibleLineEnd: Int = 0
    private var clickSpan: ReadMoreClickSpan? = null

    /**
     * Line ends exist only after layout. The listener removes itself on its first call, so each
     * registration measures once and then renders with the result.
     */
    private fun registerLayoutListener() {
        if (trimMode == TRIM_MODE_LINES) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Unregister after the first call
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    computeLineEnd()
                    applyText()
                }
            })
        }
    }

    interface ReadMoreListener

    /**
     * With trimLines 2 and a five-line layout, this takes the end of line index 1. With trimLines
     * 0, it uses the end of the first line. Any exception while reading the layout is printed and
     * leaves visibleLineEnd unchanged.
     */
    private fun computeLineEnd() {
        try {
            if (trimLines == 0) {
                visibleLineEnd = layout.getLineEnd(0)
            } else if ((trimLines > 0) && (lineCount >= trimLines)) {
                visibleLineEnd = layout.getLineEnd(trimLines - 1)
            } else {
                visibleLineEnd = UNDEFINED_LINE_END
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun applyText() {
        // Calls super.setText so this class's override is skipped; the override would reset
        // visibleLineEnd and register another listener.
        super.setText(getDisplayableText(), bufferType)
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tap background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /**
     * In line mode, it keeps enough characters for prefix, ellipsis, label and one more to end at
     * visibleLineEnd. With visibleLineEnd 80 and a 9-character label, that is 4 + 9 + 1 = 14, so
     * it keeps 66. A negative result falls back to min(trimLength + 1, text length).
     */
    private fun buildCollapsedText(): CharSequence {
        var stringLength: Int = text!!.length
        if (trimMode == TRIM_MODE_LINES) {
            val trimCollapsedTextLength = ELLIPSIS.length + trimCollapsedText!!.length + 1
            stringLength = (visibleLineEnd - trimCollapsedTextLength)
            if (stringLength < 0) {
                stringLength = minOf(trimLength?.plus(1) ?: TypedValue.TYPE_NULL, text!!.length)
            }
        } else if (trimMode == TRIM_MODE_LENGTH) {
            // Length mode keeps trimLength + 1 characters, for example 201 when trimLength is 200.
            stringLength = trimLength?.plus(1) ?: TypedValue.TYPE_NULL
        }

        val builder = SpannableStringBuilder(text, 0, stringLength)
            .append(ELLIPSIS)
            .append(trimCollapsedText)
        return addClickableSpan(builder, trimCollapsedText!!)
    }

    /**
     * Without showTrimExpanded the raw text is returned with no label or span, so the text itself
     * offers no way back to collapsed.
     */
    private fun buildExpandedText(): CharSequence? {
        if (showTrimExpanded) {
            val builder = SpannableStringBuilder(text, 0, text!!.length)
                .append(trimExpandedText)
            return addClickableSpan(builder, trimExpandedText!!)
        } else {
            return text
        }
    }

    private fun getDisplayableText(): CharSequence? {
        return getTrimmedText(text)
    }

    private val listener: ReadMoreListener?
        get() = null

    /**
     * The span covers exactly the last trimText.length characters, which is the label just
     * appended. The same clickSpan instance is set on each new builder.
     */
    private fun addClickableSpan(builder: SpannableStringBuilder, trimText: CharSequence): CharSequence {
        builder.setSpan(clickSpan, builder.length - trimText.length, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Length mode trims only when the text is longer than trimLength. Line mode needs a measured
     * visibleLineEnd above 0. When collapsed, it trims if there is no layout yet or the layout has
     * more lines than trimLines. A text with exactly trimLines lines is shown unchanged.
     */
    private fun getTrimmedText(text: CharSequence?) : CharSequence? {
        if (trimMode == TRIM_MODE_LENGTH) {

            if (text != null && text.length > trimLength ?: 0) {
                return if (readMoreState) buildCollapsedText() else buildExpandedText()
            }
        } else if (trimMode == TRIM_MODE_LINES) {
            if (text != null && visibleLineEnd > 0) {
                if (readMoreState) {
                    if (layout == null) {
                        return buildCollapsedText()
                    }
                    if (layout.lineCount > trimLines) {
                        return buildCollapsedText()
                    }
                } else {
                    // trim expanded mode
                    return buildExpandedText()
                }
            }
        }
        return text
    }

    override fun setText(text: CharSequence?, bufferType: TextView.BufferType?) {
        this.text = text
        this.bufferType = bufferType
        // Line ends of the previous text no longer apply; they are computed again after layout.
        visibleLineEnd = 0
        // A new listener is registered so the line ends are measured for the new text.
        registerLayoutListener()
        applyText()
    }

    fun setTrimCollapsedText(trimCollapsedText: CharSequence?) {
        this.trimCollapsedText = trimCollapsedText
    }

    fun setTrimExpandedText(trimExpandedText: CharSequence?) {
        this.trimExpandedText = trimExpandedText
    }

    fun setTrimLength(trimLength: Int) {
        this.trimLength = trimLength
        // Re-renders immediately, so a shorter length takes effect at once in length mode.
        applyText()
    }

    /**
     * Unlike setTrimLength, these setters do not re-render and apply on the next applyText. The
     * line-mode listener is registered only in init and setText.
     */
    fun setTrimLines(trimLines: Int) {
        this.trimLines = trimLines
    }

    fun setColorClickableText(colorClickableText: Int) {
        this.colorClickableText = colorClickableText
    }

    fun setTrimMode(trimMode: Int) {
        this.trimMode = trimMode
    }

    fun setReadMoreState(state: Boolean) {
        readMoreState = state
        // Re-renders so the collapsed or expanded form appears without a tap.
        applyText()
    }

    /**
     * Reads the styled attributes, falling back to the defaults above, and recycles the typed
     * array before the first render.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.ReadMoreTextView)

        trimLength = typedArray?.getInt(Styleable.ReadMoreTextView_trimLength, DEFAULT_TRIM_LENGTH)

        val trimCollapsedTextId = typedArray?.getResourceId(Styleable.ReadMoreTextView_trimCollapsedText,
            StringRes.read_more) ?: TypedValue.TYPE_NULL
        val trimExpandedTextId = typedArray?.getResourceId(Styleable.ReadMoreTextView_trimExpandedText,
            StringRes.read_less) ?: TypedValue.TYPE_NULL
        trimCollapsedText = getResources().getString(trimCollapsedTextId)
        trimExpandedText = getResources().getString(trimExpandedTextId)

        trimLines = typedArray?.getInt(Styleable.ReadMoreTextView_trimLines,
            DEFAULT_TRIM_LINES) ?: TypedValue.TYPE_NULL
        colorClickableText = typedArray?.getColor(Styleable.ReadMoreTextView_colorClickableText,
            ContextCompat.getColor(context, ColorRes.clickable_text)) ?: TypedValue.TYPE_NULL
        // When the attribute is absent, the expanded label is shown by default.
        showTrimExpanded = typedArray?.getBoolean(Styleable.ReadMoreTextView_showTrimExpandedText, true) ?: false
        trimMode = typedArray?.getInt(Styleable.ReadMoreTextView_trimMode, TRIM_MODE_LINES) ?: TypedValue.TYPE_NULL

        if (typedArray != null) {
            typedArray.recycle()
        }

        // Must exist before the first applyText, because the collapsed and expanded builders
        // attach this span.
        clickSpan = ReadMoreClickSpan()

        registerLayoutListener()
        applyText()
    }

    private inner class ReadMoreClickSpan : ClickableSpan() {
        /**
         * Toggles between collapsed and expanded and rebuilds the displayed text.
         */
        override fun onClick(widget: View) {
            val currentListener = listener
            readMoreState = !readMoreState
            applyText()
        }

        /**
         * Overrides the default link styling, so the label takes colorClickableText and the base
         * class does not apply its link colour or underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = colorClickableText
        }
    }
}
