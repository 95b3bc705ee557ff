package com.ixletor.vstb7.player.ad

/**
 * Which of the IMA ad UI elements are shown.
 */
enum class IMAAdUIVisibilityPreference {
    NONE,
    AD_ATTRIBUTION,
    AD_ATTRIBUTION_AND_COUNTDOWN,
    CUSTOM_ATTRIBUTION_AND_COUNTDOWN
}
