/*
 * Renders the items of one curated rail, choosing a single card layout for every item from the
 * rail's type string. Holders are created per view type, and for videos also by
 * FeedState.isPaused. onBindViewHolder then dispatches on the holder class. setConfig stores
 * settings and config objects that only challenge and profile cards read when they bind. Each tap
 * reports the row position, the item, the rail id and the full item list to the listener.
 */
package app.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.UserSettings
import app.databinding3.AvatarTextBinding
import app.databinding3.ImageTextItemBinding
import app.databinding3.MediumTextItemBinding
import app.databinding3.ObvaToCardBinding2
import app.databinding3.ProductGridBinding
import app.databinding3.ChallengeBinding
import app.feed.listener.VideoActionListener
import app.model2.CardType
import app.rail.ui.CategoryItemHolder
import app.rail.ui.ChallengeHolder
import app.rail.ui.GridItemViewHolder
import app.rail.ui.HashtagTitleHolder
import app.rail.ui.ImageRailViewHolder
import app.rail.ui.ProfileHolder
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.feed.config.ConfigResultData
import feedstate.FeedState

class FeedRailAdapter(
    private val railType :String,
    private val railId :String,
    private val context: Context,
    private val listener: VideoActionListener?,
    private val columns: Int,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only grows: addItems appends to it and nothing in this adapter clears it.
     */
    private val items = mutableListOf<RailItem>()
    private var config: ConfigModel? = null
    private var configData: ConfigResultData? = null
    private var callBack: UserSettings? = null


    fun addItems(items: List<RailItem>) {
        // Does not notify the RecyclerView, so items added after layout stay hidden until the
        // caller triggers a notify or refresh.
        this.items.addAll(items)
    }

    /**
     * Should run before rows bind. Challenge and profile cards read these values only at bind
     * time, and this method does not rebind rows that are already shown.
     */
    fun setConfig(callback:UserSettings?,configData:ConfigResultData?,config: ConfigModel?) {
        this.callBack = callback
        this.configData = configData
        this.config = config
    }

    override fun getItemCount() = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_CATEGORY -> {
                val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CategoryItemHolder(binding)
            }
            VIEW_TYPE_CHALLENGE -> {
                val binding = ChallengeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ChallengeHolder(binding)
            }
            VIEW_TYPE_PROFILE -> {
                val binding = ProductGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ProfileHolder(binding)
            }
            // Banner rails and unknown types reuse the category holder with the same
            // ImageTextItemBinding layout.
            VIEW_TYPE_BANNER -> {
                val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CategoryItemHolder(binding)
            }
            VIEW_TYPE_HASHTAG -> {
                val binding = MediumTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HashtagTitleHolder(binding)
            }
            VIEW_TYPE_VIDEO -> {
                // The pause flag is read when a holder is created, not when it is bound. A video
                // rail created while paused gets grid holders using columns, otherwise image rail
                // cards. Both kinds are handled in onBindViewHolder.
                return if (FeedState.isPaused) {
                    val binding = AvatarTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    GridItemViewHolder(binding,columns)
                }else{
                    val binding = ObvaToCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                    ImageRailViewHolder(binding)
                }
            }
            else -> {
                val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CategoryItemHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The branch is chosen by holder class. Grid and profile holders also get the item count
        // and NUMBER_OF_CELLS (16), while the hashtag holder gets only the count.
        when (holder) {
            is CategoryItemHolder -> holder.bind(item,position)
            is ImageRailViewHolder -> holder.bind(item,position)
            is GridItemViewHolder -> holder.bind(item, position, items.size, NUMBER_OF_CELLS)
            is ProfileHolder -> holder.bind(item, position, items.size, NUMBER_OF_CELLS, configData)
            is ChallengeHolder -> holder.bindChallenge(
                item,
                position,
                context,
                listener,
                callBack,
                configData,
                config
            )
            is HashtagTitleHolder -> holder.bind(item,position, items.size)
        }
        // With a null listener the tap does nothing. The position is read at tap time, and the
        // whole items list is passed along with the tapped item.
        holder.itemView.setOnClickListener {
            listener?.onRailItemSelected(holder.bindingAdapterPosition,item,railId,items)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The result depends only on railType, so every row in one adapter has the same view type.
        // For example, a railType equal to CardType.VIDEO.value gives 3 for all rows.
        return when (railType) {
            CardType.TOW_LINE_CIRCULAR.value -> VIEW_TYPE_PROFILE
            CardType.BANNER.value -> VIEW_TYPE_BANNER
            CardType.VIDEO.value -> VIEW_TYPE_VIDEO
            CardType.CHALLENGE.value -> VIEW_TYPE_CHALLENGE
            CardType.HASHTAG.value -> VIEW_TYPE_HASHTAG
            else -> VIEW_TYPE_CATEGORY
        }
    }

    /**
     * These view type ids only need to be distinct from each other within this adapter.
     */
    companion object{
        private const val VIEW_TYPE_BANNER = 5
        private const val VIEW_TYPE_VIDEO = 3
        private const val VIEW_TYPE_PROFILE = 2
        private const val VIEW_TYPE_CATEGORY = 1
        private const val VIEW_TYPE_CHALLENGE = 6
        private const val VIEW_TYPE_HASHTAG = 4

        private const val NUMBER_OF_CELLS = 16
    }
}
