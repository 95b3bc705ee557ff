package com.ixletor.vstb7.player.internal.exo.text

import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import com.ixletor.vstb7.player.text.CaptionSettingsSelector
import com.ixletor.vstb7.player.text.CaptionStyle
import com.ixletor.vstb7.player.text.EdgeType
import java.lang.ref.WeakReference

/**
 * Keeps the user's caption choices and applies them to whichever SubtitleView is attached. Choices
 * made before a view is attached are stored and applied in setSubtitleView.
 */
internal class ExoCaptionSettingsSelector : CaptionSettingsSelector {

    // denotes whether the user opted for the default set of style properties
    // Initially true as its applicable by default.
    private var didUserOptDefaultTextStyle = true

    // User Caption Style
    // Initially it will be caption style compat default.
    private var userCaptionStyle = CaptionStyleCompat.DEFAULT.toAdaptedCaptionStyle()

    // denotes whether the user opted for the default set of text size properties
    // Initially true as its applicable by default.
    private var didUserOptDefaultTextSize = true

    // User Caption Absolute Text Size
    // Initially null. Set when the user picks an absolute text size.
    private var absoluteTextSizePair: Pair<Int, Float>? = null

    // User Caption Fractional Text Size
    // Initially null. Set when the user picks a fractional text size.
    private var fractionalTextSizePair : Pair<Float, Boolean>? = null

    /**
     * Held weakly so this selector does not keep the view alive. It starts empty, so setters
     * called before setSubtitleView only record state.
     */
    private var weakSubtitleView = WeakReference<SubtitleView>(null)

    // User bottom padding fraction. Initially null, so the view keeps its own default.
    private var bottomPaddingFraction: Float? = null

    /**
     * Internal Functions
     */

    private fun configureStylesToView() {
        val subtitleView = getSubtitleView() ?: return
        when {
            // check and configure style to exoplayer
            didUserOptDefaultTextStyle -> subtitleView.setUserDefaultStyle()
            else -> subtitleView.setStyle(userCaptionStyle.toExoCaptionStyle())
        }
    }

    private fun configureTextSizeToView() {
        val subtitleView = getSubtitleView() ?: return
        // Copied to locals so the null checks below can smart-cast the mutable properties.
        val fractionalSizePair = fractionalTextSizePair
        val absoluteSizePair = absoluteTextSizePair
        // The default flag wins over any stored size. The setters clear the other pair, so at most
        // one of the fractional and absolute pairs is non-null.
        when{
            // check and configure text size to exoplayer
            didUserOptDefaultTextSize -> subtitleView.setUserDefaultTextSize()
            fractionalSizePair != null -> subtitleView.setFractionalTextSize(
                fractionalSizePair.first,
                fractionalSizePair.second
            )
            absoluteSizePair != null -> subtitleView.setFixedTextSize(
                absoluteSizePair.first,
                absoluteSizePair.second
            )
        }
    }

    private fun getSubtitleView(): SubtitleView? {
        return weakSubtitleView.get()
    }

    /**
     * Extensions
     */

    private fun CaptionStyleCompat.toAdaptedCaptionStyle(): CaptionStyle = CaptionStyle(
        foregroundColor = foregroundColor,
        backgroundColor = backgroundColor,
        windowColor = windowColor,
        edgeType = edgeType.toAdaptedEdgeType(),
        edgeColor = edgeColor,
        typeface = typeface
    )

    /**
     * Throws IllegalArgumentException for any other Int. It runs on construction through
     * CaptionStyleCompat.DEFAULT.
     */
    private fun Int.toAdaptedEdgeType() = when(this) {
        CaptionStyleCompat.EDGE_TYPE_NONE -> EdgeType.NONE
        CaptionStyleCompat.EDGE_TYPE_OUTLINE -> EdgeType.OUTLINE
        CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW ->  EdgeType.DROP_SHADOW
        CaptionStyleCompat.EDGE_TYPE_RAISED -> EdgeType.RAISED
        CaptionStyleCompat.EDGE_TYPE_DEPRESSED -> EdgeType.DEPRESSED
        else -> throw java.lang.IllegalArgumentException("Invalid Edge Type passed")
    }

    private fun CaptionStyle.toExoCaptionStyle(): CaptionStyleCompat = CaptionStyleCompat(
        foregroundColor,
        backgroundColor,
        windowColor,
        edgeType.toExoEdgeType(),
        edgeColor,
        typeface
    )

    /**
     * This when covers every EdgeType, so adding a constant stops this from compiling until it is
     * mapped.
     */
    private fun EdgeType.toExoEdgeType() = when(this) {
        EdgeType.NONE -> CaptionStyleCompat.EDGE_TYPE_NONE
        EdgeType.OUTLINE -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
        EdgeType.DROP_SHADOW ->  CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
        EdgeType.RAISED -> CaptionStyleCompat.EDGE_TYPE_RAISED
        EdgeType.DEPRESSED -> CaptionStyleCompat.EDGE_TYPE_DEPRESSED
    }


    /**
     * Overrides
     */

    override fun setFixedTextSize(unit: Int, size: Float) {
        // remove the previous existing variable based on user input
        fractionalTextSizePair = null
        didUserOptDefaultTextSize = false
        // update a new user absoluteTextSize
        absoluteTextSizePair = Pair(unit, size)

        // apply to view
        getSubtitleView()?.setFixedTextSize(unit, size)
    }

    override fun setFractionalTextSize(fraction: Float, applyEmbedded: Boolean) {
        // save user fractional text size
        fractionalTextSizePair = Pair(fraction, applyEmbedded)
        // remove absolute pair value
        absoluteTextSizePair = null
        // user has not opted for default auto resolve text size
        didUserOptDefaultTextSize = false

        // apply to view
        getSubtitleView()?.setFractionalTextSize(fraction, applyEmbedded)
    }

    override fun setStyle(captionStyle: CaptionStyle) {
        // user has not opted for auto default style
        didUserOptDefaultTextStyle = false

        // update the new caption style as user choice
        userCaptionStyle = captionStyle

        // apply to view
        getSubtitleView()?.setStyle(userCaptionStyle.toExoCaptionStyle())
    }

    /**
     * Negative values become 0 and values above 90 become 90.
     */
    override fun setSubtitleBottomMarginPosition(position: Int) {
        // clamp the position to 0..90 percent
        val bottomMarginPosition =  when {
            (position in 0..90) -> position
            (position in Int.MIN_VALUE..0) || ( 90 > position || position > Int.MAX_VALUE ) -> 0
            else -> 90
        }

        // Converts percent to fraction, for example 45 becomes 0.45f.
        val bottomPaddingPercent = bottomMarginPosition / 100f
        bottomPaddingFraction = bottomPaddingPercent

       // apply to view
        getSubtitleView()?.setBottomPaddingFraction(bottomPaddingPercent)
    }

    /**
     * Replaces any earlier view and replays the stored style, text size and bottom margin onto the new one.
     */
    fun setSubtitleView(subtitleView: SubtitleView) {
        weakSubtitleView = WeakReference(subtitleView)
        configureStylesToView()
        configureTextSizeToView()
        bottomPaddingFraction?.let { subtitleView.setBottomPaddingFraction(it) }
    }

    override fun setUserDefaultStyle() {
        didUserOptDefaultTextStyle = true

        // apply to view
        getSubtitleView()?.setUserDefaultStyle()
    }

    /**
     * Only the flag changes. The stored size pair is kept but ignored while the flag is true.
     */
    override fun setUserDefaultTextSize() {
        didUserOptDefaultTextSize = true

        // apply to view
        getSubtitleView()?.setUserDefaultTextSize()
    }
}
