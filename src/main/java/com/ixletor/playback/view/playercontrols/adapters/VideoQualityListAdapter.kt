package com.ixletor.playback.view.playercontrols.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixletor.R
import com.ixletor.playback.model.VideoQuality
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.TrackVariantInfo

/**
 * Provides the data structure for a collection of video quality options.
 *
 * Creates the view models for each data set and varies them based on the data found in each object.
 *
 */
class VideoQualityListAdapter(private val videoQualityList:List<VideoQuality>, private val player: Player, private var mSelectedVideoQuality:String?) : RecyclerView.Adapter<VideoQualityListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: TextView = view.findViewById<TextView>(R.id.row_item)!!
        val focusView: FrameLayout = view.findViewById<FrameLayout>(R.id.focus_view)!!
    }

    /**
     *  A function for creating the view holder based on the specific view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoQualityListAdapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_single_choice_button, parent, false)
        return VideoQualityListAdapter.ViewHolder(itemView)
    }

    /**
     * A function for binding ViewHolder with the data set and data set specifications.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = videoQualityList[position]
        // The keyed tag holds the position and the default tag holds the item.
        holder.focusView.setTag(R.string.position_tag, position)
        holder.focusView.tag = item
        holder.rowItem.text = item.displayName

       // The selected row takes focus and the selected state as it binds. Only a null selection
       // falls back to row 0; an empty string selects nothing.
       if(mSelectedVideoQuality != null && mSelectedVideoQuality.equals(item.displayName)) {
           holder.focusView.requestFocus()
           holder.focusView.isSelected = true
       } else if(position == 0 && mSelectedVideoQuality == null) {
           holder.focusView.requestFocus()
           holder.focusView.isSelected = true
       } else {
           // Holders are reused, so the selected state must be cleared on every other row.
           holder.focusView.isSelected = false
       }

       // Unlike the mobile list, no callback is made. Only the player's bitrate cap and this
       // adapter's selection change before all rows rebind.
       holder.focusView.setOnClickListener { view ->
           mSelectedVideoQuality = (view.getTag() as VideoQuality).displayName
           player.setPreferredPeakBitrateThreshold(TrackVariantInfo.Type.VIDEO, item.bitRateValue)
           notifyDataSetChanged()
       }
    }

    /**
     *  A function for determining the size of the data set.
     */
    override fun getItemCount(): Int {
        return videoQualityList.size
    }
}
