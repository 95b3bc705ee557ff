/*
 * Shows track variants as a single-choice list, labelling each row with its language's own name
 * and showing the "Off" entry by its id. Tapping a row stores its language code, asks the player
 * to prefer that variant and rebinds every row so the highlight follows the stored code. A tap
 * made while nothing is stored also sets captions to a fixed 16 sp.
 */
package com.ixletor.playback.view.playercontrols.adapters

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

internal class TrackListAdapter(private val trackVariantList: List<TrackVariantInfo>, private val player: Player, private var mSelectedTrack: String? = null) : RecyclerView.Adapter<TrackListAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice_button, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trackVariantInfo = trackVariantList[position]
        // Entries with no language code are left blank, except the one whose id is exactly "Off".
        if(trackVariantInfo.languageCode.isEmpty() && trackVariantInfo.id != "Off")
        {
            // Each field is reset here because holders are recycled. Without this, a blank row
            // could keep an earlier row's text, tag, click handler or highlight.
            holder.rowItem.text = ""
            holder.focusView.tag = null
            holder.focusView.setOnClickListener(null)
            holder.focusView.isSelected = false
            return
        }
        if (position == trackVariantList.size - 1) {
            holder.focusView.nextFocusDownId = R.id.view_options
        }
        val languageId = if (trackVariantInfo.id.equals("Off", true)) {
            trackVariantInfo.id
        } else {
            // The language is named in itself: code "es" gives "español", which capitalize turns
            // into "Español".
            val locale = Locale(trackVariantInfo.languageCode)
            val nameInLanguage = locale.getDisplayLanguage(locale)
            nameInLanguage.capitalize()
        }

        holder.focusView.tag = trackVariantInfo
        holder.rowItem.text = languageId
        // Selection matches on language code, not id, so every row sharing the stored code is
        // marked selected. When nothing is stored, the first row is selected instead.
        if (mSelectedTrack != null && mSelectedTrack == trackVariantInfo.languageCode) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else if (position == 0 && mSelectedTrack == null) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else {
            holder.focusView.isSelected = false
        }

        holder.focusView.setOnClickListener {
            if (mSelectedTrack == null) {
                // 2 is the sp text size unit
                player.captionSettingsSelector.setFixedTextSize(2, 16f)
            }
            mSelectedTrack = (it.tag as TrackVariantInfo).languageCode
            player.setPreferredTrackVariant(trackVariantInfo.type, trackVariantInfo)
            // Rebinding all rows moves focus and the selected flag to the rows matching the tapped
            // row's language.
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
