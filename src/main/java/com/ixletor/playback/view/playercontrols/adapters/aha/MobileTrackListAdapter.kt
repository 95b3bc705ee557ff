/*
 * Lists text tracks by language name, plus an "Off" entry, and keeps the chosen track's language
 * code in mSelectedTrack. Rows with an empty language code that are not "Off" are bound blank and
 * do nothing when clicked. A click sets the track as the player's preferred variant, reports it to
 * mListener and rebinds every row, so the highlight follows mSelectedTrack. While nothing has been
 * chosen, the "Off" row shows as selected.
 */
package com.ixletor.playback.view.playercontrols.adapters.aha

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
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mobile_item_subtitle_header, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trackVariantInfo = trackVariantList[position]

        /** Avoiding showing track formats other than supported language formats */
        if (trackVariantInfo.languageCode.isEmpty() && trackVariantInfo.id != "Off") {
            // Tag, selection and click listener are all cleared because holders are recycled.
            // Otherwise a blank row could keep an earlier track's tag and handler.
            holder.rowItem.text = ""
            holder.focusView.tag = null
            holder.focusView.isSelected = false
            holder.focusView.setOnClickListener(null)
            return
        }

        /** row item title  */
        val name: String = if (trackVariantInfo.id.equals("Off", ignoreCase = true)) {
            trackVariantInfo.id
        } else {
            val newLoc = Locale(trackVariantInfo.languageCode)
            val language = newLoc.getDisplayLanguage(newLoc)
            language.capitalize()
        }

        holder.focusView.tag = trackVariantInfo
        holder.rowItem.text = name

        // Selection matches on language code, so every row sharing the chosen code shows as
        // selected.
        if (mSelectedTrack != null && mSelectedTrack.equals(trackVariantInfo.languageCode)){
            holder.focusView.isSelected = true
        } else {
            holder.focusView.isSelected = (mSelectedTrack == null && trackVariantInfo.id.equals("Off", ignoreCase = true))
        }

        holder.focusView.setOnClickListener {
            // The 16 sp caption size is applied only when no track has been chosen yet.
            if (mSelectedTrack == null) {
                player.captionSettingsSelector.setFixedTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
            }
            val preferredTrackVariantInfo = it.tag as TrackVariantInfo
            // Even picking "Off" stores its language code, so mSelectedTrack is non-null after any
            // click. The 16 sp default is therefore set at most once per adapter.
            mSelectedTrack = preferredTrackVariantInfo.languageCode
            // trackVariantInfo is the option captured at bind time, the same object stored in the
            // tag.
            player.setPreferredTrackVariant(trackVariantInfo.type, trackVariantInfo)
            mListener.onTrackTextVariantSelected(trackVariantInfo)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return trackVariantList.size
    }

}
