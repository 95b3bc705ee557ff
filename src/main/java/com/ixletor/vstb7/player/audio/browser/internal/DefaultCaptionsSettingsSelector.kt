package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.player.text.CaptionSettingsSelector

/**
 * The caption settings of the audio controller: audio playback has no captions to style, so
 * every setting keeps the interface's default.
 */
internal class DefaultCaptionsSettingsSelector : CaptionSettingsSelector
