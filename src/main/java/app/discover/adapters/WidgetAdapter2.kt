/*
 * Builds the discover page as a vertical list of widgets. Each widget is either a rail drawn by
 * RailViewHolder around a nested list, or a banner ad slot that hosts a fragment. getItemViewType
 * routes items by their viewType. onCreateViewHolder builds the matching holder. onBindViewHolder
 * either hands the rail the full item list and the settings and config objects, or asks the SDK
 * callback for a banner fragment. Items are only ever appended.
 */
package app.discover.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdFormat
import app.ads.AdsRequestParams
import app.config.UserSettings
import app.databinding3.FragmentContainerBinding
import app.databinding3.RecyclerListBinding
import app.feed.listener.VideoActionListener
import app.model2.AdType
import app.rail.ui.FragmentHolder
import app.rail.ui.RailViewHolder
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.curation.WidgetData
import com.miriria.domain.entities.feed.config.ConfigResultData

internal class WidgetAdapter2(
    private val context: Context,
    private val sectionData: UserSettings,
    private val config: ConfigModel,
    private val configData: ConfigResultData,
    private var columns:Int,
    private val fragmentManager: FragmentManager
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val items = mutableListOf<WidgetData>()

    private var listener : VideoActionListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<WidgetData>) {
        // With 4 items present and 3 appended, positionStart is 4 and notifyItemRangeInserted(4,
        // 3) updates only the new rows. The first batch into an empty list uses a full refresh
        // instead.
        val positionStart = this.items.size
        this.items.addAll(items)
        if(positionStart == 0){
            notifyDataSetChanged()
        }else{
            notifyItemRangeInserted(positionStart,items.size)
        }
    }

    /**
     * Stays true until addItems has added at least one widget.
     */
    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun setListener(listener: VideoActionListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Only AdType.BannerAddType's value becomes an ad row. Every other value, including
        // unknown ones, becomes a rail row.
        val itemType = item.viewType
        return when (itemType) {
            AdType.BannerAddType.value -> VIEW_TYPE_AD
            else -> VIEW_TYPE_DATA
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DATA -> {
                val binding = RecyclerListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RailViewHolder(binding,columns)
            }
            VIEW_TYPE_AD -> {
                val binding = FragmentContainerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FragmentHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RailViewHolder) {
            val item = items[position]
            holder.bind(context, item, position, listener, items, sectionData, config, configData)
        } else if (holder is FragmentHolder) {
            // The banner id comes from the discover entry of the configured banner ads, and a new
            // fragment is requested each time an ad row binds.
            val adsId = configData.adsData.admob.bannerAds.discover.adId
            // When config.GISdkCallback is null, the fragment is null and that null is what
            // showFragment receives.
            val fragment = config.GISdkCallback?.createFragment(AdFormat.BANNER,AdsRequestParams(adsId, null, null, null))
            holder.showFragment(fragment,fragmentManager)
        } else {
            // onCreateViewHolder makes only these two holder kinds, so this branch is not reached
            // in normal use.
            throw IllegalArgumentException()
        }
    }

    /**
     * These values only need to differ from each other, since they are used only within this
     * adapter.
     */
    companion object{
        private const val VIEW_TYPE_AD = 3
        private const val VIEW_TYPE_DATA = 1
    }
}
