/*
 * Single-method callback through which a subtitle list reports the picked track.
 */
package fenvedex.tv.views

import model.MediaItem

fun interface SubtitleSelectionCallback {

    fun onSubtitleSelected(track: MediaItem?)
}
