/*
 * Acts as a function that takes the up-next item picked from the horizontal episode list, emits it
 * through the player controls tagged with the "episodeList" source, and then hides both the list
 * and the player controls.
 */
package com.ixletor.playback.view.playercontrols.pldt

import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.utils.gone

internal class EpisodeListSelectionHandler(private val playerControls: MobilePlayerControlsPldt) :
    (UpNextData) -> Unit {
    override fun invoke(selectedUpNextData: UpNextData) {
        playerControls.emitUpNextData(
            playerControls.playbackView.reactContext,
            selectedUpNextData,
            "episodeList"
        )
        playerControls.controllerBinding.horizontalListLayout.root.gone()
        playerControls.hidePlayerControls(0)
    }
}
