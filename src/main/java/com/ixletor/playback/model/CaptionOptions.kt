/*
 * Groups the selectable caption text sizes with the caption color choices.
 */
package com.ixletor.playback.model

data class CaptionOptions(
    val captionTextSizeOptions: List<CaptionTextSizeOption>,
    val captionColorOptions: List<CaptionColorOption>,
)
