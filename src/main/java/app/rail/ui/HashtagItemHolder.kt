/*
 * Binds a hashtag entry as a bold "#title" over a subtitle made of the video count and a localized
 * label.
 */
package app.rail.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagItemInfo
import app.databinding3.BoldMediumBinding
import app.res.StringRes

class HashtagItemHolder(private val binding: BoldMediumBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: DiscoverHashtagItemInfo, position: Int, context: Context) {
        binding.boldTextView.text = String.format("#%s", info.title)
        var videoCount = info.videoCount.toString()
        // For a count of 12, the subtitle is "12", a space, then the StringRes.videos string from
        // the subtitle view's context.
        videoCount = videoCount + " " + binding.subtitleView.context.getString(StringRes.videos)
        binding.subtitleView.text = videoCount
    }
}
