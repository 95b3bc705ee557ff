/*
 * Shows a list of discover hashtag entries in a RecyclerView, with each row drawn by
 * HashtagItemHolder from a BoldMediumBinding layout. setHashtags replaces the whole list and
 * redraws every row. A tap on a row sends the row's current position and the entry's title to the
 * listener, if one is set.
 */
package app.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.BoldMediumBinding
import app.feed.listener.VideoActionListener
import app.rail.ui.HashtagItemHolder
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagItemInfo

internal class DiscoverHashtagAdapter(
    private val context: Context,
) : RecyclerView.Adapter<HashtagItemHolder>() {
    /**
     * Starts empty, so the count is zero before setHashtags runs; after that it holds the caller's
     * list reference as passed in.
     */
    private var hashtags: List<DiscoverHashtagItemInfo> = mutableListOf()

    var listener: VideoActionListener? = null

    fun setHashtags(hashtags: List<DiscoverHashtagItemInfo>) {
        this.hashtags = hashtags
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagItemHolder {
        val binding = BoldMediumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HashtagItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return hashtags.size
    }

    override fun onBindViewHolder(holder: HashtagItemHolder, position: Int) {
        val item = hashtags[position]
        holder.bind(item, position, context)
        holder.itemView.setOnClickListener {
            val title = item.title
            // absoluteAdapterPosition is read when the tap happens rather than at bind time, so a
            // row that has moved reports where it is now; the title comes from the item captured
            // when the row was bound.
            listener?.onRailOpened(holder.absoluteAdapterPosition, title)
        }
    }
}
