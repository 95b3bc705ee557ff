/*
 * Lists caption text size options as single-choice rows in a RecyclerView, each row drawn at its
 * own font size. The chosen option id lives in mSelectedFormat, and binding marks and focuses the
 * row whose id matches it, or row 0 when it is null. A click stores the new id, sets a fixed
 * caption size on the player and rebinds every row so the highlight moves.
 */
package com.ixletor.playback.view.playercontrols.adapters.aha

import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixletor.R
import com.ixletor.playback.model.CaptionTextSizeOption
import com.ixletor.vstb7.player.Player

class TextTrackSizeFormatAdapter(
    private val captionTextSizeOptions: List<CaptionTextSizeOption>,
    private val player: Player,
    private var mSelectedFormat: Int?
) : RecyclerView.Adapter<TextTrackSizeFormatAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_choice_button, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val caption = captionTextSizeOptions.get(position)
        holder.focusView.tag = caption
        // The last row sends downward focus to the format option container, so D-pad navigation
        // leaves the list there.
        if (position == captionTextSizeOptions.size - 1) {
            holder.focusView.nextFocusDownId = R.id.format_option_container
        }
        holder.rowItem.setTextSize(caption.fontSize)
        holder.rowItem.setText(caption.value)

        // A stored id wins; only when none is stored does row 0 act as the default choice.
        if (mSelectedFormat != null && mSelectedFormat == caption.id) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else if (position == 0 && mSelectedFormat == null) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else {
            holder.focusView.isSelected = false
        }

        holder.focusView.setOnClickListener {
            // The option comes from the tag set during this bind, not from the bind-time local.
            var caption = it.tag as CaptionTextSizeOption
            mSelectedFormat = caption.id
            // The player gets the option's size plus 4 sp, e.g. fontSize 14 gives 18 sp captions,
            // larger than the row's own preview.
            player.captionSettingsSelector.setFixedTextSize(COMPLEX_UNIT_SP, caption.fontSize + 4f)
            // A full rebind is needed so the previously selected row is cleared.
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
