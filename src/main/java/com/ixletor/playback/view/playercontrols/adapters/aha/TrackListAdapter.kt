/*
 * Shows track variants as single-choice rows, each named by its language in that language, and
 * applies the chosen one to the player. Selection is kept as a language code in mSelectedTrack,
 * not a position; while it is null, row 0 is shown selected. A click records the code, sets the
 * preferred variant for the row's track type and rebinds all rows to move the highlight. Rows with
 * an empty language code, other than "Off", are bound blank with no tag or listener.
 */
package com.ixletor.playback.view.playercontrols.adapters.aha

import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixletor.R
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.TrackVariantInfo

import java.util.Locale

class TrackListAdapter(
    private val trackVariantList: List<TrackVariantInfo>,
    private val player: Player,
    private var mSelectedTrack: String? = null
) : RecyclerView.Adapter<TrackListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_choice_button, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = trackVariantList.get(position)
        // Rows with no language code are shown blank, except the "Off" row.
        if (info.languageCode.isEmpty() && !info.id.equals("Off")) {
            // Text, tag, selection and listener are all cleared because a recycled holder may
            // still hold a previous row's state.
            holder.rowItem.setText("")
            holder.focusView.tag = null
            holder.focusView.isSelected = false
            holder.focusView.setOnClickListener(null)
            return
        }
        // The last row sends downward focus to the view options control.
        if (position == trackVariantList.size - 1) {
            holder.focusView.nextFocusDownId = R.id.view_options
        }

        // "Off" is matched ignoring case and shown as its id; other codes become their native
        // name, e.g. "fr" gives "français", capitalized to "Français".
        val trackName = if (info.id.equals("Off", true)) {
            info.id
        } else {
            val popupLocale = Locale(info.languageCode)
            val trackName = popupLocale.getDisplayLanguage(popupLocale)
            trackName.capitalize()
        }

        holder.focusView.tag = info
        holder.rowItem.setText(trackName)
        // Matching is by language code, so every row sharing the stored code is marked.
        if (mSelectedTrack != null && mSelectedTrack == info.languageCode) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else if (position == 0 && mSelectedTrack == null) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else {
            holder.focusView.isSelected = false
        }

        holder.focusView.setOnClickListener {
            // Only the first pick made while nothing is selected also fixes caption size at 16 sp;
            // later picks leave the size unchanged.
            if (mSelectedTrack == null) {
                player.captionSettingsSelector.setFixedTextSize(COMPLEX_UNIT_SP, 16f)
            }
            var track = it.tag as TrackVariantInfo
            mSelectedTrack = track.languageCode
            // The preference is set for whatever type the bound row holds.
            player.setPreferredTrackVariant(info.type, info)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return trackVariantList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: TextView = view.findViewById<TextView>(R.id.row_item)!!
        val focusView: FrameLayout = view.findViewById<FrameLayout>(R.id.focus_view)!!
    }
}
