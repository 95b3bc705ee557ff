/*
 * Callbacks for draft video items: selection changes with list position and checked state,
 * thumbnail taps, and menu taps with an anchor.
 */
package app.listeners2

import android.widget.ImageView
import com.miriria.domain.entities.database.DraftVideo

interface DraftListener {
    fun onDraftSelected(draft:DraftVideo, position:Int, isChecked:Boolean)
    fun onDraftThumbnailClicked(draft:DraftVideo, draftThumbnail:ImageView)
    fun onDraftMenuClicked(draft:DraftVideo, position:Int, menuAnchor:ImageView)
}
