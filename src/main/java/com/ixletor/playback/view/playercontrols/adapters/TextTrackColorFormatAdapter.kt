/*
 * Offers the same caption color choices as the mobile grid, but uses a CheckedTextView for each
 * sample and a Button as the focus target, and has no listener. Binding sets the focus routes,
 * paints the sample, checks the row matching mSelectedFormat, or row 0 when it is null, and gives
 * focus to the selected button. The click handler stores the id, applies a CaptionStyle to the
 * player and rebinds all rows.
 */
package com.ixletor.playback.view.playercontrols.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixletor.R
import com.ixletor.playback.model.CaptionColorOption
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.text.CaptionStyle

class TextTrackColorFormatAdapter(
    private val captionColorOptions: List<CaptionColorOption>,
    private val player: Player,
    private var mSelectedFormat: Int?,
) : RecyclerView.Adapter<TextTrackColorFormatAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: CheckedTextView = view.findViewById<CheckedTextView>(R.id.row_item)!!
        val focusView: Button = view.findViewById<Button>(R.id.focus_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_choice_corners, parent, false)

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return captionColorOptions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val captionColorOption = captionColorOptions.get(position)
        holder.focusView.tag = captionColorOption
        // The last row's down focus points to itself, so pressing down stops there. Other rows
        // reset it to NO_ID because holders are reused across positions.
        if (position == captionColorOptions.size - 1) {
            holder.focusView.nextFocusDownId = holder.focusView.id
        } else {
            holder.focusView.nextFocusDownId = View.NO_ID
        }
        // Rows at even positions such as 0, 2 and 4 keep left focus on themselves, while odd
        // positions leave it to the default focus search.
        if (position % 2 == 0) {
            holder.focusView.nextFocusLeftId = holder.focusView.id
        } else {
            holder.focusView.nextFocusLeftId = View.NO_ID
        }
        // No catch surrounds parseColor here, so an unparseable color string throws
        // IllegalArgumentException out of onBindViewHolder.
        setBackground(holder.rowItem, Color.parseColor(captionColorOption.backgroundColor))
        holder.rowItem.setTextColor(Color.parseColor(captionColorOption.fontColor))
        holder.rowItem.text = "Aa"

        if (mSelectedFormat != null && mSelectedFormat == captionColorOption.id) {
            holder.rowItem.isChecked = true
            // Because the selected row requests focus on bind, the rebind after a click returns
            // focus to the chosen button.
            holder.focusView.requestFocus()
        } else {
            holder.rowItem.isChecked = position == 0 && mSelectedFormat == null
        }

        holder.focusView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val captionColorOption = view!!.tag as CaptionColorOption
                mSelectedFormat = captionColorOption.id
                // Font color comes first and background second, matching how the sample text and
                // its fill are painted during binding.
                player.captionSettingsSelector.setStyle(
                    CaptionStyle(
                        Color.parseColor(captionColorOption.fontColor),
                        Color.parseColor(captionColorOption.backgroundColor)
                    )
                )
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Draws only a filled 8 px rounded rectangle without a stroke, because selection is shown by
     * the checked state.
     */
    private fun setBackground(v: View, backgroundColor: Int) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 8f
        shape.setColor(backgroundColor)
        v.background = shape
    }
}
