/*
 * Binds one horizontal rail: its title, a layout manager chosen by the rail's card type, and a new
 * FeedRailAdapter filled with the rail's items. The two spacing decorations are created once per
 * holder so that the same instances can be removed on every rebind before one of them is added
 * again. The rail is hidden when it has no items or a blank name.
 */
package app.rail.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.SpacingDecoration
import app.databinding3.RecyclerListBinding
import app.config.UserSettings
import app.discover.adapters.FeedRailAdapter
import app.feed.listener.VideoActionListener
import app.model2.CardType
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.curation.WidgetData
import com.miriria.domain.entities.feed.config.ConfigResultData

class RailViewHolder(val binding : RecyclerListBinding, var index: Int) : RecyclerView.ViewHolder(binding.root) {

    var layoutManager: LinearLayoutManager? = null
    var adapter: FeedRailAdapter? = null

    /**
     * These are held as fields because removeItemDecoration only removes the instance it is given.
     * A new instance per bind could never be removed.
     */
    val spacingDecoration = SpacingDecoration(binding.root.context.resources.getDimensionPixelSize(
        app.res.DimenIds.railItemSpacing))
    val hashtagSpacingDecoration = SpacingDecoration(binding.root.context.resources.getDimensionPixelSize(
        app.res.DimenIds.hashtagItemSpacing))

    /**
     * Updated on each bind and handed to the adapter built in that bind.
     */
    var itemListener: VideoActionListener? =null

    fun bind(context: Context, data: WidgetData, position: Int, itemListener: VideoActionListener?, collectionData: List<WidgetData>,userSettings: UserSettings?, model: ConfigModel?, configData:ConfigResultData ) {
        this.itemListener = itemListener
        val modelList = data.data

        binding.boldText.setText(data.railName)
        // Both are removed first because a recycled holder may carry either one. Adding one again
        // without removing it would stack the spacing.
        binding.recyclerView.removeItemDecoration(spacingDecoration)
        binding.recyclerView.removeItemDecoration(hashtagSpacingDecoration)

        when {
            // Two-line circular rails and hashtag rails both use a two-row horizontal grid. They
            // differ only in which spacing they get.
            data.type == CardType.TOW_LINE_CIRCULAR.value -> {
                layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
                binding.recyclerView.addItemDecoration(spacingDecoration)
            }

            data.type == CardType.CHALLENGE.value-> {
                layoutManager =  LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                if (data.data.isEmpty()) {
                    binding.rootLayout.visibility = View.GONE
                } else {
                    binding.rootLayout.visibility = View.VISIBLE
                }
            }
            data.type == CardType.VIDEO.value || data.type == CardType.BANNER.value -> {
                 layoutManager =  LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            data.type == CardType.HASHTAG.value -> {
                layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
                binding.recyclerView.addItemDecoration(hashtagSpacingDecoration)
            }

            else -> {
                 layoutManager =  LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }


        // This sets the final visibility for every card type. For example, an item list with a
        // rail name of "   " trims to empty, so the rail is GONE.
        binding.rootLayout.visibility = if (data.data.isEmpty() || data.railName.trim().isEmpty()) View.GONE else View.VISIBLE

        // A new adapter is built on every bind and given the holder's index.
        adapter = FeedRailAdapter(  data.type, data.contentType, context, itemListener, index)


        // Every branch above assigns layoutManager, so this block always runs. The adapter is
        // attached before its items and config are supplied.
        layoutManager?.let {

            binding.recyclerView.layoutManager = it
            binding.recyclerView.adapter = adapter
            adapter?.addItems(modelList)
            adapter?.setConfig(userSettings, configData, model)
        }

    }
}
