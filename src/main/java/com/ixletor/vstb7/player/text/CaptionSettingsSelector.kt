package com.ixletor.vstb7.player.text

/**
 *  A controller for caption settings.
 */
public interface CaptionSettingsSelector {

    /**
     *  Set the preferred style for caption rendering.
     */
    public fun setStyle(captionStyle: CaptionStyle) {}

    /**
     *  Set the preferred style for caption rendering to user default on Android setting.
     */
    public fun setUserDefaultStyle() {}

    /**
     * Set the preferred caption [TextUnit] and size.
     *
     */
    public fun setFixedTextSize(unit: Int, size: Float) {}

    /**
     * Set the caption text scale, which acts as a multiplier to the Android's global accessibility scaling. This method
     * may be useful if you need a finer granularity of accessibility scaling.
     *
     * @param scale A text scale.
     * @param scaleUserDefaultStyle Whether to scale captions that are using the user's global caption text size style.
     */
    public fun setFractionalTextSize(scale: Float, scaleUserDefaultStyle: Boolean = false) {}

    /**
     * Set the preferred caption text size to the user's global caption text size preference.
     * This only has an impact if it is greater than what the Renderer expects.
     */
    public fun setUserDefaultTextSize() {}

    /**
     * Set the text vertical offset from the default bottom position of [Int].
     * @param offset bottom padding offset, in pixels.
     */
    public fun setSubtitleBottomMarginPosition(offset: Int) {}
}
