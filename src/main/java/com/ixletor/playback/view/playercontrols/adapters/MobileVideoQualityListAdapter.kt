package com.ixletor.playback.view.playercontrols.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixletor.AppTheme
import com.ixletor.R
import com.ixletor.playback.model.VideoQuality
import com.ixletor.playback.utils.PlayerUtils
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.TrackVariantInfo

/**
 * Provides the data structure for a collection of video options to be viewed at the mobile level.
 *
 * Creates the view models for each data set and varies them based on the data found in each object.
 *
 */
class MobileVideoQualityListAdapter(private val videoQualityList: List<VideoQuality>, private val player: Player, private var mSelectedVideoQuality:String?, private val mAppTheme: AppTheme?, private val mClientName:String?, val onVideoQualitySelected: (String) -> Unit) : RecyclerView.Adapter<MobileVideoQualityListAdapter.ViewHolder>(){

    /**
     * A function for creating the view holder based on the specific view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.mobile_item_video_quality_view, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * A function for binding ViewHolder with the data set and data set specifications.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = videoQualityList[position]
        // Two tags per row: the keyed tag holds the position and the default tag holds the item
        // itself.
        holder.rowItem.setTag(R.string.position_tag, position)
        holder.rowItem.setTag(item)
        holder.rowItem.text = item.displayName
        // The row whose displayName matches the selection is checked. With no selection (null or
        // empty), row 0 is checked by default. A selection that matches no row leaves every row
        // unchecked.
        if(mSelectedVideoQuality != null && mSelectedVideoQuality == item.displayName) {
            holder.rowItem.isChecked = true
        } else {
            holder.rowItem.isChecked = mSelectedVideoQuality.isNullOrEmpty() && position == 0
        }

        // The negative attribute means "not checked". Colors line up with the states by index:
        // white when unchecked, the client theme color when checked.
        val colorStates = arrayOf(intArrayOf(-android.R.attr.state_checked),   // unchecked
                intArrayOf(android.R.attr.state_checked)    // checked
        )
        val colors = intArrayOf(ContextCompat.getColor(holder.rowItem.context, R.color.white), PlayerUtils.PlayerUtils.getAppThemeBasedOnClient(holder.rowItem.context, mClientName, mAppTheme))

        val radioButtonColors = ColorStateList(colorStates, colors)
        holder.rowItem.buttonTintList = radioButtonColors

        // Records the selection, reports it to the caller, caps the player's video bitrate at this
        // item's value, then rebinds every row so only the new choice shows as checked.
        holder.rowItem.setOnClickListener { view ->
            mSelectedVideoQuality = (view.getTag() as VideoQuality).displayName
            onVideoQualitySelected(mSelectedVideoQuality as String)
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

    /**
     * A class ViewHolder which is used as a class template to create specific view.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: AppCompatRadioButton = view.findViewById<AppCompatRadioButton>(R.id.row_item)!!
    }
}
