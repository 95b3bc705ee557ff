/*
 * Receives the subtitle track chosen in the popup list; SubtitlesUiController implements it.
 */
package fenvedex.tv.views

import fenvedex.tv.model.TrackVariantInfo

interface TrackSelectionCallback {
    fun onSubTitleSelected(track: TrackVariantInfo?)
}
