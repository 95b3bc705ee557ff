/*
 * A callback that forwards the chosen quality string as an "onVideoQualitySelected" event through
 * the mobile player controls.
 */
package com.ixletor.playback.view.playercontrols

class VideoQualitySelectedHandler(private val playerControls: MobilePlayerControls): (String) -> Unit {
    override fun invoke(selectedQuality: String) {
        playerControls.emitEvent("onVideoQualitySelected", selectedQuality)
    }
}
