/*
 * Shows caption text size options as a single-choice list, with each row drawn at its own font
 * size. Picking a row stores its id, sets a fixed caption size on the player and rebinds every
 * row, so focus and the selected flag follow the stored id.
 */
package com.ixletor.playback.view.playercontrols.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixletor.R
import com.ixletor.playback.model.CaptionTextSizeOption
import com.ixletor.vstb7.player.Player

/**
 * mSelectedFormat holds the chosen option's id. While it is null, the first row is treated as
 * selected.
 */
internal class TextTrackSizeFormatAdapter(private val captionTextSizeOptions: List<CaptionTextSizeOption>,
                                          private val player: Player,
                                          private var mSelectedFormat: Int?) : RecyclerView.Adapter<TextTrackSizeFormatAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice_button, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
     val textSizeOption = captionTextSizeOptions[position]
        holder.focusView.tag = textSizeOption
        if(position == captionTextSizeOptions.size - 1)
        {
            // Only the last row redirects downward focus, to the format option container, so D-pad
            // navigation can leave the list.
            holder.focusView.nextFocusDownId = R.id.format_option_container
        }
        holder.rowItem.textSize = textSizeOption.fontSize.toFloat()
        holder.rowItem.text = textSizeOption.value

        if (mSelectedFormat != null && mSelectedFormat == textSizeOption.id) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else if (position == 0 && mSelectedFormat == null) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else {
            holder.focusView.isSelected = false
        }

        holder.focusView.setOnClickListener {
            val textSizeOption1 = it.tag as CaptionTextSizeOption

            // Captions are set to the option's fontSize plus 4. An option with fontSize 12 draws
            // its row at 12 but sets 16 sp captions.
            mSelectedFormat = textSizeOption1.id

            // 2 is the sp text size unit
            player.captionSettingsSelector.setFixedTextSize(2, textSizeOption1.fontSize + 4)
            // Rebinding all rows clears the previous row's selected flag and moves focus to the
            // newly chosen row.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return captionTextSizeOptions.size
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: TextView = view.findViewById<TextView>(R.id.row_item)!!
        val focusView: FrameLayout = view.findViewById<FrameLayout>(R.id.focus_view)!!
    }
}
