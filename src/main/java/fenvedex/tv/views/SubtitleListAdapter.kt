/*
 * Renders subtitle entries as radio rows in the track popup and reports a tapped row to the
 * SubtitleSelectionCallback. Rows are recycled through a ViewHolder kept in the view's tag, while
 * each radio button carries its MediaItem in its own tag for the click handler.
 */
package fenvedex.tv.views

import fenvedex.tv.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import model.MediaItem

class SubtitleListAdapter(
    context: Context,
    private val resource: Int,
    private val subTitleTrackList: MutableList<MediaItem>,
    private var mSelectedSubtitleTrack: MediaItem?,
    private val subTitleSelectionCallback: SubtitleSelectionCallback
) : ArrayAdapter<MediaItem>(context, resource, subTitleTrackList) {

    override fun getItem(position: Int): MediaItem {
        return subTitleTrackList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val track = getItem(position)
        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(resource, parent, false)
            holder.radioButton = view.findViewById(R.id.track_item)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        holder.radioButton?.tag = track
        holder.radioButton?.text = track.url

        // Rows are matched by url, the shown name, not by track id. With nothing selected, the
        // first row is checked.
        if (mSelectedSubtitleTrack != null && mSelectedSubtitleTrack?.url == track.url) {
            holder.radioButton?.isChecked = true
        } else {
            holder.radioButton?.isChecked = position == 0 && mSelectedSubtitleTrack == null
        }

        // Set on every bind so a recycled button reports the row it now shows.
        holder.radioButton?.setOnClickListener { v -> onTrackClicked(v) }

        return view
    }

    private class ViewHolder {
        var radioButton: RadioButton? = null
    }

    /**
     * Updates the local selection, calls back, then redraws so the checks follow the new
     * selection.
     */
    private fun onTrackClicked(view: View) {
        val track = view.tag as MediaItem
        mSelectedSubtitleTrack = track
        subTitleSelectionCallback.onSubtitleSelected(track)
        notifyDataSetChanged()
    }
}
