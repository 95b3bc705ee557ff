/*
 * Callback contract for caption choices: an implementer is told which text track variant, caption
 * text size option or caption color option was picked.
 */
package com.ixletor.playback.view.playercontrols.interfaces

import com.ixletor.playback.model.CaptionColorOption
import com.ixletor.playback.model.CaptionTextSizeOption
import com.ixletor.vstb7.player.model.TrackVariantInfo

interface TextTrackVariantSelection {
    fun onTrackTextVariantSelected(variantInfo: TrackVariantInfo)
    fun onTrackTextSizeSelected(textSizeOption: CaptionTextSizeOption)
    fun onTrackTextColorSelected(textColorOption: CaptionColorOption)
}
