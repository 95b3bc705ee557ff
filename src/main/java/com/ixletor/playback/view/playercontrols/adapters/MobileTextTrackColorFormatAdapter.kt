/*
 * Shows caption color choices as "Aa" samples, each drawn in the option's font color on a rounded
 * rectangle of its background color, and applies the tapped choice to the player.
 * onCreateViewHolder inflates a row and onBindViewHolder paints it and marks whether it is
 * selected. The click handler updates mSelectedFormat, pushes a CaptionStyle to the player's
 * caption settings, rebinds every row and then reports the option to the listener. mSelectedFormat
 * is the only mutable state, and null makes the first option count as selected.
 */
package com.ixletor.playback.view.playercontrols.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixletor.R
import com.ixletor.playback.model.CaptionColorOption
import com.ixletor.playback.view.playercontrols.interfaces.TextTrackVariantSelection
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.text.CaptionStyle

/**
 * mSelectedFormat holds the id of the chosen CaptionColorOption, or null when nothing has been
 * picked yet.
 */
class MobileTextTrackColorFormatAdapter(
    private val captionColorOptions: List<CaptionColorOption>,
    private val player: Player,
    private var mSelectedFormat: Int?,
    private val mListener: TextTrackVariantSelection,
) : RecyclerView.Adapter<MobileTextTrackColorFormatAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without row_item or focus_view fail when the holder is created
         * rather than later during binding.
         */
        val rowItem: TextView = view.findViewById<TextView>(R.id.row_item)!!
        val focusView: FrameLayout = view.findViewById<FrameLayout>(R.id.focus_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.mobile_item_text_color_format, parent, false)

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return captionColorOptions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val captionColorOption = captionColorOptions[position]
        // The tag carries the bound option so that the click handler can read which option this
        // holder currently shows.
        holder.focusView.tag = captionColorOption
        // Only the last row redirects downward focus, to format_option_container.
        if (position == captionColorOptions.size - 1) {
            holder.focusView.nextFocusDownId = R.id.format_option_container
        }
        try {
            // && binds tighter than ||, so a row is checked when its id equals the selection, or
            // when nothing is selected and it is row 0; with mSelectedFormat = 3, only the option
            // with id 3 is checked.
            val isChecked =
                mSelectedFormat != null && mSelectedFormat == captionColorOption.id || position == 0 && mSelectedFormat == null
            setBackground(
                holder.rowItem,
                Color.parseColor(captionColorOption.backgroundColor),
                isChecked
            )
            holder.rowItem.setTextColor(Color.parseColor(captionColorOption.fontColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        holder.rowItem.text = "Aa"
        if (mSelectedFormat != null && mSelectedFormat == captionColorOption.id) {
            holder.focusView.isSelected = true
        } else {
            // With no selection, row 0 both takes focus and is marked selected.
            if (position == 0 && mSelectedFormat == null) {
                holder.focusView.requestFocus()
                holder.focusView.isSelected = true
            } else {
                holder.focusView.isSelected = false
            }
        }
        holder.focusView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val captionOptions = view.tag as CaptionColorOption
                mSelectedFormat = captionOptions.id
                try {
                    player.captionSettingsSelector.setStyle(
                        CaptionStyle(
                            Color.parseColor(captionColorOption.fontColor),
                            Color.parseColor(captionColorOption.backgroundColor)
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                // Rebinding every row is what moves the stroke and selected state from the old
                // choice to the new one.
                notifyDataSetChanged()
                // The listener is called even when parsing the colors failed and no style was
                // applied.
                mListener.onTrackTextColorSelected(captionOptions)
            }
        })
    }

    /**
     * Builds a new drawable on each bind: a rectangle with an 8 px corner radius, filled with
     * backgroundColor, and a 2 px stroke in app_brand when selected or black_transparent
     * otherwise.
     */
    private fun setBackground(v: View, backgroundColor: Int, isSelected: Boolean) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 8f
        shape.setColor(backgroundColor)
        v.background = shape

        shape.setStroke(
            2,
            ContextCompat.getColor(
                v.context,
                if (isSelected) R.color.app_brand else R.color.black_transparent
            )
        )
    }
}
