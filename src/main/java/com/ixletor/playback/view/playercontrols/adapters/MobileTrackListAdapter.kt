/*
 * Lists subtitle tracks by language name and switches the player to the tapped track. Selection is
 * tracked by language code in mSelectedTrack, and null means the "Off" entry appears selected. A
 * row whose language code is empty and whose id is not exactly "Off" is bound blank, untagged and
 * without a click listener. A click stores the code, sets the preferred track variant, notifies
 * the listener and then rebinds every row.
 */
package com.ixletor.playback.view.playercontrols.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixletor.R
import com.ixletor.playback.view.playercontrols.interfaces.TextTrackVariantSelection
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.TrackVariantInfo
import java.util.Locale

class MobileTrackListAdapter(
    private val trackVariantList: List<TrackVariantInfo>,
    private val player: Player,
    private var mSelectedTrack: String? = null,
    private val mListener: TextTrackVariantSelection,
) : RecyclerView.Adapter<MobileTrackListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: TextView = view.findViewById<TextView>(R.id.row_item)!!
        val focusView: FrameLayout = view.findViewById<FrameLayout>(R.id.focus_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.mobile_item_subtitle_header, parent, false)

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return trackVariantList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trackVariantInfo = trackVariantList[position]
        // Tracks with an empty language code are shown as a blank row, except the one whose id is "Off".
        if (trackVariantInfo.languageCode.length == 0 && trackVariantInfo.id != "Off") {
            holder.rowItem.text = ""
            // Clearing the tag and the listener keeps a recycled holder from acting on the track
            // it showed before.
            holder.focusView.tag = null
            holder.focusView.isSelected = false
            holder.focusView.setOnClickListener(null)
            return
        }
        // The blank-row test above compares "Off" exactly, so an id such as "off" with an empty
        // code is already blanked; any other id matching "Off" in any case is shown as the label
        // itself.
        val lang = if (trackVariantInfo.id.equals("Off", ignoreCase = true)) {
            trackVariantInfo.id
        } else {
            // The name is given in its own language, so "fr" yields "français", which is
            // capitalized to "Français".
            val locale = Locale(trackVariantInfo.languageCode)
            locale.getDisplayLanguage(locale).capitalize()
        }
        holder.focusView.tag = trackVariantInfo
        holder.rowItem.text = lang
        // Matching uses the language code, so an "Off" entry with an empty code is selected only
        // while mSelectedTrack is null.
        if (mSelectedTrack != null && mSelectedTrack == trackVariantInfo.languageCode) {
            holder.focusView.isSelected = true
        } else {
            holder.focusView.isSelected =
                mSelectedTrack == null && trackVariantInfo.id.equals("Off", ignoreCase = true)
        }

        holder.focusView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only the first pick made while nothing is selected sets the caption size to 16
                // sp; later picks keep whatever size is current.
                if (mSelectedTrack == null) {
                    player.captionSettingsSelector.setFixedTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        16f
                    )
                }
                mSelectedTrack = (view!!.tag as TrackVariantInfo).languageCode
                player.setPreferredTrackVariant(trackVariantInfo.type, trackVariantInfo)
                mListener.onTrackTextVariantSelected(trackVariantInfo)
                // Rebinding after the listener call moves the selected state to the new language.
                notifyDataSetChanged()
            }
        })
    }

}
