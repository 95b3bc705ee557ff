/*
 * Shows caption color presets as checkable "Aa" cells, with no listener callback. A click applies
 * the preset's colors directly to the player's caption style and rebinds all rows. Focus rules
 * stop D-pad focus from leaving downward on the last item and leftward on even positions. The
 * checked cell is the one matching mSelectedFormat, or position 0 when it is null.
 */
package com.ixletor.playback.view.playercontrols.adapters.aha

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
    private var mSelectedFormat: Int?
) : RecyclerView.Adapter<TextTrackColorFormatAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: CheckedTextView = view.findViewById<CheckedTextView>(R.id.row_item)!!
        val focusView: Button = view.findViewById<Button>(R.id.focus_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_choice_corners, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val captionColorOption = captionColorOptions[position]
        holder.focusView.tag = captionColorOption
        // Pointing nextFocusDownId at the view itself on the last item stops downward focus there.
        // Other rows are reset to NO_ID because holders are recycled.
        if (position == captionColorOptions.size - 1){
            holder.focusView.nextFocusDownId = holder.focusView.id
        } else {
            holder.focusView.nextFocusDownId = View.NO_ID
        }
        // Even positions block leftward focus in the same way, and odd positions fall back to the
        // default focus search.
        if(position % 2 == 0){
            holder.focusView.nextFocusLeftId = holder.focusView.id
        } else {
            holder.focusView.nextFocusLeftId = View.NO_ID
        }
        // Nothing catches errors here, so a color string that Color.parseColor cannot read throws
        // IllegalArgumentException out of onBindViewHolder.
        setBackground(holder.rowItem, Color.parseColor(captionColorOption.backgroundColor))
        holder.rowItem.setTextColor(Color.parseColor(captionColorOption.fontColor))
        holder.rowItem.text = "Aa"

        // The matching cell also requests focus, so focus returns to the chosen color after each
        // rebind. The default first cell is checked but does not request focus.
        if (mSelectedFormat == captionColorOption.id) {
            holder.rowItem.isChecked = true
            holder.focusView.requestFocus()
        } else {
            holder.rowItem.isChecked = (position == 0 && mSelectedFormat == null)
        }

        holder.focusView.setOnClickListener {
            val preferredTextColorOption = it.tag as CaptionColorOption
            mSelectedFormat = preferredTextColorOption.id
            // Unlike the mobile adapter, the colors here are parsed from the tagged option, and a
            // malformed string throws inside the click handler.
            player.captionSettingsSelector.setStyle(
                CaptionStyle(
                    foregroundColor = Color.parseColor(preferredTextColorOption.fontColor),
                    backgroundColor = Color.parseColor(preferredTextColorOption.backgroundColor)
                )
            )
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return captionColorOptions.size
    }

    /**
     * Draws only a filled rounded rectangle with 8 px corners and no stroke, because selection is
     * shown by the CheckedTextView's checked state.
     */
    private fun setBackground(v: View, backgroundColor: Int) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE

        shape.cornerRadius = 8F
        shape.setColor(backgroundColor)
        v.background = shape
    }
}
