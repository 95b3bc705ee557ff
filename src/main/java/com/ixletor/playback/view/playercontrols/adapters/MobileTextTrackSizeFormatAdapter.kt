/*
 * Lists caption text sizes, with each row showing the option's label at its own font size, and
 * applies the tapped size to the player's captions. Binding marks as selected the row whose id
 * equals mSelectedFormat, or row 0 when nothing has been chosen. The click handler stores the new
 * id, sets a fixed caption size in sp, rebinds all rows and then notifies the listener.
 */
package com.ixletor.playback.view.playercontrols.adapters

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
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.mobile_item_text_size_format, parent, false
        )

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return captionTextSizeOptions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val captionTextSizeOption = captionTextSizeOptions[position]
        holder.focusView.tag = captionTextSizeOption
        // The TextView.textSize setter reads the value as sp, so the preview uses the same unit
        // that the player is given below.
        holder.rowItem.textSize = captionTextSizeOption.fontSize
        holder.rowItem.text = captionTextSizeOption.value
        if (mSelectedFormat != null && mSelectedFormat == captionTextSizeOption.id) {
            holder.focusView.isSelected = true
        } else {
            // When nothing is chosen, only row 0 is selected; if mSelectedFormat is 2 and no
            // option has id 2, every row stays unselected.
            holder.focusView.isSelected = position == 0 && mSelectedFormat == null
        }

        holder.focusView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val captionTextSizeOption = view.tag as CaptionTextSizeOption
                mSelectedFormat = captionTextSizeOption.id
                // The player gets 4 sp more than the row preview, so a fontSize of 12f becomes 16f
                // for the captions.
                player.captionSettingsSelector.setFixedTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    captionTextSizeOption.fontSize + 4
                )
                // A full rebind clears the selected state of the previously chosen row.
                notifyDataSetChanged()
                mListener.onTrackTextSizeSelected(captionTextSizeOption)
            }
        })
    }
}
