/*
 * Shows caption color presets as "Aa" swatches, each drawn with the preset's background and font
 * colors. Binding marks the row whose id equals mSelectedFormat, or the first row when
 * mSelectedFormat is null. A click stores the new id, applies the colors to the player's caption
 * style, rebinds every row and then reports the option to mListener. mSelectedFormat is the only
 * selection state, so the highlight moves only when notifyDataSetChanged rebinds the rows.
 */
package com.ixletor.playback.view.playercontrols.adapters.aha

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixletor.AppTheme
import com.ixletor.R
import com.ixletor.playback.model.CaptionColorOption
import com.ixletor.playback.utils.PlayerUtils
import com.ixletor.playback.view.playercontrols.interfaces.TextTrackVariantSelection
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.text.CaptionStyle

class MobileTextTrackColorFormatAdapter(
    private val captionColorOptions: List<CaptionColorOption>,
    private val player: Player,
    private var mSelectedFormat: Int?,
    private val mListener: TextTrackVariantSelection,
    private val mAppTheme: AppTheme?,
    private val mClientName: String?,
) : RecyclerView.Adapter<MobileTextTrackColorFormatAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowItem: TextView = view.findViewById<TextView>(R.id.row_item)!!
        val focusView: FrameLayout = view.findViewById<FrameLayout>(R.id.focus_view)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mobile_item_text_color_format, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val captionColorOption = captionColorOptions[position]
        holder.focusView.tag = captionColorOption
        // The last row sends downward focus to the format_option_container view outside the list.
        if (position == captionColorOptions.size - 1) {
            holder.focusView.nextFocusDownId = R.id.format_option_container
        }
        // Color.parseColor throws IllegalArgumentException for a color string it cannot read. The
        // exception is caught and printed, so a bad preset skips both the background and the text
        // color, while the label and selection below still bind.
        try {
            setBackground(
                holder.rowItem,
                Color.parseColor(captionColorOption.backgroundColor),
                mSelectedFormat == captionColorOption.id || (position == 0 && mSelectedFormat == null)
            )
            holder.rowItem.setTextColor(Color.parseColor(captionColorOption.fontColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        holder.rowItem.text = "Aa"

        if (mSelectedFormat == captionColorOption.id) {
            holder.focusView.isSelected = true
        } else if (position == 0 && mSelectedFormat == null) {
            holder.focusView.requestFocus()
            holder.focusView.isSelected = true
        } else {
            holder.focusView.isSelected = false
        }

        holder.focusView.setOnClickListener {
            // The option is read back from the tag set during binding, which is the same object
            // this row was bound with.
            val preferredTextColorOption = it.tag as CaptionColorOption
            mSelectedFormat = preferredTextColorOption.id
            try {
                player.captionSettingsSelector.setStyle(
                    CaptionStyle(
                        foregroundColor = Color.parseColor(captionColorOption.fontColor),
                        backgroundColor = Color.parseColor(captionColorOption.backgroundColor)
                    )
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            // Rebinding all rows clears the old stroke and selection and draws the new ones from
            // the updated mSelectedFormat.
            notifyDataSetChanged()
            mListener.onTrackTextColorSelected(preferredTextColorOption)
        }
    }

    override fun getItemCount(): Int {
        return captionColorOptions.size
    }

    /**
     * A new rounded rectangle is built on every bind, with 8 px corners and filled with the
     * option's background. Its 2 px stroke uses the color PlayerUtils picks from the client name
     * and theme when the row is selected, and black_transparent otherwise. The stroke is set after
     * the drawable is assigned, but it still shows because the view holds the same drawable
     * object.
     */
    private fun setBackground(v: View, backgroundColor: Int, isSelected: Boolean) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE

        shape.cornerRadius = 8F
        shape.setColor(backgroundColor)
        v.background = shape
        shape.setStroke(
            2,
            if (isSelected) PlayerUtils.PlayerUtils.getAppThemeBasedOnClient(
                v.context,
                mClientName,
                mAppTheme
            ) else ContextCompat.getColor(v.context, R.color.black_transparent)
        )
    }
}
