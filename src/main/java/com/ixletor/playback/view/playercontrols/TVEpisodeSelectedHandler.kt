/*
 * Handles an episode picked on TV: it emits the item with source "episodeList" and hides the list.
 * Unlike the mobile handler, it leaves the player controls untouched.
 */
package com.ixletor.playback.view.playercontrols

import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.utils.gone

class TVEpisodeSelectedHandler(private val playerControls: TVPlayerControls): (UpNextData) -> Unit {
    override fun invoke(selectedUpNextData: UpNextData) {
        playerControls.emitUpNextData(playerControls.playbackView.reactContext, selectedUpNextData, "episodeList")
        playerControls.controllerBinding.horizontalListLayout.root.gone()
    }
}
