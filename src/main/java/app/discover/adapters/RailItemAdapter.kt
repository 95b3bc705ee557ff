/*
 * Binds a fixed list of rail items in a RecyclerView. A full or compact video holder is picked
 * from FeedState.isPaused when each holder is created, and binding goes through whichever type
 * results.
 */
package app.discover.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AvatarTextBinding
import app.databinding3.ItemPhotoBinding
import app.feed.listener.VideoActionListener
import app.rail.ui.RailVideoItemCompactHolder
import app.rail.ui.RailVideoItemHolder
import com.miriria.domain.entities.curation.RailItem
import feedstate.FeedState

class RailItemAdapter(private val items: List<RailItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: VideoActionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is RailVideoItemHolder -> {
                holder.bind(item, position)
            }

            is RailVideoItemCompactHolder -> {
                holder.bind(item, position)
            }
        }

        holder.itemView.setOnClickListener(::onItemClick)
    }

    /**
     * The view type argument is ignored; the layout depends only on the global paused flag at the
     * moment of creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (FeedState.isPaused) {
            RailVideoItemHolder(AvatarTextBinding.inflate(inflater, parent, false))
        } else {
            RailVideoItemCompactHolder(ItemPhotoBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The list is fixed at construction, so the count only changes with a new adapter.
     */
    override fun getItemCount(): Int = items.size

    private fun onItemClick(view: View) {}
}
