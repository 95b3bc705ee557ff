/*
 * Shows video quality labels as a single-choice radio list. getView binds each row's label and
 * checked state; a tap stores the label as the selection, reports it through the callback, and
 * redraws so only the matching row stays checked.
 */
package fenvedex.tv.views

import fenvedex.tv.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton

class VideoQualityListAdapter(
    context: Context,
    private val resource: Int,
    private val videoQualityList: List<String>,
    private var mSelectedVideoQuality: String?,
    private val videoQualitySelectionCallback: VideoQualityCallback
) : ArrayAdapter<String>(context, resource, videoQualityList) {
    /**
     * Reads straight from the constructor list, so positions outside its bounds throw.
     */
    override fun getItem(position: Int): String? {
        return videoQualityList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val mVideoQuality = getItem(position)
        lateinit var v: View
        var holder: VideoQualityListAdapter.ViewHolder
        // New rows are inflated and their radio button cached in a holder; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = ViewHolder()
            v = LayoutInflater.from(context).inflate(resource, parent, false)

            holder.trackName = v.findViewById(R.id.track_item)
            v.tag = holder
        } else {
            v = convertView
            holder = convertView.tag as VideoQualityListAdapter.ViewHolder
        }

        // The label is also kept as the button's tag so the click listener can read it back.
        holder.trackName?.tag = mVideoQuality
        holder.trackName?.text = mVideoQuality

        if (mSelectedVideoQuality != null && mSelectedVideoQuality == mVideoQuality) {
            holder.trackName?.isChecked = true
        } else {
            // With nothing selected yet, the first entry is shown as checked
            holder.trackName?.isChecked = position == 0 && mSelectedVideoQuality == null
        }

        holder.trackName?.setOnClickListener { view ->
            val tag = view.tag
            mSelectedVideoQuality = tag as String
            videoQualitySelectionCallback.onVideoQualitySelected(tag)
            // Redrawing re-evaluates the checked state of every row, clearing the previous choice.
            notifyDataSetChanged()
        }
        return v
    }

    private class ViewHolder() {
        var trackName: RadioButton? = null
    }
}
