/*
 * Binds a titled horizontal rail. The rail name is set as the subtitle, and the widget's items go
 * into a fresh RailItemAdapter on a horizontal LinearLayoutManager. The listener is passed to the
 * adapter so item clicks reach it. The context and listener are kept in fields for the layout
 * manager and the adapter.
 */
package app.rail.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.curation.WidgetData
import app.databinding3.TitledListBinding
import app.discover.adapters.RailItemAdapter
import app.feed.listener.VideoActionListener

class RailHolder(
    private val binding: TitledListBinding
): RecyclerView.ViewHolder(binding.root) {

    private var context: Context? = null

    private var listener: VideoActionListener? = null

    fun bindRail(context: Context?, data: WidgetData, position: Int, listener: VideoActionListener?) {
        // A null context does not overwrite one stored by an earlier bind, so the layout manager
        // can still use the last known context.
        if (context != null) {
            this.context = context
        }
        this.listener = listener
        binding.subtitleView.text = data.railName
        // A new adapter and a new layout manager are created on every bind, replacing whatever the
        // recycled holder held.
        val adapter = RailItemAdapter(items = data.data)
        adapter.listener = this.listener
        binding.list.run {
            layoutManager = LinearLayoutManager(this@RailHolder.context).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            setAdapter(adapter)
        }

        // The title click goes to the companion's onClick.
        binding.titleView.setOnClickListener { onClick(it) }
    }

    companion object {

        // Clicks on the title do nothing
        private fun onClick(it: View) {
        }
    }
}
