/*
 * Handles an episode picked from the mobile episode list: it emits the item with source
 * "episodeList", hides the list, calls the controls' option-close handler, then hides the
 * controls.
 */
package com.ixletor.playback.view.playercontrols

import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.utils.gone

class MobileEpisodeSelectedHandler(private val playerControls: MobilePlayerControls): (UpNextData) -> Unit {
    override fun invoke(selectedUpNextData: UpNextData) {
        playerControls.emitUpNextData(playerControls.playbackView.reactContext, selectedUpNextData, "episodeList")
        playerControls.controllerBinding.horizontalListLayout.root.gone()
        playerControls.showPlayerControlsOnPlayerOptionClose()
        playerControls.hidePlayerControls(0)
    }
}
