/*
 * Presents track variants as checkable rows and passes the chosen one to the player as its
 * preferred variant for that track type. Selection is held as a language code in mSelectedTrack,
 * null meaning nothing chosen yet, in which case row 0 is checked. A click stores the code,
 * updates the player and rebinds every row so the check mark moves. Rows with an empty language
 * code, other than "Off", are shown blank and not clickable.
 */
package com.ixletor.playback.view.playercontrols.adapters.pldt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import com.ixletor.R
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.TrackVariantInfo

import java.util.Locale

class AudioAndTextTrackListAdapter(
    private val trackVariantList: List<TrackVariantInfo>,
    private val player: Player,
    private var mSelectedTrack: String? = null
) : RecyclerView.Adapter<AudioAndTextTrackListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_track_selection, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = trackVariantList.get(position)
        // The tag is set before the early return, so blank rows still carry their item.
        holder.rowItem.tag = info
        if (info.languageCode.isEmpty() && !info.id.equals("Off")) {
            // Recycled holders must lose the previous row's text, check and listener.
            holder.rowItem.text = ""
            holder.rowItem.isChecked = false
            holder.rowItem.setOnClickListener(null)
            return
        }

        // "Off" keeps its id as label; e.g. code "de" becomes "Deutsch" via its own locale.
        val trackName = if (info.id.equals("Off", true)) {
            info.id
        } else {
            val popupLocale = Locale(info.languageCode)
            val trackName = popupLocale.getDisplayLanguage(popupLocale)
            trackName.capitalize()
        }

        holder.rowItem.text = trackName
        if (mSelectedTrack != null && mSelectedTrack == info.languageCode) {
            holder.rowItem.isChecked = true
        } else {
            // With no stored code only position 0 is checked; with one, every non-matching row is
            // unchecked.
            holder.rowItem.isChecked = position == 0 && mSelectedTrack == null
        }

        holder.rowItem.setOnClickListener {
            var track = it.tag as TrackVariantInfo
            mSelectedTrack = track.languageCode
            player.setPreferredTrackVariant(info.type, info)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return trackVariantList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: CheckedTextView = view.findViewById<CheckedTextView>(R.id.row_item)!!
    }
}
