/*
 * Lists caption text size presets, with each label drawn at its own fontSize. The chosen preset is
 * tracked by id in mSelectedFormat. Binding marks the matching row, or row 0 when nothing is
 * chosen. A click stores the id, sets a fixed caption size on the player, rebinds all rows and
 * notifies mListener.
 */
package com.ixletor.playback.view.playercontrols.adapters.aha

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixletor.R
import com.ixletor.playback.model.CaptionTextSizeOption
import com.ixletor.playback.view.playercontrols.interfaces.TextTrackVariantSelection
import com.ixletor.vstb7.player.Player

class MobileTextTrackSizeFormatAdapter(
    private val captionTextSizeOptions: List<CaptionTextSizeOption>,
    private val player: Player,
    private var mSelectedFormat: Int?,
    private val mListener: TextTrackVariantSelection,
) : RecyclerView.Adapter<MobileTextTrackSizeFormatAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: TextView = view.findViewById<TextView>(R.id.row_item)!!
        val focusView: LinearLayout = view.findViewById<LinearLayout>(R.id.focus_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mobile_item_text_size_format, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val captionTextSizeOption = captionTextSizeOptions[position]
        holder.focusView.tag = captionTextSizeOption
        // The TextView textSize setter takes sp, so each row previews its preset at fontSize sp.
        holder.rowItem.textSize = captionTextSizeOption.fontSize.toFloat()
        holder.rowItem.text = captionTextSizeOption.value

        if (mSelectedFormat == captionTextSizeOption.id) {
            holder.focusView.isSelected = true
        } else {
            // With no stored choice, only the first row shows as selected.
            holder.focusView.isSelected = (position == 0 && mSelectedFormat == null)
        }

        holder.focusView.setOnClickListener {
            val preferredTrackVariantInfo = it.tag as CaptionTextSizeOption
            mSelectedFormat = preferredTrackVariantInfo.id
            // The player gets fontSize plus 4 sp, so a preset with fontSize 12 shows captions at
            // 16 sp while its row preview stays at 12 sp.
            player.captionSettingsSelector.setFixedTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                preferredTrackVariantInfo.fontSize.toFloat() + 4
            )
            // A full rebind is needed because the previously selected row must be cleared as well.
            notifyDataSetChanged()
            mListener.onTrackTextSizeSelected(preferredTrackVariantInfo)
        }
    }

    override fun getItemCount(): Int {
        return captionTextSizeOptions.size
    }

}
