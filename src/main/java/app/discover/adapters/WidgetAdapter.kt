/*
 * Lists widget rails, each bound by RailHolder with the adapter's context, the widget data, its
 * position and the current listener. New widgets come in through addItems.
 */
package app.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TitledListBinding
import app.feed.listener.VideoActionListener
import app.rail.ui.RailHolder
import com.miriria.domain.entities.curation.WidgetData

class WidgetAdapter(val context: Context) : RecyclerView.Adapter<RailHolder>() {

    val items = ArrayList<WidgetData>()
    /**
     * Read at each bind, so rails bound before it is set get null.
     */
    var listener: VideoActionListener? = null

    override fun onBindViewHolder(holder: RailHolder, position: Int) {
        holder.bindRail(context, items[position], position, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RailHolder =
        RailHolder(
            TitledListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

    /**
     * start is read before addAll, so with 2 existing and 4 new widgets, positions 2 to 5 are
     * notified.
     */
    fun addItems(videos: List<WidgetData>) {
        val start = items.size
        items.addAll(videos)
        notifyItemRangeInserted(start, videos.size)
    }

}
